package com.pelrino.sport.push;

import android.content.Context;
import android.content.Intent;

public final class GCM_CommonUtilities {
    
    // give your server registration url here
	static final String SERVER_URL = "https://gcm.example/gcm_server/register.php"; 
	static final String SERVER_UPDATE_URL = "https://gcm.example/gcm_server/update.php"; 
 
    // Google project id
    public static final String SENDER_ID = "YOUR_SENDER_ID"; 
 
    /**
     * Tag used on log messages.
     */
    static final String TAG = "AndroidHive GCM";
 
    static final String DISPLAY_MESSAGE_ACTION =
            "com.pelrino.sport.push.DISPLAY_MESSAGE";
 
    static final String EXTRA_MESSAGE = "message";
 
    /**
     * Notifies UI to display a message.
     * <p>
     * This method is defined in the common helper because it's used both by
     * the UI and the background service.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
