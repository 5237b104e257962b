/*
 * Declares one permission name constant, scoped to this app's package.
 */
package com.pelrino.sport;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "com.pelrino.sport.permission.C2D_MESSAGE";
		
	}
	
}
