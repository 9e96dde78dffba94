/*
 * Runs every screen of the game one frame at a time. MainMenuEXE switches on the shared
 * C_MainMenuMemory.mMenuCtrl, and each handler draws, reads the touch and names the next state, so
 * an INIT state lasts one frame before its RUN state takes over. The stage choice calls StartGame,
 * GameINIT fills fixed slots of cMemory.MenuIcoEVT from the per-level tables, and while the game
 * runs GameShow steps the live objects and GameHitCheck tests bombs and the plane against items.
 * GameEndINIT grades the result, and GameEXIT stores the best score, its grade and the last open
 * stage in SharedPreferences before the menu restarts. The constructor must run before any frame,
 * since it makes cMemory and loads the saved values.
 */
package com.Veltabex.game.PocketPlane_Free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import oms.GameEngine.C_Lib;

/**
 * The state machine held in C_MainMenuMemory.mMenuCtrl: the stage choice, help, and a level from
 * its start to its result. One call of MainMenuEXE is one frame.
 */
public class C_MainMenu {
	/**
	 * Replaced by each constructor call. Its MenuIcoEVT array holds null slots until GameINIT
	 * fills every slot, so no object may be stepped before a game starts.
	 */
	public static C_MainMenuMemory cMemory;

	public static final int LEVELMAX = 60;
	public static final int LEVELPAGE = 12;
	/**
	 * 60 / 12 = 5 pages, numbered 0 to 4; page p lists the 0-based levels p * 12 to p * 12 + 11.
	 */
	public static final int PAGEMAX = LEVELMAX / LEVELPAGE;

	// 每位數的門檻: 1 位, 2 位, 3 位, 4 位, 5 位
	public static final int Plane_ScoreCmp[] = {0, 10, 100, 1000, 10000};
	// 每關: 障礙方塊的組數 (0 不檢查)
	public static final int Plane_RoadLimit[][] = new int[LEVELMAX][1];

