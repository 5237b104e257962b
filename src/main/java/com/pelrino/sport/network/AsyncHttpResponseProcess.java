package com.pelrino.sport.network;

public class AsyncHttpResponseProcess implements AsyncHttpResponseListener {
	
	@Override
	public void before() {
		
	}
	
	@Override
	public void after(int status, String response) {
		switch (status) {
		case 0:
			processHttpResponse(response);
			break;
		default:
			break;
		}
	}
	
	public void processHttpResponse(String json_string) {
		
		if (json_string != null) {
			
			try {
				
				processIfResponseSuccess(json_string);
				
			} catch (Exception e) {
				e.printStackTrace();
				processIfResponseFail();
			}
			
		}
	}
	
	public void processIfResponseSuccess(String response) {

	}
	
	public void processIfResponseFail() {

	}

}
