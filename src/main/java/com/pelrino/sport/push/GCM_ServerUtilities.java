package com.pelrino.sport.push;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.pelrino.sport.network.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the push server about this device.
 */
public final class GCM_ServerUtilities {

	/**
	 * Posts the device's registration to SERVER_URL on a thread of its own, since it is called on
	 * the main thread, and marks the device registered on the server once the server accepts it.
	 */
	public static void register(final Context context, String packageName, String email,
			String language, String regId) {
		final Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("package", packageName);
		params.put("email", email);
		params.put("lang", language);
		params.put("regId", regId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (post(GCM_CommonUtilities.SERVER_URL, params)) {
					GCMRegistrar.setRegisteredOnServer(context, true);
				}
			}
		}).start();
	}

	/**
	 * Posts the registration id to SERVER_UPDATE_URL; the caller runs it off the main thread.
	 */
	public static boolean update(Context context, String regId) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("package", context.getPackageName());
		params.put("regId", regId);
		return post(GCM_CommonUtilities.SERVER_UPDATE_URL, params);
	}

	/**
	 * Posts the form and tells whether the server answered 200.
	 */
	private static boolean post(String endpoint, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(param.getKey()).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			byte[] bytes = body.toString().getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
			try {
				conn.setConnectTimeout(Config.NETWORK_TIME_OUT);
				conn.setReadTimeout(Config.NETWORK_TIME_OUT);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded;charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
				return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e(GCM_CommonUtilities.TAG, "Post to " + endpoint + " failed: " + e);
			return false;
		}
	}
}
