/*
 * Robolectric tests of DatabaseAction against its seeded data: food search by name, adding and
 * removing favourites, and inserting and updating a tip. The tests depend on the seeded foods and
 * on the three seeded tips with ids starting at 1.
 */
package com.pelrino.sport.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelrino.sport.object.Food;
import com.pelrino.sport.object.Tip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseActionTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Each id is followed by a space, for example ids 1 and 4 give "1 4 ", and an empty list gives
	 * "".
	 */
	private static String ids(List<Food> foods) {
		String s = "";
		for (Food food : foods) {
			s += food.getId() + " ";
		}
		return s;
	}

	@Test
	public void searchMatchesPartOfTheNameInAnyCase() {
		// A mixed-case part of a name must match, so ids 1 and 4 both contain "banana" in some
		// case.
		assertEquals("1 4 ", ids(DatabaseAction.searchListFoodByName(context, "bAnAnA")));
		assertEquals("3 5 ", ids(DatabaseAction.searchListFoodByName(context, "RICE")));
	}

	@Test
	public void favouriteAddsRemovesAndRejectsUnknownFood() {
		// The flag set here must show up both in the favourites list and in the food's own
		// details.
		assertTrue(DatabaseAction.addorRemoveFavouriteFood(context, 2, true));
		assertEquals("2 ", ids(DatabaseAction.getListFoodFavorite(context)));
		assertTrue(DatabaseAction.getFoodDetails(context, 2).isFavourite());
		assertTrue(DatabaseAction.addorRemoveFavouriteFood(context, 2, false));
		assertFalse(DatabaseAction.getFoodDetails(context, 2).isFavourite());
		// An unknown id returns false and adds no favourite, so the list ends empty after food 2
		// was removed.
		assertFalse(DatabaseAction.addorRemoveFavouriteFood(context, 99, true));
		assertEquals("", ids(DatabaseAction.getListFoodFavorite(context)));
	}

	@Test
	public void tipInsertAndUpdateKeepTitleAndContent() {
		Tip tip = new Tip();
		tip.setName("Stretch");
		tip.setContent("After each session");
		assertTrue(DatabaseAction.insertSpecialSkill(context, tip));
		ArrayList<Tip> tips = DatabaseAction.getAllTips(context);
		assertEquals(4, tips.size());
		// The tip read back carries the id given by the insert, which the update below needs to
		// find its row.
		tip = tips.get(3);
		assertEquals("Stretch", tip.getName());
		assertEquals("After each session", tip.getContent());

		tip.setName("Rest");
		tip.setContent("One day a week");
		assertTrue(DatabaseAction.updateSpecialSkill(context, tip));
		Tip read = DatabaseAction.getTipsDetails(context, tip.getId());
		assertEquals("Rest", read.getName());
		assertEquals("One day a week", read.getContent());
		// The update changes the row in place, so the count stays 4 and tip 1 keeps its title.
		assertEquals(4, DatabaseAction.getAllTips(context).size());
		assertEquals("Drink water", DatabaseAction.getTipsDetails(context, 1).getName());
	}
}
