/*
 * Called after a further page loads; the method chosen depends on the list type.
 */
package com.renriria.finance;

public interface ListPagingCallback {
	
	public void onWisdomPageLoaded();
	
	public void onRespectedPageLoaded();
}
