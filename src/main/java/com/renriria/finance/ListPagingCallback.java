package com.renriria.finance;

public interface ListPagingCallback {
	
	public void showFirstPage();
	
	public void showNextPage();
}
