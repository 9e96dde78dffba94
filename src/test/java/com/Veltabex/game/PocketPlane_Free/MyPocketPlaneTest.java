/*
 * Starts the game in a Robolectric activity and checks it end to end: a full-screen window with no
 * title, a layout holding the game view under a top-aligned banner, the main menu with its music
 * after a few frames, and a tap that lasts one frame. It then checks that pausing stops the menu
 * music and resuming starts it again.
 */
package com.Veltabex.game.PocketPlane_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import oms.GameEngine.GameInput;
import oms.GameEngine.GameMedia;
import oms.GameEngine.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPocketPlaneTest {
	@Test
	public void startsFullScreenWithGameViewBannerFramesAndTouches() {
		GameDriver game = new GameDriver(null);
		Window window = game.activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup layout = (ViewGroup) ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GameView);
		assertTrue(layout.getChildAt(1) instanceof AdView);
		// The value -1 is RelativeLayout.TRUE, so this rule pins the banner to the parent's top
		// edge.
		assertEquals(-1, ((RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);

		game.frames(3);
		assertEquals(C_MainMenuData.MAIN_CHOICEGAME_RUN, C_MainMenuMemory.mMenuCtrl);
		assertTrue(game.shows(R.drawable.menubj));
		GameMedia media = C_OPhoneApp.cLib.getMediaManager();
		assertEquals(R.raw.pl_menu, media.getMedia(0));

		GameInput input = C_OPhoneApp.cLib.getInput();
		game.tap(100, 200);
		assertTrue(input.CHKTouchDown());
		assertEquals(100, input.GetTouchDownX());
		assertEquals(200, input.GetTouchDownY());
		game.frames(1);
		// The tap lasts only one frame, so one more frame clears it.
		assertFalse(input.CHKTouchDown());

		game.controller.pause();
		// Channel 0 reads 0 once pausing has stopped its music.
		assertEquals(0, media.getMedia(0));
		game.controller.resume();
		assertEquals(R.raw.pl_menu, media.getMedia(0));
	}
}
