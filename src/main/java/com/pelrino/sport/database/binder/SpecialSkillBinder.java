/*
 * Writes a Tip's name and content into statement parameters 1 and 2.
 */
package com.pelrino.sport.database.binder;

import android.database.sqlite.SQLiteStatement;

import com.pelrino.sport.object.Tip;

public class SpecialSkillBinder implements ParameterBinder{

	@Override
	public void bind(SQLiteStatement st, Object object) {
		// Throws ClassCastException if given any non-null object that is not a Tip.
		Tip tip = (Tip) object;
        st.bindString(1, tip.getName());
        st.bindString(2, tip.getContent());
	}

}
