/*
 * Drives Registration through its two steps, code first and then personal details, against a
 * RegistrationServer on a free local port. Each test starts a fresh server, points WebServices at
 * it, makes AsyncTask work run inline, and reaches Registration through Splash. The submit helper
 * fills fields, clicks submit, and drains the main looper so that posted results such as toasts,
 * dialogs and started activities exist before the asserts.
 */
package com.aldalia.marggpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.aldalia.db.DataBase;
import com.aldalia.services.WebServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest
{
	RegistrationServer server;
	Registration activity;

	@Before
	public void startThroughSplash() throws Exception
	{
		// Port 0 lets the system choose a free port, which port() then reports.
		server=new RegistrationServer(0);
		WebServices.BASE_URL="http://localhost:"+server.port()+"/";
		// Runs each AsyncTask's background work at once on the calling thread, so the server call
		// finishes inside performClick.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context context=RuntimeEnvironment.getApplication();
		// Registration is expected to show this device id in edtIMEI.
		shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		// Splash must run first: its onCreate fills the static preferences that getPreferences
		// reads, and with no key saved it starts Registration.
		Intent next=shadowOf(Robolectric.buildActivity(Splash.class).setup().get()).getNextStartedActivity();
		activity=Robolectric.buildActivity(Registration.class, next).setup().get();
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	EditText field(int id)
	{
		return (EditText)activity.findViewById(id);
	}

	void submit(int[] ids, String... values)
	{
		for(int i=0;i<ids.length;i++)
		{
			field(ids[i]).setText(values[i]);
		}
		activity.findViewById(R.id.btnsubmit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void submitCode(String code, String password)
	{
		submit(new int[] { R.id.edtRegistrationCode, R.id.edtRegistrationPassword }, code, password);
	}

	String started()
	{
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void rightCodeThenDetailsRegistersTheDevice()
	{
		submitCode("MARG01", "marg@123");
		assertEquals(View.VISIBLE, field(R.id.edtFirstName).getVisibility());
		assertEquals(View.GONE, field(R.id.edtRegistrationCode).getVisibility());
		assertEquals("356938035643809", field(R.id.edtIMEI).getText().toString());

		submit(new int[] { R.id.edtFirstName, R.id.edtLastName, R.id.edtContactNumber, R.id.edtEmailId }, "Asha", "Rao", "9876543210", "asha@example.com");
		assertEquals(Welcome.class.getName(), started());
		assertEquals("key", Splash.getPreferences("key", ""));
		DataBase db=new DataBase(activity);
		db.open();
		Cursor c=db.getSingle("SELECT UserId FROM tbl_Info");
		// RegistrationServer numbers devices from 1 in a fresh map, so the first registration
		// stores "1".
		assertEquals("1", c.getString(0));
		c.close();
		db.close();
	}

	@Test
	public void registeredDeviceGoesStraightToWelcome() throws Exception
	{
		// Registers the device before the code step. CheckDetails looks devices up by CompanyID
		// plus IMEI, so this leads straight to Welcome only if "101" is MARG01's CompanyID in the
		// server's codes.
		assertEquals("Sucess", WebServices.PsotDetails("Asha", "Rao", "9876543210", "asha@example.com", "356938035643809", "101").getStatus());
		submitCode("MARG01", "marg@123");
		assertEquals(Welcome.class.getName(), started());
		assertEquals("key", Splash.getPreferences("key", ""));
	}

	@Test
	public void refusedOrMissingInputIsAnswered()
	{
		submitCode("MARG01", "wrong");
		assertEquals("Invalid code you have entered !! ", ShadowToast.getTextOfLatestToast());
		submitCode("", "marg@123");
		assertEquals("Please fill the details !! ", ShadowToast.getTextOfLatestToast());

		// flag is set directly so the next submit is handled as the details step without passing
		// the code check.
		activity.flag=true;
		submit(new int[] { R.id.edtFirstName, R.id.edtLastName, R.id.edtContactNumber, R.id.edtEmailId }, "Asha", "Rao", "9876543210", "asha@example");
		assertEquals("Invalid email.", field(R.id.edtEmailId).getError().toString());

		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// Only the email is retyped, now valid, so validation passes and the missing network is
		// what stops the submit.
		submit(new int[] { R.id.edtEmailId }, "asha@example.com");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Internet"));
	}
}
