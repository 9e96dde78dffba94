/*
 * Stand-in for the oms.GameEngine 2D engine's library object (outside code that cannot be had).
 * It only holds what the game calls: the Activity, the game-to-screen scale, and the canvas, input
 * and media parts below.
 */
package oms.GameEngine;

import android.app.Activity;

public class C_Lib {
	private Activity mActivity;
	private float mScaleX = 1, mScaleY = 1;
	private final GameCanvas mCanvas = new GameCanvas();
	private final GameInput mInput = new GameInput();
	private final GameMedia mMedia = new GameMedia();

	public void SetActivity(Activity activity) {
		mActivity = activity;
	}

	/** Screen pixels per game pixel, along X and along Y. */
	public void SetCanvasScale(float sx, float sy) {
		mScaleX = sx;
		mScaleY = sy;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public GameCanvas getGameCanvas() {
		return mCanvas;
	}

	public GameInput getInput() {
		return mInput;
	}

	public GameMedia getMediaManager() {
		return mMedia;
	}
}
