/*
 * Reports whether the device has a connected network; it checks connectivity only, not whether any
 * server answers.
 */
package com.pelrino.sport.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GCM_ConnectionDetector {

	private Context context;

	public GCM_ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager c = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which counts as offline.
		NetworkInfo nInfo = c.getActiveNetworkInfo();
		return nInfo != null && nInfo.isConnected();
	}
}
