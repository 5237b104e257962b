/*
 * Builds a Video from the cursor's current row: videoTitle becomes its name, videoURL its link,
 * and videoCatID its category id, the same column VideoCategoryMapper reads as a category's own
 * id.
 */
package com.pelrino.sport.database.mapper;

import android.database.Cursor;

import com.pelrino.sport.database.CursorParseUtility;
import com.pelrino.sport.object.Video;

public class VideoMapper implements RowMapper<Video> {

	@Override
	public Video mapRow(Cursor row, int rowNum) {
		Video resObj = new Video();
		//videoID, videoTitle, videoDescription, videoURL,  videoCatID
		resObj.setId(CursorParseUtility.getInt(row, "videoID"));
		resObj.setName(CursorParseUtility.getString(row, "videoTitle"));
		resObj.setDescription(CursorParseUtility.getString(row, "videoDescription"));
		resObj.setLink(CursorParseUtility.getString(row, "videoURL"));
		resObj.setCategoryId(CursorParseUtility.getInt(row, "videoCatID"));

		return resObj;
	}

}
