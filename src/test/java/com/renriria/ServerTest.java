package com.renriria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Runs a test against the stand-in server, started once on a free port and reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected static StubServer server;

	@Before
	public final void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("renriria.baseUrl", "http://127.0.0.1:" + server.port() + "/");
		}
		server.reset();
	}

	/** Runs the main looper until the condition holds, as the app's answers arrive on it. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
