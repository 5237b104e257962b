/*
 * Builds a standard-size banner AdView, adds it to the view group found by the given id, then
 * requests an ad. The activity and fragment entry points both pass the owning activity as context
 * into addBanner.
 */
package com.pelrino.sport.utility;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad into a screen's ad slot.
 */
public class GoogleUtility {

	private static final String BANNER_AD_UNIT_ID = "YOUR_ADMOB_BANNER_ID";

	public static void initBannerAdsOnActivity(Activity activity, int layoutId) {
		addBanner(activity, (ViewGroup) activity.findViewById(layoutId));
	}

	public static void initBannerAdsOnFragment(Fragment fragment, View view, int layoutId) {
		// The fragment must be attached, since getActivity() returns null otherwise.
		addBanner(fragment.getActivity(), (ViewGroup) view.findViewById(layoutId));
	}

	private static void addBanner(Context context, ViewGroup layout) {
		AdView adView = new AdView(context);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
