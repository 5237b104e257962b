/*
 * Robolectric tests for the shopping section: its supermarket list, name search, and the find-way
 * and call buttons, which act on the selected row. rows renders the adapter as one string with the
 * highlighted row marked, so a single assertion checks both contents and selection.
 * assertActsOnNoRow checks that without a selection each button only toasts and starts nothing.
 */
package com.pelrino.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.activity.MapActivity;
import com.pelrino.sport.config.GlobalValue;
import com.pelrino.sport.object.SuperMarket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

	/** The listed names, "|"-joined, the highlighted one marked "*". */
	private static String rows(ListView list) {
		// Each row view is built fresh from the adapter and its background compared. menu_selected
		// appends "*", transparent appends nothing and any other colour appends "?", so "A|B*"
		// means row 1 is selected.
		int selected = list.getResources().getColor(R.color.menu_selected);
		int transparent = list.getResources().getColor(R.color.transparent);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			int color = ((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground())
					.getColor();
			s.append(i > 0 ? "|" : "").append(((SuperMarket) list.getAdapter().getItem(i)).getName())
					.append(color == selected ? "*" : color == transparent ? "" : "?");
		}
		return s.toString();
	}

	private static MainActivity shopping() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		MainActivityTest.openSection(activity, MainActivity.SUPER_MARKET_TAB);
		return activity;
	}

	private static void assertActsOnNoRow(MainActivity activity, View section) {
		for (int button : new int[] { R.id.btnFindWay, R.id.btnCall }) {
			// Comparing toast counts proves each press shows a new toast even when its text
			// matches the one before.
			int toasts = ShadowToast.shownToastCount();
			section.findViewById(button).performClick();
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals("Can chon sieu thi !", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void findWayAndCallTheTappedSupermarket() {
		MainActivity activity = shopping();
		View section = activity.findViewById(R.id.fragmentGoShopping);
		ListView list = (ListView) section.findViewById(R.id.lsvSuperMarket);
		assertEquals("Green Market|Fresh Corner|City Foods", rows(list));
		assertActsOnNoRow(activity, section);

		list.performItemClick(null, 2, 2);
		assertEquals("Green Market|Fresh Corner|City Foods*", rows(list));
		// The map reads the device position from GlobalValue, so it is set before find-way. The
		// map then shows the store marker first and the device second, with the camera on the
		// store.
		GlobalValue.LATITUDE = 40.1;
		GlobalValue.LONGITUDE = -74.2;
		section.findViewById(R.id.btnFindWay).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		assertEquals("City Foods",
				((TextView) map.findViewById(R.id.lblHeaderTtle)).getText().toString());
		GoogleMap google = ((SupportMapFragment) map.getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		assertEquals(2, google.getMarkers().size());
		assertAt(40.7580, -73.9855, google.getMarkers().get(0).getPosition());
		assertAt(40.1, -74.2, google.getMarkers().get(1).getPosition());
		assertAt(40.7580, -73.9855, google.getCamera().target);

		// Call dials the selected store's number through ACTION_DIAL with a tel: URI.
		section.findViewById(R.id.btnCall).performClick();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:+15550103", intent.getData().toString());
	}

	private static void assertAt(double latitude, double longitude, LatLng position) {
		assertEquals(latitude, position.latitude, 1e-9);
		assertEquals(longitude, position.longitude, 1e-9);
	}

	@Test
	public void searchFiltersByPartOfTheNameAndClearsTheSelection() {
		MainActivity activity = shopping();
		View section = activity.findViewById(R.id.fragmentGoShopping);
		ListView list = (ListView) section.findViewById(R.id.lsvSuperMarket);
		EditText search = (EditText) section.findViewById(R.id.txtSearch);

		// Searching clears an earlier selection. After filtering by a substring, here matching two
		// of three names, neither button acts until a row is picked again. An empty key restores
		// the full list and clears the selection once more.
		list.performItemClick(null, 0, 0);
		search.setText("re");
		section.findViewById(R.id.btnSearch).performClick();
		assertEquals("Green Market|Fresh Corner", rows(list));
		assertActsOnNoRow(activity, section);

		list.performItemClick(null, 1, 1);
		assertEquals("Green Market|Fresh Corner*", rows(list));
		search.setText("");
		section.findViewById(R.id.btnSearch).performClick();
		assertEquals("Green Market|Fresh Corner|City Foods", rows(list));
		assertActsOnNoRow(activity, section);
	}
}
