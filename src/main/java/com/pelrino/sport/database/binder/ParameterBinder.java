/*
 * Contract for writing one object's fields into a prepared SQLite statement's parameters.
 */
package com.pelrino.sport.database.binder;

import android.database.sqlite.SQLiteStatement;

public interface ParameterBinder {
	public void bind(SQLiteStatement st, Object object);
}
