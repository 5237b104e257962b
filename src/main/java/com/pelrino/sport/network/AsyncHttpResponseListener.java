package com.pelrino.sport.network;

public interface AsyncHttpResponseListener {
	
	public void before();
	
	public void after(int status, String response);

}
