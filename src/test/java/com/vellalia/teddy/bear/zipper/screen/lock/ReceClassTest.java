/*
 * Robolectric tests of ReceClass: broadcast sends an action, drains the main looper so receivers
 * run, and returns the next activity started, or null; the screen-off case walks through service
 * off, service on, lock disabled and re-enabled, screen-on, and service destroyed.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ReceClassTest {

	Application app = RuntimeEnvironment.getApplication();

	Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Without idling, the receiver would not yet have run and the started activity would be
		// missed.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	void storeValue(int value) {
		// commit writes synchronously, so the receiver reads the new value on the very next
		// broadcast; 1 disables the lock and 0 enables it.
		app.getSharedPreferences("ourPrefs", Context.MODE_PRIVATE).edit().putInt("value", value).commit();
	}

	void assertOpensLock(Intent started) {
		assertEquals(MainClass.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void screenOffOpensTheLockOnlyWhileServiceRunsAndLockIsEnabled() {
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
		ServiceController<OurService> service = Robolectric.buildService(OurService.class).create();
		assertOpensLock(broadcast(Intent.ACTION_SCREEN_OFF));
		assertFalse(ReceClass.wasScreenOn);
		storeValue(1);
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
		storeValue(0);
		assertOpensLock(broadcast(Intent.ACTION_SCREEN_OFF));
		assertNull(broadcast(Intent.ACTION_SCREEN_ON));
		assertTrue(ReceClass.wasScreenOn);
		service.destroy();
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void bootOpensTheLockThroughTheManifestReceiver() {
		// No service is created in this test, so only a receiver declared in the manifest can
		// start the lock.
		assertOpensLock(broadcast(Intent.ACTION_BOOT_COMPLETED));
	}
}
