/*
 * Stand-in for the ad SDK's banner view (an ad service is not rebuilt here): a banner-sized grey
 * placeholder that keeps its listener and loads nothing, with no network.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize mSize;
	private AdListener mListener;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		mSize = size;
		setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (mSize.width * density), widthMeasureSpec),
				resolveSize((int) (mSize.height * density), heightMeasureSpec));
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
