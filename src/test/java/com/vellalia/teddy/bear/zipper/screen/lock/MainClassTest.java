/*
 * Robolectric tests of MainClass, whose sizes and touch bands are in twentieths of the default
 * display: each test gets a freshly set-up activity, touch feeds events straight to the zipper
 * view, and background reads which drawable the main layout shows, covering the pull-down stages,
 * unlock, reset on release, calls and ignored keys.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainClassTest {

	MainClass lock = Robolectric.buildActivity(MainClass.class).setup().get();
	View zipper = lock.findViewById(R.id.moveImg);
	int w = lock.getWindowManager().getDefaultDisplay().getWidth();
	int h = lock.getWindowManager().getDefaultDisplay().getHeight();

	void touch(int action, int x, int y) {
		// Goes to the view directly, not through the window, so x and y reach it without any
		// parent offset.
		zipper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	int background() {
		// Compares resource ids: the shadow keeps the id each drawable was created from.
		return shadowOf(lock.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensWithDateSizedZipperAndService() {
		assertEquals(new SimpleDateFormat("dd MM yyyy").format(new Date()),
				((TextView) lock.findViewById(R.id.mDate)).getText().toString());
		// Divides before multiplying, as the integer results must match exactly: with w = 410,
		// (410 / 20) * 7 is 140, whereas 410 * 7 / 20 would be 143.
		assertEquals((w / 20) * 7, zipper.getLayoutParams().width);
		assertEquals((h / 20) * 6, zipper.getLayoutParams().height);
		assertEquals(OurService.class.getName(),
				shadowOf(lock).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void pullingDownStepsThroughTheStagesAndOutsideKeepsTheLast() {
		// With h = 800 a band is 40 px, so after the press at y = 40 the moves land at y = 120,
		// 200, 280, 360 and 400.
		int[] bandRows = { 3, 5, 7, 9, 10 };
		int[] stages = { R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five };
		touch(MotionEvent.ACTION_DOWN, w / 2, h / 20);
		for (int i = 0; i < stages.length; i++) {
			touch(MotionEvent.ACTION_MOVE, w / 2, (h / 20) * bandRows[i]);
			assertEquals(stages[i], background());
		}
		// Row 3 gave stage one above, so seeing five here shows that a move at x = w / 20, left of
		// the zipper, changes nothing.
		touch(MotionEvent.ACTION_MOVE, w / 20, (h / 20) * 3);
		assertEquals(R.drawable.five, background());
	}

	@Test
	public void pullingIntoTheUnlockAreaHidesTheZipperAndCloses() {
		touch(MotionEvent.ACTION_DOWN, w / 2, h / 20);
		// Row 12 lies past row 10, the last stage band.
		touch(MotionEvent.ACTION_MOVE, w / 2, (h / 20) * 12);
		assertEquals(View.GONE, zipper.getVisibility());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void releasingResetsTheZipperAndTheFirstStage() {
		touch(MotionEvent.ACTION_DOWN, w / 2, h / 20);
		touch(MotionEvent.ACTION_UP, w / 2, h / 20);
		assertEquals((w / 20) * 7, ((RelativeLayout.LayoutParams) zipper.getLayoutParams()).leftMargin);
		touch(MotionEvent.ACTION_DOWN, w / 2, h / 20);
		touch(MotionEvent.ACTION_MOVE, w / 2, (h / 20) * 7);
		touch(MotionEvent.ACTION_UP, w / 2, (h / 20) * 7);
		// Release after a pull to row 7 still puts the zipper back at seven twentieths and the
		// first stage back.
		assertEquals((w / 20) * 7, ((RelativeLayout.LayoutParams) zipper.getLayoutParams()).leftMargin);
		assertEquals(R.drawable.one, background());
	}

	@Test
	public void onlyAnOffHookCallCloses() {
		TelephonyManager phone = (TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(lock.isFinishing());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void aDestroyedLockNoLongerHearsCalls() {
		MainClass closed = Robolectric.buildActivity(MainClass.class).setup().destroy().get();
		TelephonyManager phone = (TelephonyManager) closed.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(closed.isFinishing());
	}

	@Test
	public void backMenuHomeAndSearchKeysDoNotClose() {
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_HOME,
				KeyEvent.KEYCODE_SEARCH }) {
			lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertFalse(lock.isFinishing());
	}
}
