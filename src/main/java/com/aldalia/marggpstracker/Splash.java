/*
 * Picks the first screen in onCreate and then finishes at once, so Splash never stays on the back
 * stack. The preferences it opens live in a static field that savePreferences and getPreferences
 * share, so neither works until a Splash has been created in the process. savePreferences commits
 * synchronously.
 */
package com.aldalia.marggpstracker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The launcher. Opens Welcome once the device is registered (preference "key" saved), else
 * Registration, and keeps the app's preferences for the other screens.
 */
public class Splash extends Activity
{
	private static SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		preferences=getSharedPreferences("MargTracker", MODE_PRIVATE);
		// Any non-empty value counts, not only "key".
		Class<?> next=getPreferences("key", "").length()>0 ? Welcome.class : Registration.class;
		startActivity(new Intent(this, next));
		finish();
	}

	public static void savePreferences(String key, String value)
	{
		preferences.edit().putString(key, value).commit();
	}

	public static String getPreferences(String key, String defValue)
	{
		return preferences.getString(key, defValue);
	}
}
