/*
 * Stores and reads a single string under the "username" key of the app's default
 * SharedPreferences. getUserName returns the empty string when nothing was stored, so "" stands
 * for no saved login.
 */
package br.com.sysazo.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Guarda o login do usuário entre as execuções do app.
 */
public class SaveSharedPreference {

	static final String PREF_USER_NAME = "username";

	static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static void setUserName(Context ctx, String userName) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_USER_NAME, userName);
		// commit writes to storage before it returns.
		editor.commit();
	}

	public static String getUserName(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_USER_NAME, "");
	}
}
