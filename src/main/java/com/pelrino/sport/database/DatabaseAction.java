/*
 * Static gateway to the app's SQLite data: each public method names one SQL statement and hands it
 * to query or execute. query opens a fresh DatabaseHelper, binds its arguments as strings, turns
 * each row into an object through the given RowMapper and closes cursor and helper before
 * returning; single-row lookups pass that list through first. execute compiles a statement, binds
 * a Tip's text and then the numbers, and returns an insert id or a change count, which the public
 * methods turn into booleans.
 */
package com.pelrino.sport.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrino.sport.database.binder.SpecialSkillBinder;
import com.pelrino.sport.database.mapper.CategoryMapper;
import com.pelrino.sport.database.mapper.FoodMapper;
import com.pelrino.sport.database.mapper.RowMapper;
import com.pelrino.sport.database.mapper.SuperMarketMapper;
import com.pelrino.sport.database.mapper.TipMapper;
import com.pelrino.sport.database.mapper.VideoCategoryMapper;
import com.pelrino.sport.database.mapper.VideoMapper;
import com.pelrino.sport.object.Category;
import com.pelrino.sport.object.Food;
import com.pelrino.sport.object.SuperMarket;
import com.pelrino.sport.object.Tip;
import com.pelrino.sport.object.Video;
import com.pelrino.sport.object.VideoCategory;

import java.util.ArrayList;

/**
 * Every read and write of the app's data. Values always go into the SQL as parameters.
 */
public class DatabaseAction {

	public static ArrayList<Category> getListCategories(Context context) {
		return query(context, new CategoryMapper(), "SELECT * FROM category");
	}

	public static Category getCategoryById(Context context, int categoryId) {
		return first(query(context, new CategoryMapper(),
				"SELECT * FROM category WHERE categoryID = ?", categoryId));
	}

	public static ArrayList<Food> getListAllFoodByCategory(Context context, int categoryId) {
		return query(context, new FoodMapper(), "SELECT * FROM food WHERE categoryId = ?",
				categoryId);
	}

	public static Food getFoodDetails(Context context, int foodId) {
		return first(query(context, new FoodMapper(), "SELECT * FROM food WHERE foodID = ?",
				foodId));
	}

	public static ArrayList<Food> getListFoodFavorite(Context context) {
		return query(context, new FoodMapper(), "SELECT * FROM food WHERE isFavourite = 1");
	}

	/**
	 * Foods whose name holds the text anywhere, in any case.
	 */
	public static ArrayList<Food> searchListFoodByName(Context context, String name) {
		// The text is wrapped in % on both sides, so "app" becomes "%app%" and matches at any
		// position.
		return query(context, new FoodMapper(), "SELECT * FROM food WHERE foodName LIKE ?",
				"%" + name + "%");
	}

	/**
	 * Marks the food as a favourite, or not; true when the food exists.
	 */
	public static boolean addorRemoveFavouriteFood(Context context, int foodId,
			boolean isFavourite) {
		// The flag is stored as 1 or 0; a foodId with no row changes 0 rows and yields false.
		return execute(context, "UPDATE food SET isFavourite = ? WHERE foodID = ?", null,
				isFavourite ? 1 : 0, foodId) > 0;
	}

	public static ArrayList<Tip> getAllTips(Context context) {
		return query(context, new TipMapper(), "SELECT * FROM tip");
	}

	public static Tip getTipsDetails(Context context, int tipId) {
		return first(query(context, new TipMapper(), "SELECT * FROM tip WHERE tipID = ?", tipId));
	}

	public static boolean insertSpecialSkill(Context context, Tip tip) {
		// executeInsert returns the new row id, or -1 when the insert fails; tipID is left out of
		// the statement.
		return execute(context, "INSERT INTO tip (tipTitle, tipContent) VALUES (?, ?)", tip) != -1;
	}

	public static boolean updateSpecialSkill(Context context, Tip tip) {
		// The Tip's two text values fill parameters 1 and 2, so its id lands on the third, in the
		// WHERE clause.
		return execute(context, "UPDATE tip SET tipTitle = ?, tipContent = ? WHERE tipID = ?",
				tip, tip.getId()) > 0;
	}

