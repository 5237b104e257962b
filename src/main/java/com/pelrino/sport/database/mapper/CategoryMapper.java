/*
 * Builds a Category from the cursor's current row by reading the categoryID, categoryName and
 * categoryImage columns; rowNum is not used, so the caller must position the cursor first.
 */
package com.pelrino.sport.database.mapper;

import android.database.Cursor;

import com.pelrino.sport.database.CursorParseUtility;
import com.pelrino.sport.object.Category;

public class CategoryMapper implements RowMapper<Category> {

	@Override
	public Category mapRow(Cursor row, int rowNum) {
		Category resObj = new Category();
		
		resObj.setId(CursorParseUtility.getInt(row, "categoryID"));
		resObj.setName(CursorParseUtility.getString(row, "categoryName"));
		resObj.setImage(CursorParseUtility.getString(row, "categoryImage"));
		
		return resObj;
	}

}
