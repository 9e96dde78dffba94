/*
 * Stand-in for the cross-promotion "more games" screen (outside code that cannot be had): an
 * Activity that shows a placeholder line and nothing else.
 */
package com.MoreGames.API;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreGames extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More games");
		setContentView(text);
	}
}
