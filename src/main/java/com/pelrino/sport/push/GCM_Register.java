package com.pelrino.sport.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.util.Locale;

public class GCM_Register extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
		
	}
	
	@Override
	public void onCreate() {
		
		if (GCM_CommonUtilities.SERVER_URL != null
				&& GCM_CommonUtilities.SENDER_ID != null
				&& GCM_CommonUtilities.SERVER_URL.length() != 0
				&& GCM_CommonUtilities.SENDER_ID.length() != 0
				&& getApplicationContext().getPackageName().trim().length() > 0
				&& Locale.getDefault().getISO3Language().trim().length() <= 0) {
		}
	}
	
	@Override
	public void onStart(Intent intent, int startid) {
		
		GCMRegistrar.checkDevice(this);
		 
		// Make sure the manifest was properly set - comment out this line
		// while developing the app, then uncomment it when it's ready.
		GCMRegistrar.checkManifest(this);
	 
		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(this);
	 
		// Check if regid already presents
		if (regId.equals("")) {
	 
			// registration is not present, register now with GCM
			GCMRegistrar.register(this, GCM_CommonUtilities.SENDER_ID);
	 
		} else {
	 
			// Device is already registered on GCM
			if (GCMRegistrar.isRegisteredOnServer(this)) {

			} else {
	 
				// Register on our server
				GCM_ServerUtilities.register(this, getApplicationContext()
						.getPackageName(), GCM_GetEmail.getEmail(this),
						Locale.getDefault().getISO3Language(), regId);
			}
		}
	}

	@Override
	public void onDestroy() {
		try {
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		
	}
	
	
}
