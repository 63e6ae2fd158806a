/*
 * Robolectric tests of CheckScreen: start sets whether the shadow keyguard reports itself secure,
 * then builds and sets up the activity; the tests expect OurService started, the activity
 * finishing, and keyguardLock disabled only when the keyguard is insecure.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckScreenTest {

	CheckScreen start(boolean secure) {
		KeyguardManager km = (KeyguardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.KEYGUARD_SERVICE);
		// Set before setup, since the tests read keyguardLock straight after setup with no further
		// calls to the activity.
		shadowOf(km).setIsKeyguardSecure(secure);
		return Robolectric.buildActivity(CheckScreen.class).setup().get();
	}

	@Test
	public void startsServiceClosesAndTurnsOffAnInsecureKeyguard() {
		CheckScreen check = start(false);
		assertEquals(OurService.class.getName(),
				shadowOf(check).getNextStartedService().getComponent().getClassName());
		assertTrue(check.isFinishing());
		assertFalse(shadowOf(check.keyguardLock).isEnabled());
	}

	@Test
	public void leavesASecureKeyguardOn() {
		assertTrue(shadowOf(start(true).keyguardLock).isEnabled());
	}
}
