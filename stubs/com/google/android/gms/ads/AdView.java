// Stand-in for Google Mobile Ads' AdView, which no registry here serves: an empty view that shows
// and loads no ad. Only the members that StartPage calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing, unlike the real loadAd, which fetches an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
