/*
 * A short-lived activity that starts OurService, asks for its window to show over the lock screen
 * and keep the screen on, and closes at once. When the device keyguard has no secure credential,
 * it turns the system keyguard off through a KeyguardLock held in a field.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class CheckScreen extends Activity {

	KeyguardManager.KeyguardLock keyguardLock;

	@Override
	public void onAttachedToWindow() {

		this.getWindow().setType(
				WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		super.onAttachedToWindow();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startService(new Intent(CheckScreen.this, OurService.class));
		finish();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		keyguardLock = km.newKeyguardLock("IN");
		// A secure keyguard such as a PIN, pattern or password is left in place.
		if (!km.isKeyguardSecure()) {
			keyguardLock.disableKeyguard();
		}

	}

}
