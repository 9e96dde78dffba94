/*
 * Ties the Activity to the game: back-key presses go to C_MainMenu.BackKey, and touch-downs are
 * scaled to game coordinates and queued in the engine. The self-reposting mFrame runnable runs the
 * state machine, clears input and flips the canvas in that order, so a touch is read only by the
 * next frame.
 */
package com.Veltabex.game.PocketPlane_Free;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;

/**
 * The start and the frame loop: builds the engine, the sounds and the state machine (whose GameINIT
 * makes the game objects), then runs one frame every FRAME_MS on the main thread between onResume
 * and onPause.
 */
public class C_OPhoneApp {
	/**
	 * 33 ms between frames, about 30 frames a second.
	 */
	public static final int FRAME_MS = 33;

	public static C_Lib cLib;

	private final C_MainMenu cMainMenu;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mResumeMusic = 0;
	private boolean mResumeMusicLoop = false;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			cMainMenu.MainMenuEXE();
			cLib.getInput().Clear();
			cLib.getGameCanvas().Flip();
			mHandler.postDelayed(this, FRAME_MS);
		}
	};

	public C_OPhoneApp(MyPocketPlane activity) {
		cLib = new C_Lib();
		new C_Media(cLib);
		C_Media.Initialize();
		cMainMenu = new C_MainMenu(activity);
		// Starts the state machine at the menu, whatever an earlier Activity left in the static
		// state.
		C_MainMenuMemory.mMenuCtrl = C_MainMenuData.MENUINIT;
		C_MainMenuMemory.GameLevel = 0;
	}

	public C_Lib getCLib() {
		return cLib;
	}

	public void onPause() {
		mHandler.removeCallbacks(mFrame);
		// The music in channel 0 and its loop flag are kept so onResume can restart them; 0 means
		// none was playing.
		mResumeMusic = cLib.getMediaManager().getMedia(C_Media.MusicPlayChannel[0]);
		mResumeMusicLoop = cLib.getMediaManager().isMediaLoop(C_Media.MusicPlayChannel[0]);
		C_Media.StopAllSound();
		C_Media.StopMusic(C_Media.PL_MUSIC_MENU);
	}

	public void onResume() {
		if (mResumeMusic != 0)
			cLib.getMediaManager().CH_MediaPlay(C_Media.MusicPlayChannel[0], mResumeMusic, mResumeMusicLoop);
		// Removing the runnable first keeps a second resume from starting two frame chains.
		mHandler.removeCallbacks(mFrame);
		mHandler.postDelayed(mFrame, FRAME_MS);
	}

	public void onDestory() {
		mHandler.removeCallbacks(mFrame);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		cMainMenu.BackKey();
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back key-ups are consumed too, so the system sees neither half of the press.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			cLib.getInput().TouchDown((int) (event.getX() / cLib.getScaleX()), (int) (event.getY() / cLib.getScaleY()));
		return true;
	}
}
