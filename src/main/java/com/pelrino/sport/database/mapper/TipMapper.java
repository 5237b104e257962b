/*
 * Builds a Tip from the cursor's current row, storing the tipTitle column as its name;
 * SpecialSkillBinder binds that same name and content pair into a statement.
 */
package com.pelrino.sport.database.mapper;

import android.database.Cursor;

import com.pelrino.sport.database.CursorParseUtility;
import com.pelrino.sport.object.Tip;

public class TipMapper implements RowMapper<Tip> {

	@Override
	public Tip mapRow(Cursor row, int rowNum) {
		Tip resObj = new Tip();
		//tipID, tipTitle, tipContent
		resObj.setId(CursorParseUtility.getInt(row, "tipID"));
		resObj.setName(CursorParseUtility.getString(row, "tipTitle"));
		resObj.setContent(CursorParseUtility.getString(row, "tipContent"));
		return resObj;
	}

}
