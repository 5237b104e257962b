/*
 * Builds a VideoCategory from the cursor's current row using the videoCatID, videoCatName and
 * videoCatImg columns; rowNum is ignored, so the caller must position the cursor first.
 */
package com.pelrino.sport.database.mapper;

import android.database.Cursor;

import com.pelrino.sport.database.CursorParseUtility;
import com.pelrino.sport.object.VideoCategory;

public class VideoCategoryMapper implements RowMapper<VideoCategory> {

	@Override
	public VideoCategory mapRow(Cursor row, int rowNum) {
		VideoCategory resObj = new VideoCategory();
		//videoCatID, videoCatName, videoCatImg
		resObj.setId(CursorParseUtility.getInt(row, "videoCatID"));
		resObj.setName(CursorParseUtility.getString(row, "videoCatName"));
		resObj.setImage(CursorParseUtility.getString(row, "videoCatImg"));
		return resObj;
	}

}
