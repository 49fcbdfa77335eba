/*
 * Static helpers that keep no state apart from the email pattern, which is compiled once. Both
 * alerts are shown without blocking. So isGpsOn returns false before the user picks Settings or
 * Cancel, and the caller has to check again later.
 */
package com.aldalia.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.regex.Pattern;

/**
 * The checks and alerts that Registration uses before it calls the server.
 */
public class UtilClassForValidations
{
	private static final Pattern EMAIL=Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

	public static boolean isTablet(Context context)
	{
		// Masks out the size bits of screenLayout, so large and extra-large screens count as
		// tablets while normal and small ones do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean checkEmail(String email)
	{
		return EMAIL.matcher(email).matches();
	}

	@SuppressWarnings("deprecation")
	public static boolean haveInternet(Context context)
	{
		ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, hence the null check before
		// isConnected.
		return info!=null && info.isConnected();
	}

	/**
	 * True when the GPS provider is on. When it is off and showAlert is true, an alert asks to
	 * switch it on and can open the location settings.
	 */
	public static boolean isGpsOn(final Context context, LocationManager locationManager, boolean showAlert)
	{
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			return true;
		}
		if(showAlert)
		{
			new AlertDialog.Builder(context).setMessage("GPS is off. Please switch it on.")
			.setPositiveButton("Settings", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			})
			.setNegativeButton("Cancel", null).show();
		}
		return false;
	}

	public static void alatMassageBox(Context context, String message)
	{
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}
}