	// 每關的炸彈數, 飛機的高度行 (C_MenuIco.Menu_PlaneChoiceX), 物品 {種類, 道}, 水道, 道路物件 {道, 大小}
	public static final int Level_BombSum[] = {
	9, 9, 10, 9, 13, 14, 11, 12, 18, 15, 16, 18,
	12, 13, 14, 12, 18, 19, 15, 17, 24, 20, 22, 24,
	17, 18, 20, 17, 24, 26, 21, 23, 31, 27, 29, 31,
	23, 25, 26, 23, 31, 32, 28, 30, 37, 34, 36, 37,
	30, 31, 32, 30, 37, 38, 35, 36, 43, 41, 42, 43,
	};
	/**
	 * GameShow reads this once per game, when it makes the plane. 0-based levels 0 to 30 use row
	 * 0, levels 45 to 59 use row 1, and the levels between alternate.
	 */
	public static final int Plane_LevelChoicePlaneY[] = {
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1,
	0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 1,
	1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
	};
	/**
	 * Pairs of {item type, lane}. GameINIT reads length / 2 pairs, puts pair k's type in
	 * PlaneHitTypeStr[k] and makes the item in slot 20 + k at Y = lane * 32 + 16. The longest rows
	 * hold 7 pairs, which matches slots 20..26 and the 7-entry type array. For level 5, {0, 7, 1,
	 * 12} makes a type 0 item at Y 240 and a type 1 item at Y 400.
	 */
	public static final int Level_Tree[][] = {
	{0, 7}, // 1
	{0, 10}, // 2
	{1, 4}, // 3
	{0, 4}, // 4
	{0, 7, 1, 12}, // 5
	{1, 10, 1, 3}, // 6
	{0, 13, 0, 6}, // 7
	{0, 4, 1, 9}, // 8
	{1, 7, 1, 12, 2, 5}, // 9
	{0, 10, 0, 3, 1, 8}, // 10
	{0, 13, 1, 6, 1, 11}, // 11
	{1, 4, 1, 9, 2, 2}, // 12
	{0, 7, 1, 12}, // 13
	{1, 10, 1, 3}, // 14
	{1, 13, 2, 6}, // 15
	{0, 4, 1, 9}, // 16
	{1, 7, 1, 12, 2, 5}, // 17
	{1, 11, 2, 4, 2, 9}, // 18
	{0, 13, 1, 6, 1, 12}, // 19
	{1, 4, 1, 9, 2, 2}, // 20
	{1, 7, 2, 12, 2, 5, 3, 10}, // 21
	{0, 10, 1, 3, 1, 8, 2, 13}, // 22
	{1, 13, 1, 6, 2, 11, 2, 4}, // 23
	{1, 5, 2, 10, 2, 3, 3, 8}, // 24
	{1, 7, 1, 12, 2, 6}, // 25
	{1, 10, 2, 3, 2, 8}, // 26
	{2, 13, 2, 6, 3, 11}, // 27
	{1, 4, 1, 9, 2, 2}, // 28
	{1, 7, 2, 12, 2, 5, 3, 10}, // 29
	{2, 11, 2, 4, 3, 9, 3, 2}, // 30
	{1, 13, 1, 6, 2, 12, 2, 5}, // 31
	{1, 4, 2, 9, 2, 2, 3, 7}, // 32
	{2, 7, 2, 12, 3, 5, 3, 10, 3, 3}, // 33
	{1, 10, 1, 3, 2, 8, 2, 13, 3, 6}, // 34
	{1, 13, 2, 6, 2, 11, 3, 4, 3, 9}, // 35
	{2, 5, 2, 10, 3, 3, 3, 8, 3, 13}, // 36
	{1, 7, 2, 12, 2, 6, 3, 11}, // 37
	{2, 10, 2, 3, 3, 8, 3, 13}, // 38
	{2, 13, 3, 6, 3, 11, 3, 4}, // 39
	{1, 4, 2, 9, 2, 2, 3, 7}, // 40
	{2, 8, 2, 13, 3, 6, 3, 11, 3, 4}, // 41
	{2, 11, 3, 4, 3, 9, 3, 2, 3, 7}, // 42
	{1, 13, 2, 6, 2, 12, 3, 5, 3, 10}, // 43
	{2, 4, 2, 9, 3, 2, 3, 7, 3, 13}, // 44
	{2, 7, 3, 12, 3, 5, 3, 10, 3, 3, 3, 8}, // 45
	{1, 10, 2, 3, 2, 8, 3, 13, 3, 6, 3, 11}, // 46
	{2, 2, 2, 7, 3, 12, 3, 5, 3, 10, 3, 4}, // 47
	{2, 5, 3, 10, 3, 3, 3, 8, 3, 13, 3, 6}, // 48
	{2, 7, 2, 12, 3, 6, 3, 11, 3, 4}, // 49
	{2, 10, 3, 3, 3, 8, 3, 13, 3, 7}, // 50
	{3, 13, 3, 6, 3, 11, 3, 4, 3, 9}, // 51
	{2, 4, 2, 9, 3, 2, 3, 7, 3, 12}, // 52
	{2, 8, 3, 13, 3, 6, 3, 11, 3, 4, 3, 10}, // 53
	{3, 11, 3, 4, 3, 9, 3, 2, 3, 7, 3, 12}, // 54
	{2, 13, 2, 6, 3, 12, 3, 5, 3, 10, 3, 3}, // 55
	{2, 4, 3, 9, 3, 2, 3, 7, 3, 13, 3, 6}, // 56
	{3, 7, 3, 12, 3, 5, 3, 10, 3, 3, 3, 8, 3, 2}, // 57
	{2, 10, 2, 3, 3, 8, 3, 13, 3, 6, 3, 11, 3, 4}, // 58
	{2, 2, 3, 7, 3, 12, 3, 5, 3, 10, 3, 4, 3, 9}, // 59
	{3, 5, 3, 10, 3, 3, 3, 8, 3, 13, 3, 6, 3, 11}, // 60
	};
	/**
	 * GameINIT first sets every lane to road, then marks these lanes as water (RoadHitStr value
	 * 2). An empty row leaves all 16 lanes as road, and level 2's {7} turns lane 7 (Y 240) to
	 * water.
	 */
	public static final int Level_Water[][] = {
	{}, // 1
	{7}, // 2
	{}, // 3
	{}, // 4
	{}, // 5
	{}, // 6
	{}, // 7
	{}, // 8
	{}, // 9
	{}, // 10
	{}, // 11
	{}, // 12
	{5}, // 13
	{6}, // 14
	{7}, // 15
	{8}, // 16
	{9}, // 17
	{10}, // 18
	{11}, // 19
	{12}, // 20
	{13}, // 21
	{2}, // 22
	{3}, // 23
	{4}, // 24
	{5, 10}, // 25
	{6, 11}, // 26
	{7, 12}, // 27
	{8, 13}, // 28
	{9, 2}, // 29
	{10, 3}, // 30
	{11, 4}, // 31
	{12, 5}, // 32
	{13, 6}, // 33
	{2, 7}, // 34
	{3, 8}, // 35
	{4, 9}, // 36
	{5, 10, 3}, // 37
	{6, 11, 4}, // 38
	{7, 12, 5}, // 39
	{8, 13, 6}, // 40
	{9, 2, 7}, // 41
	{10, 3, 8}, // 42
	{11, 4, 9}, // 43
	{12, 5, 10}, // 44
	{13, 6, 11}, // 45
	{2, 7, 12}, // 46
	{3, 8, 13}, // 47
	{4, 9, 2}, // 48
	{5, 10, 3, 8}, // 49
	{6, 11, 4, 9}, // 50
	{7, 12, 5, 10}, // 51
	{8, 13, 6, 11}, // 52
	{9, 2, 7, 12}, // 53
	{10, 3, 8, 13}, // 54
	{11, 4, 9, 2}, // 55
	{12, 5, 10, 3}, // 56
	{13, 6, 11, 4}, // 57
	{2, 7, 12, 5}, // 58
	{3, 8, 13, 6}, // 59
	{4, 9, 2, 7}, // 60
	};
	/**
	 * Pairs of {lane, frame}. Pair k becomes a ctrl 18 object in slot 100 + k at X 18, Y lane * 32
	 * + 16, with the frame in SaveCurFRM. Every row here holds at most one pair, so only slot 100
	 * is used; level 60's {12, 0} puts it at Y 400.
	 */
	public static final int Level_Road[][] = {
	{}, // 1
	{}, // 2
	{}, // 3
	{2, 0}, // 4
	{}, // 5
	{}, // 6
	{}, // 7
	{2, 1}, // 8
	{}, // 9
	{}, // 10
	{}, // 11
	{3, 0}, // 12
	{}, // 13
	{}, // 14
	{}, // 15
	{2, 1}, // 16
	{}, // 17
	{}, // 18
	{}, // 19
	{3, 0}, // 20
	{}, // 21
	{}, // 22
	{}, // 23
	{2, 1}, // 24
	{}, // 25
	{}, // 26
	{}, // 27
	{3, 0}, // 28
	{}, // 29
	{}, // 30
	{}, // 31
	{3, 1}, // 32
	{}, // 33
	{}, // 34
	{}, // 35
	{2, 0}, // 36
	{}, // 37
	{}, // 38
	{}, // 39
	{3, 1}, // 40
	{}, // 41
	{}, // 42
	{}, // 43
	{3, 0}, // 44
	{}, // 45
	{}, // 46
	{}, // 47
	{7, 1}, // 48
	{}, // 49
	{}, // 50
	{}, // 51
	{3, 0}, // 52
	{}, // 53
	{}, // 54
	{}, // 55
	{8, 1}, // 56
	{}, // 57
	{}, // 58
	{}, // 59
	{12, 0}, // 60
	};

