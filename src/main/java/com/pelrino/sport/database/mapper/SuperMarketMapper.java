/*
 * Builds a SuperMarket from the cursor's current row: the id as an int, name, address and phone as
 * strings, and latitude and longitude as doubles; rowNum is not used, so the cursor must already
 * be positioned.
 */
package com.pelrino.sport.database.mapper;

import android.database.Cursor;

import com.pelrino.sport.database.CursorParseUtility;
import com.pelrino.sport.object.SuperMarket;

public class SuperMarketMapper implements RowMapper<SuperMarket> {

	@Override
	public SuperMarket mapRow(Cursor row, int rowNum) {
		SuperMarket resObj = new SuperMarket();
		
		resObj.setId(CursorParseUtility.getInt(row, "id"));
		resObj.setName(CursorParseUtility.getString(row, "name"));
		resObj.setAddress(CursorParseUtility.getString(row, "address"));
		resObj.setPhone(CursorParseUtility.getString(row, "phone"));
		resObj.setLatitude(CursorParseUtility.getDouble(row, "latitude"));
		resObj.setLongitude(CursorParseUtility.getDouble(row, "longitude"));
		
		return resObj;
	}

}
