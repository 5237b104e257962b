package com.pelrino.sport.push;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appbrain.AppBrain;
import com.pelrino.sport.R;

import java.util.Locale;

public class AdsWindow extends Activity {
	GCM_ConnectionDetector cd;
	private WebView webView;
	private boolean touch_our_ads = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_webview);
		AppBrain.initApp(this); // put this before you use AppBrain
		// Connection detector
		cd = new GCM_ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {
			final ProgressDialog pd = ProgressDialog.show(this, "Please wait",
					"Loading...");
			WebViewClient marketWebClient = new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// market links open in the store app
					if ((url != null && url.startsWith("market:"))) {
						touch_our_ads = true;
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						view.getContext().startActivity(intent);
						return true;
					}

					// any other link closes the window
					else if (url != null) {
						if(!touch_our_ads) {
							AppBrain.getAds().showInterstitial(AdsWindow.this); // Show an AppBrain interstitial ad
						}
						pd.dismiss();
						finish();
						return false;
					}
					return false;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (pd.isShowing()) {
						pd.dismiss();
					}
				}
			};

			webView = (WebView) findViewById(R.id.webView);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.setWebViewClient(marketWebClient);

			if (Locale.getDefault().getISO3Language().indexOf("rus") != -1
					|| Locale.getDefault().getISO3Language().indexOf("ukr") != -1
					|| Locale.getDefault().getISO3Language().indexOf("kaz") != -1) {

				if (GCM_GetEmail.getEmail(this) != null)
					webView.loadUrl("http://ads.example/ads/ru/");
				else
					webView.loadUrl("http://ads.example/adsalt/ru/");

			} else {

				if (GCM_GetEmail.getEmail(this) != null)
					webView.loadUrl("http://ads.example/ads/eng/");
				else
					webView.loadUrl("http://ads.example/adsalt/eng/");
			}
		}
	}
	
	
	@Override
    public void onBackPressed() {
        if(!touch_our_ads) {
			AppBrain.getAds().showInterstitial(this); // Show an AppBrain interstitial ad
		}
        finish();
    }
}