	// 物品種類 0..3 的半高 (X) 與半寬 (Y), 與圖片相同: 最後一步時頂端 (26) 沉入地面 (36) 之下
	private static final int TreeHalfHeight[] = {90, 120, 150, 180};
	/**
	 * HitTree counts an object as level with an item when their Y centers differ by at most 14, a
	 * 29 px band inside the item's 32 px lane.
	 */
	private static final int TREEHALFWIDTH = 14;

	/**
	 * Indexed by a lane's RoadHitStr value (1 road, 2 water, 3 crater), so entry 0 holds no
	 * picture.
	 */
	private static final int LaneACT[] = {0, R.drawable.act_play02, R.drawable.act_water00, R.drawable.act_play03};
	// 選關畫面其他圖示: 分數模式, 下一頁, 上一頁, 說明, 更多遊戲
	private static final int ChoiceOtherACT[] = {R.drawable.act_menukt00, R.drawable.act_menukt01, R.drawable.act_menukt02, R.drawable.act_helpbutton00, R.drawable.act_menukt03};

	// 空的物件: 效果 27..47, 倒數 110, 結算畫面 111
	private static final int EFFECTEVTMIN = 27;
	/**
	 * Exclusive bound of MakeEffect's scan, so effects take the 21 slots 27 to 47.
	 */
	private static final int EFFECTEVTMAX = 48;
	private static final int READYEVT = 110;
	private static final int GAMEENDEVT = 111;

