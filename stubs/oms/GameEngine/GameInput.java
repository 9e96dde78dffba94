/*
 * Stand-in for the oms.GameEngine touch input (outside code that cannot be had). A touch down
 * holds for the whole frame it came in, in game coordinates, until Clear ends that frame.
 */
package oms.GameEngine;

public class GameInput {
	private boolean mTouchDown;
	private int mTouchX, mTouchY;

	public void TouchDown(int x, int y) {
		mTouchDown = true;
		mTouchX = x;
		mTouchY = y;
	}

	public void Clear() {
		mTouchDown = false;
	}

	public boolean CHKTouchDown() {
		return mTouchDown;
	}

	public int GetTouchDownX() {
		return mTouchX;
	}

	public int GetTouchDownY() {
		return mTouchY;
	}
}
