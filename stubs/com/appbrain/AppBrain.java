/*
 * Stand-in for the AppBrain ads SDK, which no registry serves here: an interstitial ad is a
 * plain toast.
 */
package com.appbrain;

import android.content.Context;
import android.widget.Toast;

public final class AppBrain {

	private static final AdService ADS = new AdService();

	public static void initApp(Context context) {
	}

	public static AdService getAds() {
		return ADS;
	}

	public static final class AdService {
		public boolean showInterstitial(Context context) {
			Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
			return true;
		}
	}
}