	/**
	 * The tests write this same preferences file, so a GameOpenLevel stored there before the
	 * constructor runs opens those stages.
	 */
	private static final String PREFS = "PocketPlane";

	private final MyPocketPlane mActivity;
	private final C_Lib cLib;
	/**
	 * The stage-choice page, 0 to PAGEMAX - 1. The page icons clamp it, and MAIN_CHOICEGAME_INIT
	 * resets it from GameLevel.
	 */
	private int GameChoicePage = 0;

	public C_MainMenu(MyPocketPlane activity) {
		mActivity = activity;
		cLib = C_OPhoneApp.cLib;
		// A fresh memory object each time, so a second C_MainMenu drops the first one's slots.
		cMemory = new C_MainMenuMemory();
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Missing keys read as 0, so on a first start the best score and grade are 0 and
		// GameOpenLevel 0 opens only the first stage. The values go into static fields, so each
		// new instance reloads them.
		C_MainMenuMemory.GameBestScore = prefs.getInt("GameBestScore", 0);
		C_MainMenuMemory.SaveOldAssess = prefs.getInt("SaveOldAssess", 0);
		C_MainMenuMemory.GameOpenLevel = prefs.getInt("GameOpenLevel", 0);
	}

	/**
	 * One frame. From MENUINIT the first frame that can read a touch is the third: MENUINIT, then
	 * MAIN_CHOICEGAME_INIT, then MAIN_CHOICEGAME_RUN.
	 */
	public void MainMenuEXE() {
		switch (C_MainMenuMemory.mMenuCtrl) {
			case C_MainMenuData.MENUINIT:
				C_Media.PlayMusic(C_Media.PL_MUSIC_MENU);
				mActivity.setAdVisibility(true);
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.MAIN_CHOICEGAME_INIT;
				break;
			case C_MainMenuData.MAIN_CHOICEGAME_INIT:
				// Reopens the menu on the page of the last level played. After 0-based level 59
				// that is 59 / 12 = page 4, and score mode (level 0) gives page 0.
				GameChoicePage = C_MainMenuMemory.GameLevel / LEVELPAGE;
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.MAIN_CHOICEGAME_RUN;
				break;
			case C_MainMenuData.MAIN_CHOICEGAME_RUN:
				ChoiceGameRUN();
				break;
			case C_MainMenuData.HELPINIT:
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.HELPRUN;
				break;
			case C_MainMenuData.HELPRUN:
				cLib.getGameCanvas().WriteSprite(R.drawable.help, 160, 240, 0);
				// Any touch leaves the help through MENUINIT, which restarts the menu music and
				// shows the banner again.
				if (cLib.getInput().CHKTouchDown())
					C_MainMenuMemory.mMenuCtrl = C_MainMenuData.MENUINIT;
				break;
			case C_MainMenuData.GAMEINIT:
				GameINIT();
				break;
			case C_MainMenuData.GAMERUN:
				GameShow();
				// The hit check runs after every object has stepped, so it sees this frame's
				// positions.
				GameHitCheck();
				// A GameEndFlag of 1 ends the level, and the result panel is built on the next
				// frame.
				if (C_MainMenuMemory.GameEndFlag == 1)
					C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAME_LESS_END_INIT;
				break;
			case C_MainMenuData.GAME_LESS_END_INIT:
				GameEndINIT();
				break;
			case C_MainMenuData.GAME_LESS_END_RUN:
				// Only drawing and stepping happen here, with no hit checks, until mMenuCtrl is
				// moved on, for instance by BackKey.
				GameShow();
				break;
			case C_MainMenuData.GAMEEXIT:
				GameEXIT();
				break;
		}
	}

	/** The back key: leaves the stage choice, a game or the help. */
	public void BackKey() {
		// States not listed, including every INIT state, ignore the key. Leaving a game sets
		// GameEndFlag 4 and goes through GAMEEXIT, which saves only if SaveScoreFlag is already 1;
		// GameINIT resets it to 0.
		switch (C_MainMenuMemory.mMenuCtrl) {
			case C_MainMenuData.MAIN_CHOICEGAME_RUN:
				mActivity.finish();
				break;
			case C_MainMenuData.GAMERUN:
			case C_MainMenuData.GAME_LESS_END_RUN:
				C_MainMenuMemory.GameEndFlag = 4;
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAMEEXIT;
				break;
			case C_MainMenuData.HELPRUN:
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.MENUINIT;
				break;
		}
	}

