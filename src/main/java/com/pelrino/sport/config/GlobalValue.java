package com.pelrino.sport.config;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class GlobalValue {

	/** The user's last known position, kept up to date by MainActivity. */
	public static double LATITUDE = 0;
	public static double LONGITUDE = 0;

	public static void setTypeFaceForHeaderTitle(Context context, TextView textView) {
		textView.setTypeface(Typeface.DEFAULT_BOLD);
	}
}
