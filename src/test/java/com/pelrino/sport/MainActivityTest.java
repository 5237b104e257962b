/*
 * Robolectric tests for MainActivity's section switching, side menu, back handling, banner,
 * location tracking and location-off alert. SECTIONS lists fragment ids in menu order, so a *_TAB
 * constant, a menu row and a SECTIONS index all name one section. assertShowing checks fragment
 * visibility and the listmenu selection flag together. openSection drives the menu from whichever
 * section is current, and FoodTest and ShoppingTest reuse it to navigate.
 */
package com.pelrino.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.object.Menu;
import com.pelrino.sport.push.AdsWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Order must match the menu rows and tab indices. For example, assertShowing(activity, 2)
	 * expects fragmentFoodCateogry visible and listmenu row 2 selected, with every other section
	 * hidden and unselected.
	 */
	private static final int[] SECTIONS = { R.id.fragmentHome, R.id.fragmentSearch,
			R.id.fragmentFoodCateogry, R.id.fragmentFavourite, R.id.fragmentTips,
			R.id.fragmentVideoCategory, R.id.fragmentGoShopping, R.id.fragmentAbout };

	/** Asserts that only the section at this index of the menu is shown and highlighted. */
	static void assertShowing(MainActivity activity, int index) {
		for (int i = 0; i < SECTIONS.length; i++) {
			boolean shown = activity.getSupportFragmentManager().findFragmentById(SECTIONS[i])
					.isVisible();
			assertEquals("section " + i, i == index, shown);
			assertEquals("menu row " + i, i == index, activity.listmenu.get(i).isSelect());
		}
	}

	/** Opens the menu with the shown section's header button and taps a row. */
	static void openSection(MainActivity activity, int index) {
		// currentMenu indexes SECTIONS to reach the header of the section now shown, since each
		// section holds its own btnMenu.
		activity.findViewById(SECTIONS[activity.currentMenu]).findViewById(R.id.btnMenu)
				.performClick();
		assertTrue(activity.menu.isMenuShowing());
		ListView lsvMenu = (ListView) activity.menu.getMenu().findViewById(R.id.lsvMenu);
		// A null view is passed because only position and id are used here. Idling lets work
		// posted by the click run before the menu-closed and visibility checks.
		lsvMenu.performItemClick(null, index, index);
		ShadowLooper.idleMainLooper();
		assertFalse(activity.menu.isMenuShowing());
		assertShowing(activity, index);
	}

	@Test
	public void startsOnHome() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertShowing(activity, MainActivity.HOME_TAB);
		assertFalse(activity.menu.isMenuShowing());
		ViewGroup banner = (ViewGroup) activity.findViewById(R.id.layoutAdmob);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// A plain startup here starts no service; PushTest covers startups that do.
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void homeButtonsSwitchSections() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View home = activity.findViewById(R.id.fragmentHome);
		int[][] buttons = { { R.id.btnCategories, MainActivity.CATEGORY_TAB },
				{ R.id.btnVideos, MainActivity.VIDEO_TAB }, { R.id.btnTips, MainActivity.TIPS_TAB },
				{ R.id.btnFavourite, MainActivity.FAVOURITE_TAB } };
		for (int[] button : buttons) {
			// Each round returns to home first, because these buttons live only on the home
			// section.
			activity.changeTabs(MainActivity.HOME_TAB);
			home.findViewById(button[0]).performClick();
			ShadowLooper.idleMainLooper();
			assertShowing(activity, button[1]);
		}
	}

	@Test
	public void menuListsEverySectionInFragmentOrder() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		String[] names = { "menuHome", "menuSearch", "menuCategories", "menuFavourite", "menuTip",
				"menuvideo", "menuGoShopping", "menuAbout" };
		assertEquals(names.length, activity.listmenu.size());
		for (int i = 0; i < names.length; i++) {
			Menu row = activity.listmenu.get(i);
			assertEquals(activity.getString(activity.getResources().getIdentifier(names[i],
					"string", activity.getPackageName())), row.getName());
		}
		// Walking from the last section to the first starts each openSection from the section the
		// previous call left shown. Home's button is used first, then About's and so on, so every
		// section's menu button gets clicked once.
		for (int index = SECTIONS.length - 1; index >= 0; index--) {
			openSection(activity, index);
		}
	}

	@Test
	public void backClosesTheMenuThenAsksToQuit() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.fragmentHome).findViewById(R.id.btnMenu).performClick();

		// The first back only closes the open menu and raises no dialog. The second asks to quit,
		// and confirming finishes the activity and starts AdsWindow.
		activity.onBackPressed();
		assertFalse(activity.menu.isMenuShowing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertEquals(AdsWindow.class.getName(), shadowOf(activity).getNextStartedActivity()
				.getComponent().getClassName());
	}

	@Test
	public void locationFollowsTheDeviceUntilDestroyed() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		MainActivity activity = controller.get();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(48.8584);
		location.setLongitude(2.2945);
		LocationManager manager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		// Advancing the looper two seconds lets the simulated fix reach the listener, which copies
		// it into GlobalValue.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		assertEquals(48.8584, GlobalValue.LATITUDE, 1e-9);
		assertEquals(2.2945, GlobalValue.LONGITUDE, 1e-9);

		// Destroying must remove every location listener. LATITUDE is then reset and must still be
		// 0 after two more seconds, showing nothing writes to it any more.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
		GlobalValue.LATITUDE = 0;
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(0, GlobalValue.LATITUDE, 1e-9);
	}

	@Test
	public void locationOffShowsTheSettingsAlert() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// Location is switched off before setup, so the settings alert titled gps_settings_title
		// is already showing once the activity starts.
		shadowOf(manager).setLocationEnabled(false);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.gps_settings_title),
				shadowOf(dialog).getTitle().toString());
	}
}
