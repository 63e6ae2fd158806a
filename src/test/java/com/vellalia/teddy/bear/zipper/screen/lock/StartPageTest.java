/*
 * Robolectric tests of StartPage as opened from the launcher intent: the page shows Enable and
 * Disable buttons and one AdView; Enable stores 0 under value in ourPrefs, opens MainClass,
 * finishes and toasts, while Disable stores 1, toasts and stays open.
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
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Resolved by the package manager from the manifest, so the first test also checks that
	 * StartPage is the launcher activity.
	 */
	Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	/**
	 * JUnit makes a new test instance per test, so each test gets its own set-up page.
	 */
	StartPage page = Robolectric.buildActivity(StartPage.class, launcher).setup().get();
	SharedPreferences prefs = page.getSharedPreferences("ourPrefs", Context.MODE_PRIVATE);

	@Test
	public void launcherOpensThePageWithBothButtonsAndTheAdView() {
		assertEquals(StartPage.class.getName(), launcher.getComponent().getClassName());
		assertEquals("Enable", ((Button) page.findViewById(R.id.btn_Enable)).getText().toString());
		assertEquals("Disable", ((Button) page.findViewById(R.id.btn_Disable)).getText().toString());
		LinearLayout addLayout = (LinearLayout) page.findViewById(R.id.addlayout);
		assertEquals(1, addLayout.getChildCount());
		assertTrue(addLayout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void enableStoresZeroOpensTheLockAndClosesThePage() {
		// Stores 1 first so that the 0 read below can only come from the click.
		prefs.edit().putInt("value", 1).commit();
		page.findViewById(R.id.btn_Enable).performClick();
		// The default -1 keeps a missing key from passing the check.
		assertEquals(0, prefs.getInt("value", -1));
		assertEquals(MainClass.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
		assertEquals("Lock Enabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void disableStoresOneAndThePageStays() {
		page.findViewById(R.id.btn_Disable).performClick();
		assertEquals(1, prefs.getInt("value", -1));
		// Null means the click started no activity at all.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(page.isFinishing());
		assertEquals("Lock Disabled", ShadowToast.getTextOfLatestToast());
	}
}
