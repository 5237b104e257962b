/*
 * Robolectric tests of the push and ads flow: the AdsWindow page opened on quit, its link
 * handling, GCM registration, and posting registration ids to a server. Each test starts a local
 * PushRegistrationServer and routes HTTPS through it as a proxy by system properties, so posts
 * from GCM_ServerUtilities appear in server.getPosts() as form maps. restore clears the proxy,
 * stops the server, turns PushUpdate off and resets the default locale, because these are
 * process-wide and would carry into the next test.
 */
package com.pelrino.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gcm.GCMRegistrar;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.push.AdsWindow;
import com.pelrino.sport.push.GCM_Register;
import com.pelrino.sport.push.GCM_ServerUtilities;

import gcmserver.PushRegistrationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Locale locale = Locale.getDefault();
	private PushRegistrationServer server;

	@Before
	public void startServer() throws Exception {
		server = new PushRegistrationServer(0);
		proxy(server.getPort());
	}

	@After
	public void restore() throws Exception {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		server.stop();
		MainActivity.PushUpdate(false);
		Locale.setDefault(locale);
	}

	private static void proxy(int port) {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	private void addAccount() {
		shadowOf(AccountManager.get(app)).addAccount(new Account("runner@example.com", "com.google"));
	}

	/**
	 * Arguments alternate key and value and must come in even numbers. For example, form("path",
	 * "/x") gives {path=/x}.
	 */
	private static Map<String, String> form(String... pairs) {
		Map<String, String> form = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			form.put(pairs[i], pairs[i + 1]);
		}
		return form;
	}

	/**
	 * Polls up to 100 times, 100 ms apart (about ten seconds), idling the main looper each round
	 * so main-thread steps of a background post can run. Returns the posts, which stay empty if
	 * none arrived.
	 */
	private List<Map<String, String>> awaitPosts() throws InterruptedException {
		for (int i = 0; i < 100 && server.getPosts().isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		return server.getPosts();
	}

	/** Starts MainActivity and runs the GCM_Register service it starts, as the system would. */
	private void startAndRunService() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// setupActivity only records the service start, so the service is built here and given one
		// start command with flags 0 and start id 1.
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals(GCM_Register.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(GCM_Register.class, intent).create().startCommand(0, 1);
	}

	private static WebView web(AdsWindow window) {
		return (WebView) window.findViewById(R.id.webView);
	}

	@Test
	public void quitOpensTheAdsPageAndBackShowsAnInterstitial() {
		addAccount();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// Confirming the quit dialog starts AdsWindow. The page path depends on whether an account
		// exists and on the default locale.
		AdsWindow window = FoodTest.next(activity, AdsWindow.class);
		assertEquals("http://ads.example/ads/eng/",
				shadowOf(web(window)).getLastLoadedUrl());

		// Back in the window shows the interstitial, observed as its toast, and finishes the
		// window.
		window.onBackPressed();
		assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
		assertTrue(window.isFinishing());
	}

	@Test
	public void adsPageFollowsLocaleAndAccount() {
		AdsWindow window = Robolectric.setupActivity(AdsWindow.class);
		assertEquals("http://ads.example/adsalt/eng/",
				shadowOf(web(window)).getLastLoadedUrl());
		// Changing the locale changes only the language segment; adding an account switches the
		// path segment. A new window is built for each combination.
		Locale.setDefault(new Locale("ru"));
		window = Robolectric.setupActivity(AdsWindow.class);
		assertEquals("http://ads.example/adsalt/ru/",
				shadowOf(web(window)).getLastLoadedUrl());
		addAccount();
		window = Robolectric.setupActivity(AdsWindow.class);
		assertEquals("http://ads.example/ads/ru/", shadowOf(web(window)).getLastLoadedUrl());
	}

	@Test
	public void marketLinksOpenTheStoreOtherLinksClose() {
		AdsWindow window = Robolectric.setupActivity(AdsWindow.class);
		WebView web = web(window);
		String market = "market://details?id=com.example.game";
		// A market link is handed to a VIEW intent with the same URI and leaves the window open.
		// An ordinary http link finishes it instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, market));
		Intent intent = shadowOf(window).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(market, intent.getDataString());
		assertFalse(window.isFinishing());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ads.example/more");
		assertTrue(window.isFinishing());
	}

	@Test
	public void registersWithGcmThenOnTheServer() throws Exception {
		addAccount();
		// The first service run only obtains a GCM id. The second finds the id and posts it to the
		// register script off the main thread, hence the polling until isRegisteredOnServer turns
		// true. After that, a new start starts no service.
		startAndRunService();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));

		startAndRunService();
		for (int i = 0; i < 100 && !GCMRegistrar.isRegisteredOnServer(app); i++) {
			Thread.sleep(100);
		}
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		assertEquals(1, server.getPosts().size());
		assertEquals(form("path", "/gcm_server/register.php", "package", "com.pelrino.sport",
				"email", "runner@example.com", "lang", "eng", "regId", regId),
				server.getPosts().get(0));

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void pushUpdatePostsTheIdOnTheNextStart() throws Exception {
		// With an id already held and PushUpdate on, startup posts just that id to the update
		// script. awaitPosts waits for that single post.
		GCMRegistrar.register(app, "sender");
		MainActivity.PushUpdate(true);
		Robolectric.setupActivity(MainActivity.class);
		List<Map<String, String>> posts = awaitPosts();
		assertEquals(1, posts.size());
		assertEquals(form("path", "/gcm_server/update.php", "package", "com.pelrino.sport",
				"regId", GCMRegistrar.getRegistrationId(app)), posts.get(0));
	}

	@Test
	public void failedPostsLeaveTheDeviceUnregistered() throws Exception {
		// Closing a fresh ServerSocket leaves a port with nothing listening, so every proxied post
		// fails. update returns false, and after a pause for register's work the device must still
		// be unregistered on the server.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		proxy(closed.getLocalPort());
		GCM_ServerUtilities.register(app, "com.pelrino.sport", "runner@example.com", "eng", "id");
		assertFalse(GCM_ServerUtilities.update(app, "id"));
		Thread.sleep(500);
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}
}
