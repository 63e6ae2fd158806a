/*
 * Ties a ReceClass registration to the service's lifetime: onCreate registers a new instance and
 * keeps it in the field so that onDestroy can unregister that same instance, and onBind returns
 * null, so binding yields no interface.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps ReceClass registered for screen-off and screen-on while it runs: those broadcasts reach
 * only receivers registered at run time.
 */
public class OurService extends Service {

	BroadcastReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new ReceClass();
		registerReceiver(receiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
