/*
 * Converts the cursor's current row into one object of type E.
 */
package com.pelrino.sport.database.mapper;

import android.database.Cursor;

public interface RowMapper<E> {
	public E mapRow(Cursor row, int rowNum);
}
