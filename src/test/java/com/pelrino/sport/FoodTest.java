/*
 * Robolectric tests that walk the food screens reached from MainActivity: categories into a food
 * list and a detail screen, the detail's text, favourite and image tabs, the search section and
 * the favourites grid. Static helpers read row text and click rows or buttons, then idle the main
 * looper so posted work runs before assertions. They also turn the last started intent into a live
 * activity. openFood chains these steps for most tests here, and PushTest reuses next.
 */
package com.pelrino.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrino.sport.activity.FoodDetailActivity;
import com.pelrino.sport.activity.ListFoodActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.object.Food;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String name(AdapterView<?> list, int i) {
		return ((Food) list.getAdapter().getItem(i)).getName();
	}

	/**
	 * Builds the requested activity from the intent that from last started and runs it through
	 * create, start and resume. Robolectric's getNextStartedActivity consumes each intent, so
	 * calling this twice on one activity reads its following start.
	 */
	static <T> T next(android.app.Activity from, Class<T> c) {
		return (T) Robolectric.buildActivity((Class) c, shadowOf(from).getNextStartedActivity())
				.setup().get();
	}

	/**
	 * Passes i as both position and id, then idles so work the click posts to the main thread
	 * finishes first.
	 */
	static void tap(AdapterView<?> list, int i) {
		list.performItemClick(list.getChildAt(i), i, i);
		ShadowLooper.idleMainLooper();
	}

	/** Categories, then Breakfast, then its first food, checking both lists. */
	static FoodDetailActivity openFood(MainActivity main) {
		// Expects three seeded categories. Row 0 is BREAKFAST with its own image, and row 1 is
		// BEFORE TRAINING and falls back to no_image; row 2 is only counted.
		MainActivityTest.openSection(main, MainActivity.CATEGORY_TAB);
		AdapterView<?> cats = (AdapterView<?>) main.findViewById(R.id.lsvCategories);
		assertEquals(3, cats.getCount());
		for (int i = 0; i < 2; i++) {
			View row = cats.getChildAt(i);
			assertEquals(i == 0 ? "BREAKFAST" : "BEFORE TRAINING", text(row, R.id.lblCategoryName));
			Drawable image = row.findViewById(R.id.imgCategoryImage).getBackground();
			assertEquals(i == 1, shadowOf(image).getCreatedFromResId() == R.drawable.no_image);
		}
		tap(cats, 0);
		ListFoodActivity foods = next(main, ListFoodActivity.class);
		AdapterView<?> list = (AdapterView<?>) foods.findViewById(R.id.lsvFood);
		// Breakfast holds two foods. Row 1 is checked by name and row 0 is opened, so callers'
		// title checks concern row 0.
		assertEquals(2, list.getCount());
		assertEquals("Scrambled eggs on toast", name(list, 1));
		tap(list, 0);
		return next(foods, FoodDetailActivity.class);
	}

	static void clickAndIdle(View root, int id) {
		root.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void categoryListsItsFoodsAndOpensOne() {
		FoodDetailActivity detail = openFood(Robolectric.setupActivity(MainActivity.class));
		assertEquals("Oat porridge with banana", text(detail.getWindow().getDecorView(),
				R.id.lblHeaderTtle));
	}

	@Test
	public void detailTabsAndFavouriteKeptInDatabase() {
		FoodDetailActivity detail = openFood(Robolectric.setupActivity(MainActivity.class));
		View root = detail.getWindow().getDecorView();
		// Idles once more so the default tab fills lblContent with ingredients before it is read;
		// btnMethod then swaps in the method steps.
		ShadowLooper.idleMainLooper();
		assertEquals("80 g oats\n300 ml milk\n1 banana\n1 tsp honey", text(root, R.id.lblContent));
		clickAndIdle(root, R.id.btnMethod);
		assertEquals("Bring the milk to a simmer\nStir in the oats and cook for 5 minutes\n"
				+ "Top with sliced banana and honey", text(root, R.id.lblContent));

		// Each favourite click toggles. The first adds and toasts message_add_favourite, the
		// second removes. After each click a fresh detail activity is built from the same intent,
		// so its label reflects stored state rather than the live view: remove_favourite after
		// adding, add_favourite after removing.
		int[] toasts = { R.string.message_add_favourite, R.string.message_remove_favourite };
		int[] labels = { R.string.remove_favourite, R.string.add_favourite };
		for (int i = 0; i < 2; i++) {
			clickAndIdle(root, R.id.btnFavourite);
			assertEquals(detail.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			root = Robolectric.buildActivity(FoodDetailActivity.class, detail.getIntent()).setup()
					.get().getWindow().getDecorView();
			assertEquals(detail.getString(labels[i]), text(root, R.id.lblFavourite));
		}
	}

	@Test
	public void imagesTabPagesAndIndicator() {
		FoodDetailActivity detail = openFood(Robolectric.setupActivity(MainActivity.class));
		clickAndIdle(detail.getWindow().getDecorView(), R.id.btnSlider);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.imagePager);
		assertEquals(2, pager.getAdapter().getCount());
		int[] images = new int[2];
		// Pages are placed by left offset divided by width, so child order does not matter. A page
		// at left 0 fills slot 0; one whose left equals its width fills slot 1.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			images[page.getLeft() / page.getWidth()] = shadowOf(page.getBackground())
					.getCreatedFromResId();
		}
		assertEquals(-1, images[0]); // a bitmap not from a resource: the asset
		assertEquals(R.drawable.no_image, images[1]);

		final List<Float> outlines = new ArrayList<Float>();
		final List<Float> filled = new ArrayList<Float>();
		// This canvas stub records only each circle's x centre, split by paint style. Stroked
		// circles are page outlines and filled ones the current-page dot.
		Canvas canvas = new Canvas() {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				(paint.getStyle() == Paint.Style.STROKE ? outlines : filled).add(cx);
			}
		};
		for (int page = 0; page < 2; page++) {
			pager.setCurrentItem(page);
			ShadowLooper.idleMainLooper();
			outlines.clear();
			filled.clear();
			detail.findViewById(R.id.indicator).draw(canvas);
			assertEquals(2, outlines.size());
			assertNotEquals(outlines.get(0), outlines.get(1));
			assertEquals(1, filled.size());
			// On page 0 the dot must share its x with the first outline, on page 1 with the
			// second, which ties the dot to the selected page.
			assertEquals(outlines.get(page), filled.get(0));
		}
	}

	@Test
	public void searchListsMatchesOrSaysWhy() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MainActivityTest.openSection(main, MainActivity.SEARCH_TAB);
		View search = main.findViewById(R.id.fragmentSearch);
		EditText field = (EditText) search.findViewById(R.id.txtSearch);
		AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.lsvSearch);

		// "banana" matches two foods. Tapping row 1 starts an activity whose foodId extra must be
		// 4; 0 is only the default if the extra is missing.
		field.setText("banana");
		clickAndIdle(search, R.id.btnSearhNormal);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(2, list.getCount());
		assertEquals("Banana smoothie", name(list, 1));
		tap(list, 1);
		assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("foodId", 0));

		// An empty key and a key with no match both leave the list empty, but each shows its own
		// toast.
		field.setText("");
		clickAndIdle(search, R.id.btnSearhNormal);
		assertEquals(main.getString(R.string.txt_please_input_search_key),
				ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getCount());

		field.setText("pizza");
		clickAndIdle(search, R.id.btnSearhNormal);
		assertEquals(main.getString(R.string.txt_no_result_is_found),
				ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getCount());
	}

	@Test
	public void favouritesGridReloads() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		MainActivity main = controller.get();
		clickAndIdle(openFood(main).getWindow().getDecorView(), R.id.btnFavourite);
		// Pause and resume make the favourites grid reload, so it then holds only the food just
		// favourited. Unfavouriting it from the grid's detail and resuming again empties the grid.
		controller.pause().resume();
		MainActivityTest.openSection(main, MainActivity.FAVOURITE_TAB);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grvFavourite);
		assertEquals(1, grid.getCount());
		assertEquals("Oat porridge with banana", name(grid, 0));

		tap(grid, 0);
		clickAndIdle(next(main, FoodDetailActivity.class).getWindow().getDecorView(),
				R.id.btnFavourite);
		controller.pause().resume();
		assertEquals(0, grid.getCount());
	}
}