	private static boolean InPad(int x, int y, int[] padX, int[] padY) {
		// Both bounds are inclusive: a pad of {10, 20} takes x 10 and x 20.
		return x >= padX[0] && x <= padX[1] && y >= padY[0] && y <= padY[1];
	}

	private void ChoiceGameRUN() {
		// The touch is read once, so the same point is tested against every stage tile and every
		// icon in this frame.
		boolean touch = cLib.getInput().CHKTouchDown();
		int TouchX = cLib.getInput().GetTouchDownX();
		int TouchY = cLib.getInput().GetTouchDownY();
		cLib.getGameCanvas().WriteSprite(R.drawable.menubj, 160, 240, 0);
		for (int row = 0; row < C_MainMenuData.GameChoicePadX.length; row++) {
			for (int col = 0; col < C_MainMenuData.GameChoicePadY.length; col++) {
				// Page-relative numbering. Pages follow on without gaps only if the grid has
				// LEVELPAGE cells (rows times columns); page 4's last cell is 48 + 11 = 59.
				int level = GameChoicePage * LEVELPAGE + row * C_MainMenuData.GameChoicePadY.length + col;
				int x = (C_MainMenuData.GameChoicePadX[row][0] + C_MainMenuData.GameChoicePadX[row][1]) / 2;
				int y = (C_MainMenuData.GameChoicePadY[col][0] + C_MainMenuData.GameChoicePadY[col][1]) / 2;
				// A stage is open up to and including GameOpenLevel. Locked tiles are drawn with
				// the closed picture and ignore taps.
				boolean open = level <= C_MainMenuMemory.GameOpenLevel;
				int[] number = open ? C_MainMenuData.GameChoice_NumACT_Open : C_MainMenuData.GameChoice_NumACT_Close;
				cLib.getGameCanvas().WriteSprite(open ? R.drawable.act_maingame00 : R.drawable.act_maingame01, x, y, 1);
				// The shown number is level + 1, with the tens digit above the center and the
				// units below. Level 11 shows 1 over 2 and level 59 shows 6 over 0, so each digit
				// array is indexed up to 6.
				cLib.getGameCanvas().WriteSprite(number[(level + 1) / 10], x, y - 7, 2);
				cLib.getGameCanvas().WriteSprite(number[(level + 1) % 10], x, y + 7, 2);
				// StartGame only changes the state, so the loop goes on drawing the rest of the
				// grid and the icons this frame.
				if (touch && open && InPad(TouchX, TouchY, C_MainMenuData.GameChoicePadX[row], C_MainMenuData.GameChoicePadY[col]))
					StartGame(1, level);
			}
		}
		for (int i = 0; i < ChoiceOtherACT.length; i++) {
			int x = (C_MainMenuData.GameChoicePadX_Other[i][0] + C_MainMenuData.GameChoicePadX_Other[i][1]) / 2;
			int y = (C_MainMenuData.GameChoicePadY_Other[i][0] + C_MainMenuData.GameChoicePadY_Other[i][1]) / 2;
			cLib.getGameCanvas().WriteSprite(ChoiceOtherACT[i], x, y, 1);
			if (!touch || !InPad(TouchX, TouchY, C_MainMenuData.GameChoicePadX_Other[i], C_MainMenuData.GameChoicePadY_Other[i]))
				continue;
			switch (i) {
				case 0:
					// Score mode ignores the page and always plays the first level.
					StartGame(0, 0);
					break;
				case 1:
					// Clamped to the last page, so extra taps do nothing: six taps from page 0
					// stop at page 4.
					if (GameChoicePage < PAGEMAX - 1) GameChoicePage++;
					break;
				case 2:
					if (GameChoicePage > 0) GameChoicePage--;
					break;
				case 3:
					C_MainMenuMemory.mMenuCtrl = C_MainMenuData.HELPINIT;
					break;
				case 4:
					mActivity.clickMoreGames();
					break;
			}
		}
	}

