/*
 * Builds a Food from the cursor's current row, copying ten columns into its setters; rowNum is
 * ignored, so the caller must position the cursor before calling.
 */
package com.pelrino.sport.database.mapper;

import android.database.Cursor;

import com.pelrino.sport.database.CursorParseUtility;
import com.pelrino.sport.object.Food;

public class FoodMapper implements RowMapper<Food> {

	@Override
	public Food mapRow(Cursor row, int rowNum) {
		Food resObj = new Food();
		
		resObj.setId(CursorParseUtility.getInt(row, "foodID"));
		resObj.setName(CursorParseUtility.getString(row, "foodName"));
		resObj.setThubnail(CursorParseUtility.getString(row, "thumbnail"));
		resObj.setIngredients(CursorParseUtility.getString(row, "ingredients"));
		resObj.setMethod(CursorParseUtility.getString(row, "method"));
		// The image column is read as one string and handed to setImageList as is.
		resObj.setImageList(CursorParseUtility.getString(row, "image"));
		// This column is named categoryId here, while CategoryMapper reads categoryID for a
		// category's own id.
		resObj.setCategoryId(CursorParseUtility.getInt(row, "categoryId"));
		resObj.setFavourite(CursorParseUtility.getBoolean(row, "isFavourite"));
		resObj.setServes(CursorParseUtility.getInt(row, "serves"));
		resObj.setReadyIn(CursorParseUtility.getInt(row, "readyin"));		
		return resObj;
	}

}
