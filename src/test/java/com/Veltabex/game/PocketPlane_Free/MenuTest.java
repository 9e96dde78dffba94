/*
 * Checks the menu side through the Activity: which stage tiles start a game and in which mode,
 * page clamping, help, the more-games screen, the banner's visibility and placement, and what the
 * back key does in each state. Each test builds a new GameDriver and waits three frames for the
 * stage choice.
 */
package com.Veltabex.game.PocketPlane_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.MoreGames.API.MoreGames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The stage choice, help, more games, the banner and the back key, through the Activity. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static GameDriver menu() {
		GameDriver game = new GameDriver(null);
		game.frames(3);
		return game;
	}

	private static int[] bannerRules() {
		// The rules array of the banner's RelativeLayout params. A set rule holds
		// RelativeLayout.TRUE, which is -1, and an unset one holds 0.
		return ((RelativeLayout.LayoutParams) MyPocketPlane.adView.getLayoutParams()).getRules();
	}

	@Test
	public void openStageStartsStageModeLockedStageDoesNotAndBackLeavesTheGame() {
		GameDriver game = menu();
		assertEquals(View.VISIBLE, MyPocketPlane.adView.getVisibility());
		// Stage 2 is locked while GameOpenLevel is 0, so the tap leaves the state unchanged.
		game.tap(244, 153); // stage 2, locked
		game.frames(2);
		assertEquals(C_MainMenuData.MAIN_CHOICEGAME_RUN, C_MainMenuMemory.mMenuCtrl);

		game.tap(244, 84); // stage 1
		game.frames(2);
		assertEquals(C_MainMenuData.GAMERUN, C_MainMenuMemory.mMenuCtrl);
		assertEquals(1, C_MainMenuMemory.GameMenuChoice);
		assertEquals(0, C_MainMenuMemory.GameLevel);
		assertEquals(R.raw.pl_buttondown, C_OPhoneApp.cLib.getMediaManager().getSound(C_Media.SoundPlayChannel[C_Media.FIX_BUTTONDOWN]));
		assertEquals(View.GONE, MyPocketPlane.adView.getVisibility());

		// Back during the game sets GameEndFlag 4 and returns to the menu; back there finishes the
		// Activity.
		game.back();
		game.frames(1);
		assertEquals(4, C_MainMenuMemory.GameEndFlag);
		assertTrue(game.until(C_MainMenuData.MAIN_CHOICEGAME_RUN, 3));
		assertEquals(View.VISIBLE, MyPocketPlane.adView.getVisibility());
		assertFalse(game.activity.isFinishing());
		game.back();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void scoreIconStartsStageOneInScoreMode() {
		GameDriver game = menu();
		// A stale level must not leak into score mode, which always starts at level 0.
		C_MainMenuMemory.GameLevel = 5;
		game.tap(249, 405);
		game.frames(2);
		assertEquals(C_MainMenuData.GAMERUN, C_MainMenuMemory.mMenuCtrl);
		assertEquals(0, C_MainMenuMemory.GameMenuChoice);
		assertEquals(0, C_MainMenuMemory.GameLevel);
	}

	@Test
	public void pageIconsReachStageSixtyAndStopAtTheEnds() {
		// Opens all 60 stages before the driver loads preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("PocketPlane", Context.MODE_PRIVATE).edit().putInt("GameOpenLevel", 59).commit();
		GameDriver game = menu();
		// Six taps past page 0 stop at the last page, 4.
		for (int i = 0; i < 6; i++) {
			game.tap(183, 405); // next page
			game.frames(1);
		}
		assertTrue(game.shows(R.drawable.act_maingame16)); // 6 of 60
		game.tap(84, 297); // last row, last column
		game.frames(2);
		assertEquals(59, C_MainMenuMemory.GameLevel);

		// The menu reopens on page 59 / 12 = 4, and six previous-page taps bring it to page 0,
		// where the first tile is stage 1.
		game.back();
		game.frames(4);
		for (int i = 0; i < 6; i++) {
			game.tap(116, 405); // previous page
			game.frames(1);
		}
		game.tap(244, 84);
		game.frames(1);
		assertEquals(0, C_MainMenuMemory.GameLevel);
	}

	@Test
	public void helpOpensAndClosesByTapOrBack() {
		GameDriver game = menu();
		game.tap(53, 405);
		game.frames(3);
		assertEquals(C_MainMenuData.HELPRUN, C_MainMenuMemory.mMenuCtrl);
		assertTrue(game.shows(R.drawable.help));
		game.tap(160, 240);
		assertTrue(game.until(C_MainMenuData.MAIN_CHOICEGAME_RUN, 3));

		game.tap(53, 405);
		game.frames(2);
		// Back in HELPRUN changes the state at once, without a frame.
		game.back();
		assertEquals(C_MainMenuData.MENUINIT, C_MainMenuMemory.mMenuCtrl);
	}

	@Test
	public void moreGamesHidesTheBannerUntilResume() {
		GameDriver game = menu();
		game.tap(25, 95);
		game.frames(1);
		ShadowLooper.idleMainLooper();
		assertEquals(MoreGames.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(MyPocketPlane.adView.getParent());

		// Pausing and resuming puts the banner back in the content layout, aligned to the top.
		game.controller.pause().resume();
		RelativeLayout layout = (RelativeLayout) ((android.view.ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(layout, MyPocketPlane.adView.getParent());
		assertEquals(-1, bannerRules()[RelativeLayout.ALIGN_PARENT_TOP]);
	}

	@Test
	public void bannerMovesToTheBottom() {
		GameDriver game = menu();
		game.activity.SetAdViewLayout(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ShadowLooper.idleMainLooper();
		assertEquals(-1, bannerRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, bannerRules()[RelativeLayout.ALIGN_PARENT_TOP]);
	}
}