	private void StartGame(int choice, int level) {
		// Mode 1 comes from a tile and mode 0 from the score icon. GameEXIT saves a best score in
		// mode 0 and opens the next stage in mode 1.
		C_MainMenuMemory.GameMenuChoice = choice;
		C_MainMenuMemory.GameLevel = level;
		C_Media.PlaySound(C_Media.FIX_BUTTONDOWN);
		C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAMEINIT;
	}

	/**
	 * Reuses the object that GameINIT placed in the slot. Flag and EVTCur get the slot number, and
	 * the object is returned so callers can set further fields.
	 */
	private C_MenuIco MakeIco(int slot, int x, int y, int ctrl, int attrib) {
		C_MenuIco ico = cMemory.MenuIcoEVT[slot];
		ico.MakeEVENT(x, y, ctrl);
		ico.SetMenuIcoType(ctrl);
		ico.EVT.Attrib = attrib;
		ico.EVT.Flag = slot;
		ico.EVTCur = slot;
		return ico;
	}

	/** An effect in the first free slot of 27..47, or null when all are live. */
	private C_MenuIco MakeEffect(int x, int y, int ctrl) {
		for (int i = EFFECTEVTMIN; i < EFFECTEVTMAX; i++) {
			if (!cMemory.MenuIcoEVT[i].EVT.Valid)
				return MakeIco(i, x, y, ctrl, 7);
		}
		return null;
	}

	/**
	 * Builds a level from GameLevel: new objects in every slot so nothing from the last game
	 * survives, reset flags and score, the level's bomb count, lanes, items, road objects and the
	 * countdown in slot 110. The plane is not made here; GameShow makes it once MakePlaneFlag
	 * becomes 1.
	 */
	private void GameINIT() {
		mActivity.setAdVisibility(false);
		for (int i = 0; i < C_MainMenuData.MENUICOEVTMAX; i++)
			cMemory.MenuIcoEVT[i] = new C_MenuIco(cLib);
		int level = C_MainMenuMemory.GameLevel;
		C_MainMenuMemory.GameEndFlag = 0;
		C_MainMenuMemory.GameCurWinLost = 0;
		C_MainMenuMemory.PlaneDownFlag = 0;
		C_MainMenuMemory.PlaneBombFlag = 0;
		C_MainMenuMemory.MakePlaneFlag = 0;
		C_MainMenuMemory.SaveScoreFlag = 0;
		C_MainMenuMemory.GameTotalScore = 0;
		// The level's bomb stock, e.g. 18 for 0-based level 8; GameEndINIT grades a win by how
		// many are left.
		C_MainMenuMemory.SavePlaneBombSum = Level_BombSum[level];

		// All lanes go back to road before water is applied, so craters from the last game are
		// cleared.
		for (int lane = 0; lane < C_MainMenuMemory.RoadHitStr.length; lane++)
			C_MainMenuMemory.RoadHitStr[lane] = 1;
		for (int lane : Level_Water[level])
			C_MainMenuMemory.RoadHitStr[lane] = 2;

		// All 7 entries are cleared, so slots that a shorter level leaves unused keep type 0 and
		// no sinking steps.
		for (int k = 0; k < C_MainMenuMemory.PlaneHitTypeStr.length; k++) {
			C_MainMenuMemory.PlaneHitTypeStr[k] = 0;
			C_MainMenuMemory.TreeHitActStr[k] = 0;
		}
		for (int k = 0; k < Level_Tree[level].length / 2; k++) {
			int type = Level_Tree[level][k * 2];
			C_MainMenuMemory.PlaneHitTypeStr[k] = type;
			// Items are ctrl 4 objects. X comes from C_MenuIco.TreeShowX for the type and Y from
			// the lane; level 3's {1, 4} puts a type 1 item in slot 20 at Y 144.
			MakeIco(20 + k, C_MenuIco.TreeShowX[type][0], Level_Tree[level][k * 2 + 1] * 32 + 16, 4, 2);
		}
		for (int k = 0; k < Level_Road[level].length / 2; k++)
			MakeIco(100 + k, 18, Level_Road[level][k * 2] * 32 + 16, 18, 4).SaveCurFRM = Level_Road[level][k * 2 + 1];

		MakeIco(READYEVT, 160, 240, 17, 9);
		C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAMERUN;
	}

