/*
 * Drives the real Activity under Robolectric. Each frame advances the main looper by FRAME_MS, so
 * the posted frame runnable runs once. Touches go through dispatchTouchEvent, scaled from game
 * coordinates to screen pixels, and the back key goes as a down and an up event. After
 * construction and after each frame it prints the state name whenever mMenuCtrl changes, plus a
 * result line on reaching the result panel.
 */
package com.Veltabex.game.PocketPlane_Free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import oms.GameEngine.GameCanvas;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Runs the game as a user would: frames, touches at game coordinates, keys, lifecycle, shots. */
public class GameDriver {
	public final ActivityController<MyPocketPlane> controller;
	public final MyPocketPlane activity;
	private final PrintStream out;
	private final Map<Integer, String> stateNames = new HashMap<>();
	private int lastState = -1;

	public GameDriver(PrintStream out) {
		this.out = out;
		// Maps each static int of C_MainMenuData to its name for the log. MENUICOEVTMAX is a size,
		// not a state, so it is left out.
		for (Field f : C_MainMenuData.class.getFields()) {
			try {
				if (f.getType() == int.class && Modifier.isStatic(f.getModifiers()) && !f.getName().equals("MENUICOEVTMAX"))
					stateNames.put(f.getInt(null), f.getName());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// setup runs the Activity through create, start and resume, so the first frame is already
		// posted.
		controller = Robolectric.buildActivity(MyPocketPlane.class).setup();
		activity = controller.get();
		report();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Advancing the clock by one frame period runs the frame that is due; the one it
			// reposts falls a full period later.
			ShadowLooper.idleMainLooper(C_OPhoneApp.FRAME_MS, TimeUnit.MILLISECONDS);
			report();
		}
	}

	/** Runs frames until the state is reached, at most max frames; false if it was not. */
	public boolean until(int state, int max) {
		// The state is checked before each frame, so a state already reached costs no frames.
		for (int i = 0; i < max && C_MainMenuMemory.mMenuCtrl != state; i++)
			frames(1);
		return C_MainMenuMemory.mMenuCtrl == state;
	}

	/** A touch at game coordinates, through the Activity in screen pixels. */
	public void tap(int x, int y) {
		float sx = C_OPhoneApp.cLib.getScaleX(), sy = C_OPhoneApp.cLib.getScaleY();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Aims at the middle of the game pixel, so dividing by the scale and truncating gives
			// x again. For x 100 at scale 2 that is 201, and 201 / 2 truncates to 100.
			MotionEvent e = MotionEvent.obtain(0, 0, action, x * sx + sx / 2, y * sy + sy / 2, 0);
			activity.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** Whether the last whole frame drew this picture. */
	public boolean shows(int res) {
		for (GameCanvas.Sprite sprite : C_OPhoneApp.cLib.getGameCanvas().getShownSprites())
			if (sprite.res == res)
				return true;
		return false;
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	public void shot(String file) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	private void report() {
		int state = C_MainMenuMemory.mMenuCtrl;
		// Prints only on a change, and a null stream turns the log off.
		if (state == lastState || out == null)
			return;
		lastState = state;
		out.println("state " + stateNames.get(state));
		if (state == C_MainMenuData.GAME_LESS_END_RUN)
			out.println("game end: mode " + (C_MainMenuMemory.GameMenuChoice == 0 ? "score" : "stage")
					+ ", level " + (C_MainMenuMemory.GameLevel + 1)
					+ ", " + (C_MainMenuMemory.GameCurWinLost == 0 ? "won" : "lost")
					+ ", score " + C_MainMenuMemory.GameTotalScore
					+ ", best " + C_MainMenuMemory.GameBestScore
					+ ", bombs left " + C_MainMenuMemory.SavePlaneBombSum);
	}
}
