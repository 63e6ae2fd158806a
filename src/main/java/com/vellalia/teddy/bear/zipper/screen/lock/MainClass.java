/*
 * Shows the zipper lock screen: a date label, a draggable zipper image, and a background that
 * changes as the zipper is pulled down. Touch events drive the flow. Each move clamps the raw
 * finger position in findPosition and applies it as the image's margins. The move then either
 * finishes the activity when the finger reaches the unlock zone, or lets zipper() swap the
 * background by height band. Lifting the finger calls adjustImg to snap the image back. A
 * call-state listener closes the screen once a call goes off hook, and onDestroy unregisters it.
 */
package com.vellalia.teddy.bear.zipper.screen.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainClass extends Activity {

	ImageView moveImg;
	RelativeLayout rlayout;
	Drawable zipbg;
	/**
	 * Screen size in pixels from the default display; every zone, band and margin below is a whole
	 * multiple of one twentieth of these, with the division done first.
	 */
	int screenwidth, screenheight, smallwidth, smallheight;
	/**
	 * Last clamped raw touch position, written by findPosition and read by the unlock test and by
	 * zipper().
	 */
	int x_cord, y_cord;
	private LayoutParams layoutParams;
	/**
	 * Allocated on each ACTION_DOWN; ACTION_MOVE writes the image's screen location into it, so a
	 * move must follow a down within the gesture.
	 */
	int[] moveImgpos;
	StateListener phoneStateListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		TextView date = (TextView) findViewById(R.id.mDate);
		Calendar cdate = Calendar.getInstance();
		// Day, month and year as digits separated by spaces, in the default locale.
		SimpleDateFormat dateFormate = new SimpleDateFormat("dd MM yyyy");
		String strdate = dateFormate.format(cdate.getTime());
		date.setText(strdate);

		screenwidth = getWindowManager().getDefaultDisplay().getWidth();
		screenheight = getWindowManager().getDefaultDisplay().getHeight();

		moveImg = (ImageView) findViewById(R.id.moveImg);
		moveImg.requestLayout();
		// On a 1080x1920 screen the image becomes 54*7=378 by 96*6=576 pixels.
		moveImg.getLayoutParams().width = (screenwidth / 20) * 7;
		moveImg.getLayoutParams().height = (screenheight / 20) * 6;
		smallwidth = moveImg.getWidth();
		smallheight = moveImg.getHeight();

		MarginLayoutParams marginParams = new MarginLayoutParams(
				moveImg.getLayoutParams());
		marginParams.setMargins((screenwidth / 20) * 15, 0, 0, 0);
		LayoutParams layoutmoveImg = new LayoutParams(marginParams);

		try {

			startService(new Intent(MainClass.this, OurService.class));

			phoneStateListener = new StateListener();
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Only call-state changes are delivered, to StateListener.onCallStateChanged.
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);

			moveImg.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					// The view must sit in a RelativeLayout; this shared object is changed by
					// findPosition and set back on the view during a move.
					layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

					switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						moveImgpos = new int[2];
						break;

					case MotionEvent.ACTION_UP:
						adjustImg();

						break;


					case MotionEvent.ACTION_MOVE:
						        findPosition(event);

						moveImg.getLocationOnScreen(moveImgpos);
						v.setLayoutParams(layoutParams);						
						// dragging the zipper into this area unlocks the screen
						if (y_cord <= (screenheight / 20) * 14
								&& y_cord > (screenheight / 20) * 10
								&& x_cord > (screenwidth / 20) * 7
								&& x_cord < (screenwidth / 20) * 13) {
							// On a 1080x1920 screen the zone is y in (960,1344] and x in
							// (378,702); reaching it hides the zipper and closes the lock screen.
							v.setVisibility(View.GONE);
							finish();

						} else
							zipper();
						break;

					}
					// Returning true consumes the touch, so the later MOVE and UP events of the
					// gesture reach this listener.
					return true;

				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * Clamps the finger position near the right and bottom edges and stores it as the image's left
	 * and top margins. On 1080x1920, x above 1035 becomes 1080-90=990, and y above 1860 becomes
	 * 1920-120=1800.
	 */
	private void findPosition(MotionEvent event) {
		x_cord = (int) event.getRawX();
		y_cord = (int) event.getRawY();

		if (x_cord > screenwidth - screenwidth / 24) {
			x_cord = screenwidth - (screenwidth / 24) * 2;
		}

		if (y_cord > screenheight - screenheight / 32) {
			y_cord = screenheight - (screenheight / 32) * 2;
		}

		layoutParams.leftMargin = x_cord;
		layoutParams.topMargin = y_cord;
	}

	// picks the background matching how far the zipper has been pulled down
	private void zipper() {
		rlayout = (RelativeLayout) findViewById(R.id.main_layout);
		// The bands are tested top to bottom, each with its own x limits. On 1080x1920, band one
		// is y in (192,288] with x in (324,756), and band two widens x to (216,756) for y up to
		// 480. The rest end at 672, 864 and 960. A position outside every band leaves the
		// background as it is.
		if (y_cord <= (screenheight / 20) * 3 && y_cord > (screenheight / 20)
				* 2 && x_cord > (screenwidth / 20) * 6
				&& x_cord < (screenwidth / 20) * 14) {
			zipbg = rlayout.getResources().getDrawable(R.drawable.one);

			rlayout.setVisibility(View.INVISIBLE);
			rlayout.setBackgroundDrawable(zipbg);
			rlayout.setVisibility(View.VISIBLE);

		} else if (y_cord <= (screenheight / 20) * 5
				&& y_cord > (screenheight / 20) * 3
				&& x_cord > (screenwidth / 20) * 4
				&& x_cord < (screenwidth / 20) * 14) {
			zipbg = rlayout.getResources().getDrawable(R.drawable.two);

			rlayout.setVisibility(View.INVISIBLE);
			rlayout.setBackgroundDrawable(zipbg);
			rlayout.setVisibility(View.VISIBLE);

		} else if (y_cord <= (screenheight / 20) * 7
				&& y_cord > (screenheight / 20) * 5
				&& x_cord > (screenwidth / 20) * 6
				&& x_cord < (screenwidth / 20) * 14) {
			zipbg = rlayout.getResources().getDrawable(R.drawable.three);

			rlayout.setVisibility(View.INVISIBLE);
			rlayout.setBackgroundDrawable(zipbg);
			rlayout.setVisibility(View.VISIBLE);

		} else if (y_cord <= (screenheight / 20) * 9
				&& y_cord > (screenheight / 20) * 7
				&& x_cord > (screenwidth / 20) * 6
				&& x_cord < (screenwidth / 20) * 14) {
			zipbg = rlayout.getResources().getDrawable(R.drawable.four);

			rlayout.setVisibility(View.INVISIBLE);
			rlayout.setBackgroundDrawable(zipbg);
			rlayout.setVisibility(View.VISIBLE);

		} else if (y_cord <= (screenheight / 20) * 10
				&& y_cord > (screenheight / 20) * 9
				&& x_cord > (screenwidth / 20) * 6
				&& x_cord < (screenwidth / 20) * 14) {
			zipbg = rlayout.getResources().getDrawable(R.drawable.five);

			rlayout.setVisibility(View.INVISIBLE);
			rlayout.setBackgroundDrawable(zipbg);
			rlayout.setVisibility(View.VISIBLE);
		} 

	}

	/**
	 * Puts the zipper back at a left margin of 7/20 of the width (378 on a 1080-wide screen) and
	 * top 0, and restores the first background. It looks up rlayout when no move has yet called
	 * zipper().
	 */
	private void adjustImg() {

		MarginLayoutParams marginParams = new MarginLayoutParams(
				moveImg.getLayoutParams());
		marginParams.setMargins((screenwidth / 20) * 7, 0, 0, 0);
		LayoutParams layoutmoveImg = new LayoutParams(marginParams);
		moveImg.setLayoutParams(layoutmoveImg);
		if (rlayout == null) {
			rlayout = (RelativeLayout) findViewById(R.id.main_layout);
		}
		zipbg = rlayout.getResources().getDrawable(R.drawable.one);
		rlayout.setBackgroundDrawable(zipbg);

	}

	/**
	 * Closes the lock screen when a call is answered or placed; other states are ignored.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				finish();
				break;

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For these keys the method returns false without calling the superclass, so the
		// activity's default key-down handling for them is skipped.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (keyCode == KeyEvent.KEYCODE_MENU)
				|| (keyCode == KeyEvent.KEYCODE_HOME)
				|| (keyCode == KeyEvent.KEYCODE_SEARCH)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Unregisters the call listener so it stops receiving call-state changes after the activity is
	 * gone.
	 */
	@Override
	public void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	/**
	 * Left empty, so a back press does nothing.
	 */
	@Override
	public void onBackPressed() {

	}

	protected void onStop() {
		super.onStop();
	}

}
