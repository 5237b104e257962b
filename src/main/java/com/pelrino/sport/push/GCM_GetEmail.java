package com.pelrino.sport.push;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class GCM_GetEmail {

	/**
	 * The name of the device's first Google account, else null.
	 */
	public static String getEmail(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0].name : null;
	}
}
