/*
 * Launches the lock screen from system broadcasts while the lock is enabled. Each call reads the
 * integer "value" from the "ourPrefs" preferences that StartPage writes, and only 0 lets it act.
 * Screen-off and boot-completed broadcasts start MainClass. The static wasScreenOn records the
 * last screen state for the whole process.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class ReceClass extends BroadcastReceiver {
	public static boolean wasScreenOn = true;

	SharedPreferences Prefs;
	Editor editor;
	public static final String Pref = "ourPrefs";
	public int value;

	public void onReceive(Context context, Intent intent) {

		Prefs = context.getSharedPreferences(Pref, Context.MODE_PRIVATE);
		value = Prefs.getInt("value", 0);
		if (value == 0) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;

				Intent i = new Intent(context, MainClass.class);
				// A receiver's context is not an activity, so NEW_TASK is needed to start one from
				// it.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);

			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				wasScreenOn = true;

				Intent i = new Intent(context, MainClass.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
				Intent i = new Intent(context, MainClass.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		}
	}
}