	/** The field (the lanes over the items, which sink into the ground), then one step of every live object. */
	private void GameShow() {
		cLib.getGameCanvas().WriteSprite(R.drawable.scr_grid, 160, 240, 0);
		for (int lane = 0; lane < C_MainMenuMemory.RoadHitStr.length; lane++)
			cLib.getGameCanvas().WriteSprite(LaneACT[C_MainMenuMemory.RoadHitStr[lane]], 18, lane * 32 + 16, 3);

		// Setting the flag to 2 makes the plane only once. It goes in slot 0 at Y -32, with X from
		// the level's row of Menu_PlaneChoiceX, and the plane music starts.
		if (C_MainMenuMemory.MakePlaneFlag == 1) {
			C_MainMenuMemory.MakePlaneFlag = 2;
			int row = Plane_LevelChoicePlaneY[C_MainMenuMemory.GameLevel];
			MakeIco(0, C_MenuIco.Menu_PlaneChoiceX[row][0], -32, 0, 5);
			C_Media.PlayMusic(C_Media.PL_MUSIC_PLANE);
		}
		// Objects step in slot order, so the plane moves before the bombs, the bombs before the
		// items, and the result panel last.
		for (C_MenuIco ico : cMemory.MenuIcoEVT) {
			if (ico.EVT.Valid)
				ico.STEP(cLib.getGameCanvas());
		}
	}

	/**
	 * The live item (slot 20..26) that an object reaches, or -1. With resting, only an item that
	 * is not sinking: TreeDownShow sinks an item one step a push.
	 */
	private int HitTree(C_MenuIco ico, boolean resting) {
		// Positions are 16.16 fixed point; shifting by 16 gives whole pixels, e.g. 0x00640000
		// gives 100.
		int x = ico.EVT.XVal >> 16;
		int y = ico.EVT.YVal >> 16;
		for (int i = 20; i < 27; i++) {
			C_MenuIco tree = cMemory.MenuIcoEVT[i];
			// Only live ctrl 4 objects are items. With resting set, an item already sinking
			// (TreeHitFlag non-zero) is passed over.
			if (!tree.EVT.Valid || tree.EVT.Ctrl != 4 || (resting && tree.TreeHitFlag != 0))
				continue;
			int type = C_MainMenuMemory.PlaneHitTypeStr[i - 20];
			// A hit needs Y within TREEHALFWIDTH and X no more than the item's X plus its type's
			// half height, so a type 2 item at X 100 takes any X up to 250. The first match in
			// slot order wins.
			if (Math.abs(y - (tree.EVT.YVal >> 16)) <= TREEHALFWIDTH && x <= (tree.EVT.XVal >> 16) + TreeHalfHeight[type])
				return i;
		}
		return -1;
	}

	private void GameHitCheck() {
		// Bombs live in slots 1..19, and only ctrl 1 ones are still falling.
		for (int i = 1; i < 20; i++) {
			C_MenuIco bomb = cMemory.MenuIcoEVT[i];
			if (!bomb.EVT.Valid || bomb.EVT.Ctrl != 1)
				continue;
			int tree = HitTree(bomb, true);
			if (tree < 0)
				continue;
			int type = C_MainMenuMemory.PlaneHitTypeStr[tree - 20];
			// One more sinking step for this item.
			C_MainMenuMemory.TreeHitActStr[tree - 20]++;
			cMemory.MenuIcoEVT[tree].TreeHitFlag = 1; // sinking: the other bombs below its top wait for its next rest

			int x = bomb.EVT.XVal >> 16;
			int y = bomb.EVT.YVal >> 16;
			// The bomb changes to ctrl 3 and its score is added before any effect is made. When
			// all 21 effect slots are busy, only pictures are lost, never score.
			bomb.SetEVTCtrl(3, 0);
			bomb.TreeHitFlag = bomb.EVTCur;
			bomb.EVTCur = 888;
			bomb.BombHitAct = 0;
			C_MainMenuMemory.GameTotalScore += bomb.BombScore;

			// A score popup at the bomb, carrying the bomb's score. It lands in slot 27 when no
			// other effect is live.
			C_MenuIco score = MakeEffect(x, y, 11);
			if (score != null) score.BombScore = bomb.BombScore;
			// Dust at the item, told whether the item is type 0 and which slot it belongs to.
			C_MenuIco dust = MakeEffect(cMemory.MenuIcoEVT[tree].EVT.XVal >> 16, cMemory.MenuIcoEVT[tree].EVT.YVal >> 16, 13);
			if (dust != null) {
				dust.TreeCurHit = type == 0 ? 0 : 1;
				dust.EVTCur = tree;
			}
			MakeEffect(x, y, 15);
			C_Media.PlaySound(C_Media.FIX_TREEHIT);
		}

		C_MenuIco plane = cMemory.MenuIcoEVT[0];
		// Slot 0 is the plane and ctrl 0 its flying state. Resting is false, so even a sinking
		// item stops it, and PlaneBombFlag limits this to once a game.
		if (plane.EVT.Valid && plane.EVT.Ctrl == 0 && C_MainMenuMemory.PlaneBombFlag == 0 && HitTree(plane, false) >= 0) {
			C_MainMenuMemory.PlaneBombFlag = 1;
			C_MainMenuMemory.GameCurWinLost = 1;
			if (C_MainMenuMemory.PlaneDownFlag == 0)
				C_MainMenuMemory.PlaneDownFlag = 1;
			C_Media.PlaySound(C_Media.FIX_PLANETREEHIT);
		}
	}

