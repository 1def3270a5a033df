package com.renriria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renriria.activity.FragmentMainActivity;
import com.renriria.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Runs a test against the stand-in server, started once per Robolectric sandbox on a free port and reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected static StubServer server;

	@Before
	public final void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		// a sandbox of another graphics mode starts its own server: point the app at this one's
		System.setProperty("renriria.baseUrl", "http://127.0.0.1:" + server.port() + "/");
		server.reset();
	}

	/** Runs the main looper until the condition holds, as the app's answers arrive on it. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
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

	/** Waits for a toast with this text. */
	protected static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The main screen, as the app shows it before any other screen. */
	protected static FragmentMainActivity mainScreen() {
		return Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
	}

	/** Types a user name and password into a new login screen and taps the login button. */
	protected static LoginActivity typeAndLogIn(String userName, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username, userName);
		type(login, R.id.password, password);
		login.findViewById(R.id.blogin).performClick();
		return login;
	}

	/** Logs in through the login screen and waits until it has closed. */
	protected static void logIn(String userName, String password) {
		await(typeAndLogIn(userName, password)::isFinishing);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** text and type on a screen's whole window. */
	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	protected static void type(Activity screen, int id, String text) {
		type(screen.getWindow().getDecorView(), id, text);
	}

	/** The next screen that the app started. */
	protected static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A finger's drag by dy pixels on a view: down, six moves, up. */
	protected static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		float y = dy > 0 ? 10 : 600;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int step = 1; step <= 6; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, 20, y + dy * step / 6, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, 20, y + dy, 0));
	}
}