	public static boolean deleteSpecialSkill(Context context, int tipId) {
		// No Tip is passed, so the id binds to parameter 1.
		return execute(context, "DELETE FROM tip WHERE tipID = ?", null, tipId) > 0;
	}

	public static ArrayList<VideoCategory> getListVideoCategories(Context context) {
		return query(context, new VideoCategoryMapper(), "SELECT * FROM video_category");
	}

	public static VideoCategory getVideoCategoryById(Context context, int categoryId) {
		return first(query(context, new VideoCategoryMapper(),
				"SELECT * FROM video_category WHERE videoCatID = ?", categoryId));
	}

	public static ArrayList<Video> getListAllVideosByCategory(Context context, int categoryId) {
		return query(context, new VideoMapper(), "SELECT * FROM video WHERE videoCatID = ?",
				categoryId);
	}

	public static Video getVideosById(Context context, int videoId) {
		return first(query(context, new VideoMapper(), "SELECT * FROM video WHERE videoID = ?",
				videoId));
	}

	/**
	 * The other videos of the category, without the video itself.
	 */
	public static ArrayList<Video> getListRelatedVideos(Context context, int categoryId,
			int videoId) {
		// The <> test drops the given video, so a category holding only that video yields an empty
		// list.
		return query(context, new VideoMapper(),
				"SELECT * FROM video WHERE videoCatID = ? AND videoID <> ?", categoryId, videoId);
	}

	public static ArrayList<SuperMarket> getListAllSuperMarkets(Context context) {
		return query(context, new SuperMarketMapper(), "SELECT * FROM supermarket");
	}

	public static ArrayList<SuperMarket> getListAllSuperMarketsByName(Context context,
			String name) {
		return query(context, new SuperMarketMapper(),
				"SELECT * FROM supermarket WHERE name LIKE ?", "%" + name + "%");
	}

	public static SuperMarket getSuperMarketById(Context context, int marketId) {
		return first(query(context, new SuperMarketMapper(),
				"SELECT * FROM supermarket WHERE id = ?", marketId));
	}

	private static <E> ArrayList<E> query(Context context, RowMapper<E> mapper, String sql,
			Object... args) {
		// Each argument becomes its string form, e.g. categoryId 5 becomes "5", because rawQuery
		// takes only string arguments.
		String[] values = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = String.valueOf(args[i]);
		}
		ArrayList<E> list = new ArrayList<E>();
		DatabaseHelper helper = new DatabaseHelper(context);
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, values);
		try {
			while (cursor.moveToNext()) {
				// The mapper also gets the row's 0-based cursor position.
				list.add(mapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			// Closing in finally frees cursor and helper even if a mapper throws; the list is
			// filled before that, so it stays usable afterwards.
			cursor.close();
			helper.close();
		}
		return list;
	}

	private static <E> E first(ArrayList<E> list) {
		// With no match the caller gets null; with several, the first row in cursor order.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Runs one statement: a tip's name and content are bound first, through SpecialSkillBinder,
	 * and the numbers after them. Gives the new row's id for an INSERT, else the rows changed.
	 */
	private static long execute(Context context, String sql, Tip tip, long... args) {
		DatabaseHelper helper = new DatabaseHelper(context);
		try {
			SQLiteStatement st = helper.getWritableDatabase().compileStatement(sql);
			// SQLite parameters count from 1; once a Tip has filled 1 and 2, the numbers continue
			// at 3.
			int index = 1;
			if (tip != null) {
				new SpecialSkillBinder().bind(st, tip);
				index = 3;
			}
			for (long arg : args) {
				st.bindLong(index++, arg);
			}
			// Only SQL starting with the uppercase word INSERT takes the insert path; UPDATE and
			// DELETE return the number of changed rows.
			return sql.startsWith("INSERT") ? st.executeInsert() : st.executeUpdateDelete();
		} finally {
			helper.close();
		}
	}
}
