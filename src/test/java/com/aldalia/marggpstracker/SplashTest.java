/*
 * Checks Splash's routing. With fresh preferences it starts Registration. Once any non-empty "key"
 * is saved through the static preferences the first build opened, a second build starts Welcome.
 */
package com.aldalia.marggpstracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	static String next()
	{
		return shadowOf(Robolectric.buildActivity(Splash.class).setup().get()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensRegistrationUntilKeyIsSavedThenWelcome()
	{
		assertEquals(Registration.class.getName(), next());
		Splash.savePreferences("key", "key");
		assertEquals(Welcome.class.getName(), next());
	}
}
