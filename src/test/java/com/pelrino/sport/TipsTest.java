/*
 * Robolectric tests of the tips section. Before each test MainActivity is built, switched to the
 * tips tab and its tips list looked up. Adding and editing both go through AddTipActivity: a click
 * on the main screen starts it, `save` fills its fields and presses save, and the result is
 * checked in two places. `stored` reads the tip titles from DatabaseAction, and `rows` reads what
 * the list shows. Each test assumes the database starts with the three tips "Drink water", "Warm
 * up" and "Sleep well", in that order.
 */
package com.pelrino.sport;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrino.sport.activity.AddTipActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.database.DatabaseAction;
import com.pelrino.sport.object.Tip;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

	/** The texts the list's adapter shows in each row's view textId. */
	static List<String> rows(ListView list, int textId) {
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/**
	 * This is the same application context DatabaseAction is queried with, and it resolves the
	 * string resources compared in `assertToast`.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> main;
	private ListView lsvTips;

	@Before
	public void openTips() {
		// The controller is kept so tests can call `pause().resume()`. The tests do this before
		// rereading the list after AddTipActivity finishes, so they expect the main screen to
		// refresh its list on resume.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivityTest.openSection(main.get(), MainActivity.TIPS_TAB);
		lsvTips = (ListView) main.get().findViewById(R.id.lsvTips);
	}

	private AddTipActivity started() {
		// The AddTipActivity that the last click on the main screen started, as FoodTest.next
		// provides it.
		return FoodTest.next(main.get(), AddTipActivity.class);
	}

	/**
	 * Both fields are set before the click, because the save handler reads them when the button is
	 * pressed.
	 */
	private static void save(AddTipActivity screen, String title, String content) {
		((TextView) screen.findViewById(R.id.txtTipTitle)).setText(title);
		((TextView) screen.findViewById(R.id.txtTipContent)).setText(content);
		screen.findViewById(R.id.btnSave).performClick();
	}

	/**
	 * The titles in the order getAllTips returns them, which the tests compare with the list rows.
	 */
	private List<String> stored() {
		List<String> titles = new ArrayList<String>();
		for (Tip tip : DatabaseAction.getAllTips(context)) {
			titles.add(tip.getName());
		}
		return titles;
	}

	/**
	 * Only the latest toast is compared, so each call must come right after the action that showed
	 * it.
	 */
	private void assertToast(int text) {
		assertEquals(context.getString(text), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addsATip() {
		assertEquals(asList("Drink water", "Warm up", "Sleep well"), rows(lsvTips, R.id.lblName));
		main.get().findViewById(R.id.btnAddTip).performClick();
		// Adding starts the screen with no extras, unlike editing, which passes "tipId".
		assertNull(shadowOf(main.get()).peekNextStartedActivity().getExtras());
		AddTipActivity add = started();
		assertEquals(View.GONE, add.findViewById(R.id.btnCancel).getVisibility());

		save(add, "Eat protein", "Eggs;Fish");
		assertToast(R.string.add_tip_success);
		assertTrue(add.isFinishing());
		// Index 3 is the new tip, after the three seeded ones, so getAllTips is expected to keep
		// insertion order.
		assertEquals("Eggs;Fish", DatabaseAction.getAllTips(context).get(3).getContent());
		main.pause().resume();
		assertEquals(asList("Drink water", "Warm up", "Sleep well", "Eat protein"),
				rows(lsvTips, R.id.lblName));
	}

	@Test
	public void emptyTitleOrContentSavesNothing() {
		main.get().findViewById(R.id.btnAddTip).performClick();
		AddTipActivity add = started();
		save(add, "", "Eggs");
		assertToast(R.string.error_need_input_tip_title);
		save(add, "Eat protein", "");
		assertToast(R.string.error_need_input_tip_content);
		assertFalse(add.isFinishing());
		assertEquals(3, stored().size());
	}

	@Test
	public void editsATip() {
		// Position 1 is "Warm up", and it must open with tipId 2. The seeded ids start at 1, so
		// position 0 maps to id 1, position 1 to id 2, and so on.
		lsvTips.performItemClick(null, 1, 1);
		assertEquals(2, shadowOf(main.get()).peekNextStartedActivity().getIntExtra("tipId", 0));
		AddTipActivity edit = started();
		TextView content = (TextView) edit.findViewById(R.id.txtTipContent);
		assertEquals("Warm up", ((TextView) edit.findViewById(R.id.txtTipTitle)).getText()
				.toString());
		assertEquals("Start with 5 minutes of easy movement\nThen stretch the muscles you will use",
				content.getText().toString());

		TextView title = (TextView) edit.findViewById(R.id.txtTipTitle);
		title.setText("Warm up well");
		// Pausing and resuming before saving checks that resume does not reload the stored tip
		// over the unsaved edit. If it did, the title would revert to "Warm up" and the check on
		// `stored()` below would fail.
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(edit);
		instrumentation.callActivityOnResume(edit);
		save(edit, title.getText().toString(), content.getText().toString());
		assertToast(R.string.update_tip_success);
		assertTrue(edit.isFinishing());
		// The update replaces the tip in place: still three tips, same order.
		assertEquals(asList("Drink water", "Warm up well", "Sleep well"), stored());
		main.pause().resume();
		assertEquals(stored(), rows(lsvTips, R.id.lblName));
	}

	@Test
	public void deletesFromTheEditScreen() {
		// Position 0 opens "Drink water" for editing, and in that mode the cancel button is shown
		// and deletes after confirmation.
		lsvTips.performItemClick(null, 0, 0);
		AddTipActivity edit = started();
		assertEquals(View.VISIBLE, edit.findViewById(R.id.btnCancel).getVisibility());
		edit.findViewById(R.id.btnCancel).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertToast(R.string.delete_tip_success);
		assertTrue(edit.isFinishing());
		main.pause().resume();
		assertEquals(asList("Warm up", "Sleep well"), rows(lsvTips, R.id.lblName));
	}

	@Test
	public void longPressDeletesATipOnlyWhenConfirmed() {
		// Position 1 is "Warm up". Cancelling the dialog must leave all three tips, and confirming
		// must remove only that one.
		longPress(1);
		confirm(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(asList("Drink water", "Warm up", "Sleep well"), stored());
		longPress(1);
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertToast(R.string.delete_tip_success);
		assertEquals(asList("Drink water", "Sleep well"), stored());
		// No resume is needed here: the long-press delete is expected to update the list itself.
		assertEquals(stored(), rows(lsvTips, R.id.lblName));
	}

	private void longPress(int position) {
		// The listener is invoked directly with a null view. A true result means it consumed the
		// long press.
		assertTrue(lsvTips.getOnItemLongClickListener().onItemLongClick(lsvTips, null, position,
				position));
	}

	private static void confirm(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// AlertDialog delivers the button callback as a message on the main looper, so idling it
		// runs the listener before the caller checks the toast or the database.
		ShadowLooper.idleMainLooper();
	}
}