	private void GameEndINIT() {
		// A win is graded by bombs left: 0 gives 1, 1 gives 2, and 2 or more give the top grade 3.
		// A loss gives 0.
		if (C_MainMenuMemory.GameCurWinLost == 0)
			C_MainMenuMemory.SaveNewAssess = Math.min(3, 1 + C_MainMenuMemory.SavePlaneBombSum);
		else
			C_MainMenuMemory.SaveNewAssess = 0;
		// The result panel takes the fixed slot 111, and GameEndFlag 2 records that it has been
		// made.
		MakeIco(GAMEENDEVT, 167, 228, 16, 8);
		C_MainMenuMemory.GameEndFlag = 2;
		C_Media.StopMusic(C_Media.PL_MUSIC_PLANE);
		C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAME_LESS_END_RUN;
	}

	private void GameEXIT() {
		// Nothing is stored unless SaveScoreFlag is 1. GameINIT resets it, and the back key does
		// not set it.
		if (C_MainMenuMemory.SaveScoreFlag == 1) {
			if (C_MainMenuMemory.GameMenuChoice == 0) {
				// Score mode keeps the best total and the grade that came with it; an equal score
				// changes nothing.
				if (C_MainMenuMemory.GameTotalScore > C_MainMenuMemory.GameBestScore) {
					C_MainMenuMemory.GameBestScore = C_MainMenuMemory.GameTotalScore;
					C_MainMenuMemory.SaveOldAssess = C_MainMenuMemory.SaveNewAssess;
				}
			} else if (C_MainMenuMemory.GameCurWinLost == 0) {
				// A won stage opens the next one, capped at the last stage and never lowering what
				// is open. Winning 0-based level 4 with 4 open gives 5, and winning level 59 keeps
				// 59.
				C_MainMenuMemory.GameOpenLevel = Math.max(C_MainMenuMemory.GameOpenLevel, Math.min(C_MainMenuMemory.GameLevel + 1, LEVELMAX - 1));
			}
			// apply updates the in-memory preferences at once and writes to disk later, so a new
			// C_MainMenu in the same process reads the new values.
			mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
					.putInt("GameBestScore", C_MainMenuMemory.GameBestScore)
					.putInt("SaveOldAssess", C_MainMenuMemory.SaveOldAssess)
					.putInt("GameOpenLevel", C_MainMenuMemory.GameOpenLevel)
					.apply();
		}
		// 3 (排行榜) 需要線上排行榜, 與 4 一樣回到主選單
		if (C_MainMenuMemory.GameEndFlag == 5) {
			// GameEndFlag 5 shares the score as plain text through the system chooser, with no
			// chooser title.
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.app_name) + ": " + C_MainMenuMemory.GameTotalScore);
			mActivity.startActivity(Intent.createChooser(send, null));
		}
		C_Media.StopAllSound();
		C_Media.StopMusic(C_Media.PL_MUSIC_PLANE);
		// Every slot is cleared, so no object of this game steps again on the way back to the
		// menu.
		for (C_MenuIco ico : cMemory.MenuIcoEVT)
			ico.EVTCLR();
		C_MainMenuMemory.mMenuCtrl = C_MainMenuData.MENUINIT;
	}
}
