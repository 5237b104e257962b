package com.pelrino.sport.database;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by its name.
 */
public class CursorParseUtility {

	public static int getInt(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndexOrThrow(column));
	}

	public static String getString(Cursor cursor, String column) {
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}

	public static double getDouble(Cursor cursor, String column) {
		return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
	}

	/** Any non-zero value is true. */
	public static boolean getBoolean(Cursor cursor, String column) {
		return getInt(cursor, column) != 0;
	}
}
