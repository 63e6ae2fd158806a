/*
 * Settings screen whose enable and disable buttons store the lock switch as the integer "value" in
 * the "ourPrefs" preferences, which ReceClass reads on each broadcast: 0 means on, 1 means off.
 * Enabling also opens the lock screen right away and closes this page. A banner ad is built in
 * code and placed in the addlayout container.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class StartPage extends Activity implements OnClickListener {

	Button enable, disable;

	SharedPreferences ourPrefs;
	Editor editor;
	Toast toast;
	public static final String Pref = "ourPrefs";
	/**
	 * Mirrors the stored switch: 0 enabled, 1 disabled.
	 */
	int value;

	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);


		ourPrefs = getSharedPreferences(Pref, Context.MODE_PRIVATE);
		enable = (Button) findViewById(R.id.btn_Enable);
		disable = (Button) findViewById(R.id.btn_Disable);
		enable.setOnClickListener(this);
		disable.setOnClickListener(this);

		editor = ourPrefs.edit();
		value = ourPrefs.getInt("value", 0);

		
	

		bannerAdd();
	}

	/**
	 * Creates the banner ad view, adds it to the layout, then loads a request in which the
	 * emulator counts as a test device.
	 */
	private void bannerAdd() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout addLayout = (LinearLayout) findViewById(R.id.addlayout);
		addLayout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; any other view is ignored.
		switch (v.getId()) {
		case R.id.btn_Enable:
			enableFun();
			break;
		case R.id.btn_Disable:
			disableFun();
			break;
		}

	}

	private void enableFun() {
		value = 0;
		editor.putInt("value", 0);
		// commit writes at once, so the next screen-off broadcast already sees the lock enabled.
		editor.commit();

		Intent intent = new Intent(StartPage.this, MainClass.class);
		startActivity(intent);
		finish();

		// The toast uses the application context, so it still shows after finish() closes this
		// page.
		toast = Toast.makeText(getApplicationContext(), "Lock Enabled", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	private void disableFun() {

		value = 1;
		// With 1 stored, ReceClass ignores every broadcast, so the lock no longer starts on screen
		// off or boot.
		editor.putInt("value", 1);
		editor.commit();

		toast = Toast.makeText(getApplicationContext(), "Lock Disabled", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
