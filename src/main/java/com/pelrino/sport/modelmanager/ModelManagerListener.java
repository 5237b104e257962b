package com.pelrino.sport.modelmanager;

/**
 * The listener interface for receiving modelManager events.
 */
public interface ModelManagerListener {
    
    /**
     * Called when the request is success.
     * 
     * @param content
     *            the content of the request
     */
    public void onSuccess(String content);
    
    /**
     * Called when the request is failure.
     * 
     */
    public void onError();
}
