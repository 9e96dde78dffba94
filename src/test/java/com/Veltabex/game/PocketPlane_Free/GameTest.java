/*
 * Plays whole levels through GameDriver and checks the results held in C_MainMenuMemory and the
 * slot objects. It covers landing, bombing items, craters, water, the plane burning on an item,
 * the result panel for each mode and level, sharing and saving. Stages are opened by writing
 * GameOpenLevel to the preferences file that C_MainMenu reads, and bombs are dropped by taps after
 * counted frames.
 */
package com.Veltabex.game.PocketPlane_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Levels played through the Activity, by touches and frames. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Upper bound of frames for a game to reach its result panel.
	 */
	private static final int MAXFRAMES = 4000;

	private static void openStages(int last) {
		// commit writes at once, so the GameDriver built next loads the opened stages.
		RuntimeEnvironment.getApplication().getSharedPreferences("PocketPlane", Context.MODE_PRIVATE).edit().putInt("GameOpenLevel", last).commit();
	}

	/** Starts a game from the stage choice by a tap at (x, y). */
	private static GameDriver start(int x, int y) {
		GameDriver game = new GameDriver(null);
		// Three frames bring the menu to MAIN_CHOICEGAME_RUN, where the tap is read.
		game.frames(3);
		game.tap(x, y);
		return game;
	}

	/** Taps anywhere on the field after each wait, counted in frames from the one before. */
	private static void bombs(GameDriver game, int... waits) {
		for (int wait : waits) {
			game.frames(wait);
			game.tap(200, 200);
		}
	}

	/** Runs the game to its result panel, fully opened. */
	private static void toPanel(GameDriver game) {
		assertTrue(game.until(C_MainMenuData.GAME_LESS_END_RUN, MAXFRAMES));
		// Twelve more frames let the panel open fully before its picture is checked.
		game.frames(12);
	}

	@Test
	public void clearedFieldLandsOnRoadAndSavesBestScore() {
		GameDriver game = start(249, 405); // score mode: stage 1
		game.frames(2); // the field is laid out
		// The item must be drawn standing in every frame until the bombs start.
		for (int frame = 2; frame < 347; frame++) {
			game.frames(1);
			assertTrue(game.shows(R.drawable.act_tool0a)); // the standing tree, in each frame
		}
		// Taps land at frames 347, 359 and 368, since each wait counts from the previous tap.
		bombs(game, 0, 12, 9);
		game.frames(13);
		assertEquals(1, C_MainMenuMemory.TreeHitActStr[0]);
		C_MenuIco popup = C_MainMenu.cMemory.MenuIcoEVT[27];
		assertEquals(11, popup.EVT.Ctrl);
		assertTrue(popup.BombScore > 0);
		assertEquals(popup.BombScore, C_MainMenuMemory.GameTotalScore);
		toPanel(game);

		// After a win the item slot is cleared and the score-mode win title is shown.
		assertFalse(C_MainMenu.cMemory.MenuIcoEVT[20].EVT.Valid);
		assertEquals(0, C_MainMenuMemory.GameCurWinLost);
		assertTrue(game.shows(R.drawable.act_writeend0f));
		int score = C_MainMenuMemory.GameTotalScore;
		game.tap(64, 322); // OK
		assertTrue(game.until(C_MainMenuData.MAIN_CHOICEGAME_RUN, 20));
		assertEquals(score, C_MainMenuMemory.GameBestScore);

		// Clearing the fields and building a new driver shows that the best score and its grade
		// came back from preferences. Grade 3 follows from two or more bombs left.
		C_MainMenuMemory.GameBestScore = 0;
		C_MainMenuMemory.SaveOldAssess = 0;
		new GameDriver(null);
		assertEquals(score, C_MainMenuMemory.GameBestScore);
		assertEquals(3, C_MainMenuMemory.SaveOldAssess);
	}

	@Test
	public void bombsAFrameApartEndInALanding() {
		// 336: several bombs are below the tree's top when it comes to rest; 323: the plane rolls past Y 511
		GameDriver game = new GameDriver(null);
		// Each pass returns to the menu with back, so the second pass starts from the stage choice
		// in the same Activity.
		for (int first : new int[] {336, 323}) {
			assertTrue(game.until(C_MainMenuData.MAIN_CHOICEGAME_RUN, 20));
			game.frames(1);
			game.tap(244, 84); // stage 1
			bombs(game, first, 1, 1, 1, 1, 1, 1, 1, 1);
			toPanel(game);
			assertEquals(0, C_MainMenuMemory.GameCurWinLost);
			game.back();
		}
	}

	@Test
	public void landingOnCraterCrashes() {
		GameDriver game = start(244, 84); // stage 1
		// The run must end lost, with lane 0 a crater, no burn and no water landing.
		bombs(game, 110, 20, 20, 320, 2, 2, 2, 2, 2);
		boolean burned = false;
		while (C_MainMenuMemory.mMenuCtrl == C_MainMenuData.GAMERUN) {
			game.frames(1);
			burned |= C_MainMenuMemory.PlaneBombFlag != 0;
		}
		assertFalse(burned);
		assertEquals(3, C_MainMenuMemory.RoadHitStr[0]);
		assertEquals(1, C_MainMenuMemory.GameCurWinLost);
		assertEquals(0, C_MainMenu.cMemory.MenuIcoEVT[0].PlaneWaterFlag);

		toPanel(game);
		assertTrue(game.shows(R.drawable.act_writeend0b));
		game.tap(120, 236); // OK
		assertTrue(game.until(C_MainMenuData.MAIN_CHOICEGAME_RUN, 20));
		// A lost stage opens nothing.
		assertEquals(0, C_MainMenuMemory.GameOpenLevel);
	}

	@Test
	public void landingInWaterSinks() {
		// Opens stage 2, whose lane 7 is water in Level_Water.
		openStages(1);
		GameDriver game = start(244, 153); // stage 2
		bombs(game, 100, 1, 1, 1, 1, 1, 1, 1, 1);
		toPanel(game);
		assertEquals(1, C_MainMenuMemory.GameCurWinLost);
		assertEquals(1, C_MainMenu.cMemory.MenuIcoEVT[0].PlaneWaterFlag);
	}

	@Test
	public void planeMeetingItemBurnsAndCrashes() {
		GameDriver game = start(244, 84); // stage 1, no bombs
		assertTrue(game.until(C_MainMenuData.GAMERUN, 2));
		// With no bombs the plane meets the stage 1 item, and GameHitCheck sets PlaneBombFlag and
		// marks the game lost.
		while (C_MainMenuMemory.PlaneBombFlag == 0)
			game.frames(1);
		assertEquals(1, C_MainMenuMemory.GameCurWinLost);
		assertEquals(R.raw.pl_planetreehit, C_OPhoneApp.cLib.getMediaManager().getSound(C_Media.SoundPlayChannel[C_Media.FIX_PLANETREEHIT]));
		game.frames(5);
		assertEquals(14, C_MainMenu.cMemory.MenuIcoEVT[48].EVT.Ctrl);
		toPanel(game);
		assertEquals(1, C_MainMenuMemory.GameCurWinLost);
	}

	@Test
	public void resultPanelFollowsModeAndLevel() {
		int[][] games = { // mode, level, lost, the panel's title
				{0, 0, 0, R.drawable.act_writeend0f},
				{0, 0, 1, R.drawable.act_writeend0e},
				{1, 4, 0, R.drawable.act_writeend0c},
				{1, 57, 0, R.drawable.act_writeend0a},
		};
		GameDriver game = new GameDriver(null);
		for (int[] g : games) {
			game.frames(3);
			game.tap(249, 405);
			game.frames(2);
			// The fields are set after the game starts, and GameEndFlag 1 ends it on the next
			// frame, so GameEndINIT and the panel see these values.
			C_MainMenuMemory.GameMenuChoice = g[0];
			C_MainMenuMemory.GameLevel = g[1];
			C_MainMenuMemory.GameCurWinLost = g[2];
			C_MainMenuMemory.GameTotalScore = 57;
			C_MainMenuMemory.GameEndFlag = 1;
			toPanel(game);
			assertTrue(game.shows(g[3]));
			// Back leaves through GAMEEXIT, which saves nothing because SaveScoreFlag stays 0, so
			// each row starts from the same saved state.
			game.back();
			game.frames(1);
		}
	}

	@Test
	public void shareSendsTheScore() {
		GameDriver game = start(249, 405); // score mode
		game.frames(2);
		C_MainMenuMemory.GameTotalScore = 57;
		C_MainMenuMemory.GameEndFlag = 1;
		toPanel(game);
		game.tap(64, 235); // SHARE
		assertTrue(game.until(C_MainMenuData.MAIN_CHOICEGAME_RUN, 20));
		// createChooser wraps the send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("57"));
	}

	@Test
	public void buttonUpPlaysItsOwnSound() {
		new GameDriver(null);
		C_Media.PlaySound(C_Media.FIX_BUTTONUP);
		assertEquals(R.raw.pl_buttonup, C_OPhoneApp.cLib.getMediaManager().getSound(C_Media.SoundPlayChannel[C_Media.FIX_BUTTONUP]));
	}
}
