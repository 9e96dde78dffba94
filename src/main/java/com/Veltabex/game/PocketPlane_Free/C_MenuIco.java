/*
 * Runs the game's sprite events from one class: each tick EVTRUN picks a per-Ctrl method that
 * moves and animates the player's plane, dropped bombs, falling items, splashes, smoke, explosion
 * trails, score pop-ups, the get-ready countdown or the result panels. Instances sit in the shared
 * array C_MainMenu.cMemory.MenuIcoEVT and find each other by slot: slot 0 is read as the plane,
 * and the plane's tick spawns bombs into 1..19, trail explosions into 48..64 and smoke into
 * 95..99. Items at 20..26, splashes at 80..94 and the slots 100..106 checked by MakeShotLoadHit
 * are also scanned here. Round state passes through static fields of C_MainMenuMemory such as
 * PlaneDownFlag, RoadHitStr, GameEndFlag and mMenuCtrl. Positions and speeds are 16.16 fixed
 * point, so XVal >> 16 is the pixel and 65536 is one pixel per tick.
 */
package com.Veltabex.game.PocketPlane_Free;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_MenuIco extends GameEvent
{

	/**
	 * Library handle; every touch read and every WriteSprite in this class goes through getInput
	 * and getGameCanvas on it.
	 */
	private C_Lib   cLib;
	/**
	 * Type last passed to SetMenuIcoType. It picks the starting frame table only, because most
	 * per-Ctrl methods overwrite EVT.ACTPtr themselves on every tick.
	 */
	private int EVTType;
	private int DXVal;
	private int CurIdx;
	/**
	 * Pixel position saved at the end of each MenuIco00EXE and MenuIco02EXE tick.
	 */
	private int SaveX;
	private int SaveY;
	/**
	 * Frame index a Ctrl 12 event is held on, 0 or 1 for MenuIco1200's two images. MakeShotLoadHit
	 * also reads this field on slots 100..106 and widens its overlap window from 32 to 46 px when
	 * it is not 0.
	 */
	public int SaveCurFRM;	//存儲當前幀的原始值

	/**
	 * Tick or pass counter whose role depends on the Ctrl running. For the plane it counts screen
	 * passes and post-landing ticks, and MakeMissile turns it into a bomb's starting score. For
	 * the result panels any value of 1 or more means closing.
	 */
	public int CurTime = 0;
	/**
	 * For the flying plane, the wobble phase indexing Plane_DownX, 0..37. In MenuIco_OtherDown and
	 * MenuIco_OtherUp it is a state from 0 to 3 instead.
	 */
	public int PlaneAngleFlag = 0;
	/**
	 * Target X in pixels. MenuIco_PlaneFly steers toward it, and MenuIco_OtherDown and
	 * MenuIco_OtherUp bob around it.
	 */
	public int SaveCurXVal = 0;

	/**
	 * Selects which one-image table, MenuIco05 to MenuIco055, a Ctrl 5 event shows; values outside
	 * 0..5 keep the current table.
	 */
	public int ChoicePlaneAct = 0; // 飛機選取后的動畫動作
	/**
	 * On the plane, a nonzero value replaces the wobble with a climb toward SaveCurXVal. Values
	 * above 1 also count screen wraps to let pass before the next Menu_PlaneChoiceX step is taken.
	 */
	public int PlaneUp = 0;
	/**
	 * On the plane, a nonzero value means a dive toward SaveCurXVal. On a Ctrl 5 event it counts
	 * ticks instead, and is held at 60.
	 */
	public int PlaneDown = 0;
	/**
	 * Index into Plane_Speed, 0..10, giving the plane's Y speed.
	 */
	public int AddSpeed = 0; // 飛機的附加速度


	/**
	 * Own slot index, written by each spawner shown here. A bomb sets it to 888 once it reaches
	 * the ground.
	 */
	public int EVTCur = 0;
	/**
	 * Set to 1 by PlaneRoadHitCheck when the plane rolls onto a lane marked 2. From then on
	 * MenuIco00EXE runs the sinking branch, and smoke events stop drawing.
	 */
	public int PlaneWaterFlag = 0;
	/**
	 * Chooses between the two hit animations in MenuIco03EXE and MenuIco0eEXE. MakeShotLoadHit
	 * sets it to 1 for a lane marked 2, and MakePlaneBombShow sets it to 1 on every trail event.
	 */
	public int BombHitAct = 0;
	/**
	 * Score a bomb carries. It starts at the plane's CurTime times 10 and MakeFollowScore adds one
	 * per tick.
	 */
	public int BombScore = 0;
	/**
	 * 0 until the plane first touches the road, 1 while it rolls (explosion sound played), 2 once
	 * it has stopped (crowd sound played). MakeSmokeFog stops spawning at 2.
	 */
	public int PlaneDownRoadFlag = 0;
	/**
	 * Counts 0..9; a smoke puff is spawned each time it wraps.
	 */
	public int MakeSmokeFogTime = 0;

	/**
	 * Only states 0, 1 and 2 are used by TreeDownShow. For a gas event MenuIco0dEXE reads 0 as
	 * tree gas and anything else as stone gas.
	 */
	public int TreeCurHit = 0; // 物品下落 撞擊前 下降的加速
	/**
	 * On an item, a 0/1 latch in TreeDownShow. On a bomb, the bomb's own slot index, written when
	 * it lands and compared with EVTCur in MenuIco03EXE.
	 */
	public int TreeHitFlag = 0;// 物品下落 回收控制段
	public int SaveCurTreeHitX = 0;
	public int TreeStoneHitTotal = 0;
	

	/**
	 * Counts 0..4 while the plane is marked to explode; a trail explosion spawns on each wrap to
	 * 0.
	 */
	public int MakePlaneBombTime = 0;
	/**
	 * Scale of a result panel, 0 to about 1. Every sprite offset in the Write methods is
	 * multiplied by it, so the panel grows out of and shrinks back into the point 167, 228.
	 */
	public float MenuSmall = 0;
	/**
	 * Blink counter for items of type 1 to 3 in MenuIco04EXE; each type wraps it at its own
	 * period.
	 */
	public float StoneEyeTime = 0;

	static private final int MenuIco_CmpY[] = {60, 80, 100, 120, 140, 160, 180, 200, 220, 240, 260, 280, 300, 320, 340, 360, 380, 400, 420, 440, 460, 480};
	static private final int MenuIco_CmpY_Choice[] = {0, 1, 0, 1, 0, 1, 0, 1, 0};
	
	public static final int ICOCONTINUEBTN = 11;
	public static final int ICOHITMOUSEBTN = 6;
	public static final int ICOCRAZYMATCHBTN = 7;
	public static final int ICOCRAZYMOUSE = 0;
	/**
	 * The Ctrl value MakeMissile gives a new bomb, so bombs run MenuIco01EXE.
	 */
	public static final int ICOHITMOUSE = 1;
	public static final int ICOCRAZYMATCH = 2;
	public static final int ICOECRAZYMOUSE = 3;
	public static final int ICOEHITMOUSE = 4;
	public static final int ICOECRAZYMATCH = 5;
	public static final int ICOSCORELISTBTN = 8;
	public static final int ICONEWGAMEBTN = 10;
	public static final int ICOGAMESETTINGBTN = 9;
	public static final int ICOGAMEQUITBTN = 12;
	public static final int ICOGAMESTARTBTN = 13;

	/**
	 * Digit sprites 0..9 indexed by the digit value; Challenges_Write uses them.
	 */
	private static final int Plane_Number01Act[] = {R.drawable.act_writeend00, R.drawable.act_writeend01, R.drawable.act_writeend02, R.drawable.act_writeend03, R.drawable.act_writeend04, R.drawable.act_writeend05, R.drawable.act_writeend06, R.drawable.act_writeend07, R.drawable.act_writeend08, R.drawable.act_writeend09, };
	/**
	 * Digit sprites 0..9 MakeFollowScore draws beside a falling bomb.
	 */
	private static final int Plane_FollowScoreNum[] = {R.drawable.act_number17, R.drawable.act_number18, R.drawable.act_number19, R.drawable.act_number1a, R.drawable.act_number1b, R.drawable.act_number1c, R.drawable.act_number1d, R.drawable.act_number1e, R.drawable.act_number1f, R.drawable.act_number20,};
	/**
	 * Ones-digit sprites for the Ctrl 11 score pop-up; they are the same drawables as MenuIco0b00,
	 * so both digits share one art set.
	 */
	private static final int Plane_UpScoreNum[] = {R.drawable.act_number0d, R.drawable.act_number0e, R.drawable.act_number0f, R.drawable.act_number10, R.drawable.act_number11, R.drawable.act_number12, R.drawable.act_number13, R.drawable.act_number14, R.drawable.act_number15, R.drawable.act_number16,};
	/**
	 * Digit sprites 0..9 for the best-score panel's level and score numbers.
	 */
	private static final int Plane_NumberAct_Best[] = {R.drawable.act_bestscore00, R.drawable.act_bestscore01, R.drawable.act_bestscore02, R.drawable.act_bestscore03, R.drawable.act_bestscore04, R.drawable.act_bestscore05, R.drawable.act_bestscore06, R.drawable.act_bestscore07, R.drawable.act_bestscore08, R.drawable.act_bestscore09,};
	/**
	 * Wobble curve for the flying plane. MenuIco_PlaneFly moves X by the difference of consecutive
	 * entries, so at phase 21 the plane is 243 - 257 = 14 px left of its phase-0 X. When the phase
	 * wraps after entry 37 it ends 243 - 245 = 2 px left.
	 */
	private static final int Plane_DownX[] = {243, 243, 243, 243, 244, 244, 245, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 255, 256, 256, 257, 257, 256, 256, 255, 255, 254, 253, 252, 251, 250, 249, 248, 247, 246, 245, 245, 244, 244};
	/**
	 * Y speeds indexed by AddSpeed. 15 * 4096 is 0.9375 px per tick, 16 * 4096 is exactly 1 px,
	 * and the last entry is 10 px.
	 */
	private static final int Plane_Speed[] = { 
	15 * 4096, 16 * 4096, 16 * 4096 * 2, 16 * 4096 * 3, 
	16 * 4096 * 4, 16 * 4096 * 5, 16 * 4096 * 6, 16 * 4096 * 7, 
	16 * 4096 * 8, 16 * 4096 * 9, 16 * 4096 * 10
	};
	/**
	 * Preset X positions the plane steps through, one per screen pass. The row comes from
	 * C_MainMenu.Plane_LevelChoicePlaneY for the level, and the column is CurTime after that pass,
	 * 1..5.
	 */
	public static final int Menu_PlaneChoiceX[][] = {
	{293, 264, 204, 154, 78, 36}, 
	{293, 250, 190, 130, 60, 36},
	};
	/**
	 * X where a fallen item comes to rest, indexed by item type (row) and TreeHitActStr (column).
	 * The last entry of each row is also the X at or below which MenuIco04EXE clears the item, for
	 * example -64 for type 0 and -154 for type 3.
	 */
	public static final int TreeShowX[][] = {
	{26, -4, -34, -64}, 
	{26, -4, -34, -64, -94}, 
	{26, -4, -34, -64, -94, -124}, 
	{26, -4, -34, -64, -94, -124, -154}, 
	};
	
	/**
	 * Touch boxes in pixels. Row 0 is x 125..165 and row 1 is x 65..106, both y 166..303; they are
	 * the two crash-panel buttons. Rows 2 and 3 are single OK buttons at x 102..139 (y 170..303)
	 * and x 65..103 (y 168..303), used by GameEndTouch_OK.
	 */
	private static final int GameEnd_TouchX[][] = {{16 * 7 + 13, 16 * 10 + 5}, {16 * 4 + 1, 16 * 6 + 10}, {16 * 6 + 6, 16 * 8 + 11}, {16 * 4 + 1, 16 * 6 + 7}};
	private static final int GameEnd_TouchY[][] = {{303 - 137, 166 + 137}, {303 - 137, 166 + 137}, {303 - 133, 170 + 133}, {303 - 135, 168 + 135}};
	/**
	 * Three boxes for BestGameEndTouch, each x 43..86. Their y ranges are 101..185, 194..277 and
	 * 281..364.
	 */
	private static final int BestGameEnd_TouchX[][] = {{16 * 2 + 11, 16 * 5 + 6}, {16 * 2 + 11, 16 * 5 + 6}, {16 * 2 + 11, 16 * 5 + 6}};
	private static final int BestGameEnd_TouchY[][] = {{303 - 202, 101 + 84}, {303 - 109, 194 + 83}, {303 - 22, 281 + 83}};
	
	/**
	 * Plane frames. MenuIco_PlaneDown and the water branch hold frame 10, the last one, while the
	 * plane descends or sinks.
	 */
	private static final int MenuIco0000[] = { 
	R.drawable.act_plane04, R.drawable.act_plane03, R.drawable.act_plane02, R.drawable.act_plane02, 
	R.drawable.act_plane03, R.drawable.act_plane04, R.drawable.act_plane05, R.drawable.act_plane06, 
	R.drawable.act_plane06, R.drawable.act_plane05, R.drawable.act_play05,
	};
	
	/**
	 * Exhaust frames played by smoke events (Ctrl 12).
	 */
	private static final int MenuIco00Fire[] = { 
	R.drawable.act_gas00, R.drawable.act_gas01, R.drawable.act_gas02, R.drawable.act_gas03, 
	R.drawable.act_gas04, R.drawable.act_gas05, 
	};
	
	private static final int MenuIco0001[] = { R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, R.drawable.act_shot00, };
	/**
	 * Ten copies of one image. MenuIco_PlaneDown sets MaxFRM to this length while the plane rolls
	 * on the road.
	 */
	private static final int MenuIco0002[] = {
	R.drawable.act_play01, R.drawable.act_play01, R.drawable.act_play01, 
	R.drawable.act_play01, R.drawable.act_play01, R.drawable.act_play01, 
	R.drawable.act_play01, R.drawable.act_play01, R.drawable.act_play01, 
	R.drawable.act_play01, 
	};
	private static final int MenuIco0100[] = {
	R.drawable.act_play00, R.drawable.act_play00, R.drawable.act_play00, 
	R.drawable.act_play00, R.drawable.act_play00, 
	};
	/**
	 * Ground-impact frames a landed bomb plays when BombHitAct is 0.
	 */
	private static final int MenuIco0200[] = { 
	R.drawable.act_shotbomb00, R.drawable.act_shotbomb01, R.drawable.act_shotbomb02, R.drawable.act_shotbomb03, R.drawable.act_shotbomb04, R.drawable.act_shotbomb05, R.drawable.act_shotbomb06, R.drawable.act_shotbomb07, R.drawable.act_shotbomb08, 
	};
	/**
	 * Water-impact frames; MenuIco03EXE plays them with MaxCNT 4, so four frames last 16 ticks.
	 */
	private static final int MenuIco0201[] = { 
	R.drawable.act_waterbomb00, R.drawable.act_waterbomb01, R.drawable.act_waterbomb03, R.drawable.act_waterbomb04, 
	};
	/**
	 * Item images for types 0..3, padded with zero entries of the kind listed after the explosion
	 * in MenuIco0900.
	 */
	private static final int MenuIco0300[] = { R.drawable.act_tool0a, R.drawable.act_tool0a, R.drawable.act_tool0a, 0, 0, 0, };
	private static final int MenuIco0301[] = { R.drawable.act_tool07, R.drawable.act_tool07, R.drawable.act_tool07, R.drawable.act_tool07, 0, 0, };
	private static final int MenuIco0302[] = { R.drawable.act_tool08, R.drawable.act_tool08, R.drawable.act_tool08, R.drawable.act_tool08, R.drawable.act_tool08, 0, 0, };
	private static final int MenuIco0303[] = { R.drawable.act_tool09, R.drawable.act_tool09, R.drawable.act_tool09, R.drawable.act_tool09, R.drawable.act_tool09, R.drawable.act_tool09, R.drawable.act_tool09, R.drawable.act_tool09, };
	
	private static final int MenuIco0400[] = { 0, };
	
	/**
	 * The six single images MenuIco05EXE chooses from by ChoicePlaneAct.
	 */
	private static final int MenuIco0500[] = { R.drawable.act_shot01, };
	private static final int MenuIco0501[] = { R.drawable.act_tool01, };
	private static final int MenuIco0502[] = { R.drawable.act_tool00, };
	private static final int MenuIco0503[] = { R.drawable.act_tool04, };
	private static final int MenuIco0504[] = { R.drawable.act_tool02, };
	private static final int MenuIco0505[] = { R.drawable.act_tool03, };
	
	/**
	 * Explosion frames for Ctrl 6 events; the event clears itself when they end.
	 */
	private static final int MenuIco0600[] = {
	R.drawable.act_planebomb00, R.drawable.act_planebomb01, R.drawable.act_planebomb02, R.drawable.act_planebomb03, 
	R.drawable.act_planebomb04, R.drawable.act_planebomb05, R.drawable.act_planebomb06, R.drawable.act_planebomb07,
	R.drawable.act_planebomb08, R.drawable.act_planebomb09, R.drawable.act_planebomb0a, R.drawable.act_planebomb0b,
	R.drawable.act_planebomb0c,
	};
	
	private static final int MenuIco0700[] = { R.drawable.act_play04, };
	
	private static final int MenuIco0800[] = { R.drawable.act_water01, };
	
	// 13 幀爆炸後接 60 個空幀
	private static final int MenuIco0900[] = { 
	R.drawable.act_planebomb00, R.drawable.act_planebomb01, R.drawable.act_planebomb02, R.drawable.act_planebomb03, R.drawable.act_planebomb04, R.drawable.act_planebomb05, R.drawable.act_planebomb06,
	R.drawable.act_planebomb07, R.drawable.act_planebomb08, R.drawable.act_planebomb09, R.drawable.act_planebomb0a, R.drawable.act_planebomb0b, R.drawable.act_planebomb0c,
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	};
	
	/**
	 * Single image for Ctrl 10 events.
	 */
	private static final int MenuIco0a00[] = { R.drawable.act_water02, };
	
	/**
	 * Tens-digit frames for the score pop-up; MenuIco0bEXE sets CurFRM to the digit, so frame n
	 * shows n.
	 */
	private static final int MenuIco0b00[] = {
	R.drawable.act_number0d, R.drawable.act_number0e, R.drawable.act_number0f, R.drawable.act_number10, 
	R.drawable.act_number11, R.drawable.act_number12, R.drawable.act_number13, R.drawable.act_number14, 
	R.drawable.act_number15, R.drawable.act_number16,
	};
	/**
	 * Eight tree-gas frames listed twice. Row 13 of BitMenuIcoEVT holds 1 and 15.
	 */
	private static final int MenuIco0d00[] = { 
	R.drawable.act_treedowngas00, R.drawable.act_treedowngas01, R.drawable.act_treedowngas02, R.drawable.act_treedowngas03, 
	R.drawable.act_treedowngas04, R.drawable.act_treedowngas05, R.drawable.act_treedowngas06, R.drawable.act_treedowngas07,
	R.drawable.act_treedowngas00, R.drawable.act_treedowngas01, R.drawable.act_treedowngas02, R.drawable.act_treedowngas03, 
	R.drawable.act_treedowngas04, R.drawable.act_treedowngas05, R.drawable.act_treedowngas06, R.drawable.act_treedowngas07,
	};
	/**
	 * Stone-gas variant of MenuIco0d00, used when TreeCurHit is not 0.
	 */
	private static final int MenuIco0d01[] = { 
	R.drawable.act_stonedowngas00, R.drawable.act_stonedowngas01, R.drawable.act_stonedowngas02, R.drawable.act_stonedowngas03,
	R.drawable.act_stonedowngas04, R.drawable.act_stonedowngas05, R.drawable.act_stonedowngas06, R.drawable.act_stonedowngas07,
	R.drawable.act_stonedowngas00, R.drawable.act_stonedowngas01, R.drawable.act_stonedowngas02, R.drawable.act_stonedowngas03, 
	R.drawable.act_stonedowngas04, R.drawable.act_stonedowngas05, R.drawable.act_stonedowngas06, R.drawable.act_stonedowngas07,
	};
	private static final int MenuIco0e00[] = { R.drawable.act_shotbomb00, R.drawable.act_shotbomb01, R.drawable.act_shotbomb02, R.drawable.act_shotbomb03,
			R.drawable.act_shotbomb04, R.drawable.act_shotbomb05, R.drawable.act_shotbomb06, R.drawable.act_shotbomb07, R.drawable.act_shotbomb08, };
	/**
	 * Plane explosion frames a trail event plays when BombHitAct is 0, with MaxCNT 2.
	 */
	private static final int MenuIco0e01[] = { 
	R.drawable.act_planebomb00, R.drawable.act_planebomb01, R.drawable.act_planebomb02, R.drawable.act_planebomb03,
	R.drawable.act_planebomb04, R.drawable.act_planebomb05, R.drawable.act_planebomb06, R.drawable.act_planebomb07, 
	R.drawable.act_planebomb08, R.drawable.act_planebomb09, R.drawable.act_planebomb0a, R.drawable.act_planebomb0b,
	R.drawable.act_planebomb0c, 
	};
	/**
	 * Sixteen hit frames; row 15 of BitMenuIcoEVT holds 1 and 16.
	 */
	private static final int MenuIco0f00[] = { R.drawable.act_toolhit00, R.drawable.act_toolhit01, R.drawable.act_toolhit02, R.drawable.act_toolhit03,
			R.drawable.act_toolhit04, R.drawable.act_toolhit05, R.drawable.act_toolhit06, R.drawable.act_toolhit07, R.drawable.act_toolhit08, R.drawable.act_toolhit09,
			R.drawable.act_toolhit0a, R.drawable.act_toolhit0b, R.drawable.act_toolhit0c, R.drawable.act_toolhit0d, R.drawable.act_toolhit0e,
			R.drawable.act_toolhit0f };
	
	/**
	 * Backdrop image kept on the Ctrl 16 result-screen event.
	 */
	private static final int MenuIco1000[] = { R.drawable.act_gameend04, };
	
	/**
	 * Six frames alternating zero and the get-ready image; row 17 holds 16 and 6, and MenuIco11EXE
	 * plays its sounds on frames 1, 3 and 5.
	 */
	private static final int MenuIco1100[] = { 0, 
	R.drawable.act_getready00, 0, 
	R.drawable.act_getready00, 0, 
	R.drawable.act_getready00 
	};
	/**
	 * Two images; MenuIco12EXE holds the frame at SaveCurFRM.
	 */
	private static final int MenuIco1200[] = { R.drawable.act_tool0b, R.drawable.act_tool0c, };
	
	/**
	 * Every 2D table here repeats one frame list in all 20 rows, so whichever row is used the same
	 * frames play.
	 */
	private static final int MenuIco00[][] = {
	MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000,
	MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, MenuIco0000, };
	private static final int MenuIcoDown[][] = {
	MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001,
	MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, MenuIco0001, };
	/**
	 * Frame table set while the plane is on the road.
	 */
	private static final int MenuIcoRoad[][] = {
	MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, 
	MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, MenuIco0002, };
	private static final int MenuIco01[][] = {
	MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100,
	MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, MenuIco0100, };
	/**
	 * Table MenuIco03EXE uses for a bomb's ground impact.
	 */
	private static final int MenuIco02[][] = {
	MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200,
	MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, MenuIco0200, };
	private static final int MenuIco021[][] = {
	MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, 
	MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, MenuIco0201, };
	private static final int MenuIco03[][] = {
	MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300,
	MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, MenuIco0300, };
	private static final int MenuIco031[][] = {
	MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301,
	MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, MenuIco0301, };
	private static final int MenuIco032[][] = {
	MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302,
	MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, MenuIco0302, };
	private static final int MenuIco033[][] = {
	MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303,
	MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, MenuIco0303, };
	private static final int MenuIco04[][] = {
	MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400,
	MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, MenuIco0400, };
	private static final int MenuIco05[][] = {
	MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500,
	MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, MenuIco0500, };
	private static final int MenuIco051[][] = {
	MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501,
	MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, MenuIco0501, };
	private static final int MenuIco052[][] = {
	MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502,
	MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, MenuIco0502, };
	private static final int MenuIco053[][] = {
	MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503,
	MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, MenuIco0503, };
	private static final int MenuIco054[][] = {
	MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504,
	MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, MenuIco0504, };
	private static final int MenuIco055[][] = {
	MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505,
	MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, MenuIco0505, };
	private static final int MenuIco06[][] = {
	MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600,
	MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, MenuIco0600, };
	private static final int MenuIco07[][] = {
	MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700,
	MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, MenuIco0700, };
	private static final int MenuIco08[][] = {
	MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800,
	MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, MenuIco0800, };
	private static final int MenuIco09[][] = {
	MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900,
	MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, MenuIco0900, };
	private static final int MenuIco0a[][] = {
	MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00,
	MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, MenuIco0a00, };
	private static final int MenuIco0b[][] = {
	MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00,
	MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, MenuIco0b00, };
	private static final int MenuIco0c[][] = {
	MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire,
	MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, MenuIco00Fire, };
	private static final int MenuIco0d[][] = {
	MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00,
	MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, MenuIco0d00, };
	private static final int MenuIco0dStone[][] = {
	MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01,
	MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, MenuIco0d01, };
	private static final int MenuIco0e[][] = {
	MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00,
	MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, MenuIco0e00, };
	private static final int MenuIco0e01ACT[][] = {
	MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01,
	MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, MenuIco0e01, };
	private static final int MenuIco0f[][] = {
	MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, 
	MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, MenuIco0f00, };
	private static final int MenuIco10[][] = {
	MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000,
	MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, MenuIco1000, };
	private static final int MenuIco11[][] = {
	MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100,
	MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, MenuIco1100, };
	private static final int MenuIco12[][] = {
	MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200,
	MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, MenuIco1200, };
	
	public static final int MSG_MENUICOCLR  			= ( 9);
	/**
	 * One row per Ctrl value 0..18. The last two values pair a tick count per frame with a frame
	 * count, as row 9's 2 and 13 match the existing note in MenuIco09EXE. MenuIco03EXE,
	 * MenuIco0eEXE and MenuIco_PlaneDown set EVT.MaxFRM or EVT.MaxCNT directly while they run.
	 */
	public static final int BitMenuIcoEVT[][] = 
	{
	{0, 0, 0, 0, 0, 0, 4,9, },
	{0, 0, 0, 0, 0, 0, 4,2, },
	{0, 0, 0, 0, 0, 0, 2,5, },
	{0, 0, 0, 0, 0, 0, 4,9, },
	{0, 0, 0, 0, 0, 0, 16,1, },
	{0, 0, 0, 0, 0, 0, 16,1, },
	{0, 0, 0, 0, 0, 0, 2,12, },
	{0, 0, 0, 0, 0, 0, 16,1, },
	{0, 0, 0, 0, 0, 0, 16,1, },
	{0, 0, 0, 0, 0, 0, 2,13, },
	{0, 0, 0, 0, 0, 0, 16,1, },
	{0, 0, 0, 0, 0, 0, 16,1, },
	{0, 0, 0, 0, 0, 0, 6,6, },
	{0, 0, 0, 0, 0, 0, 1,15, },
	{0, 0, 0, 0, 0, 0, 4,8, },
	{0, 0, 0, 0, 0, 0, 1,16, },
	{0, 0, 0, 0, 0, 0, 16,1, },
	{0, 0, 0, 0, 0, 0, 16,6, },
	{0, 0, 0, 0, 0, 0, 8,1, },
	};

	/**
	 * Every instance starts with the plane's frame table and this class's EVT table, whatever role
	 * a spawner later gives it.
	 */
	public C_MenuIco(C_Lib lib)
	{
		cLib = lib;
		EVTType = 0;
		EVT.ACTPtr = MenuIco00;	
		EVT.EVTPtr = BitMenuIcoEVT;
	}
	
	/**
	 * Maps a type 0..18 to a frame table. Any other value stores the type but leaves EVT.ACTPtr as
	 * it was.
	 */
	public void SetMenuIcoType(int type)
	{
		EVTType = type;
		switch (EVTType)
		{
			case 0:
				EVT.ACTPtr = MenuIco00;
				break;
			case 1:
				EVT.ACTPtr = MenuIco01;
				break;
			case 2:
				EVT.ACTPtr = MenuIco00;
				break;
			case 3:
				EVT.ACTPtr = MenuIco03;
				break;
			case 4:
				EVT.ACTPtr = MenuIco04;
				break;
			case 5:
				EVT.ACTPtr = MenuIco05;
				break;
			case 6:
				EVT.ACTPtr = MenuIco06;
				break;
			case 7:
				EVT.ACTPtr = MenuIco07;
				break;
			case 8:
				EVT.ACTPtr = MenuIco08;
				break;
			case 9:
				EVT.ACTPtr = MenuIco09;
				break;
			case 10:
				EVT.ACTPtr = MenuIco0a;
				break;
			case 11:
				EVT.ACTPtr = MenuIco0b;
				break;
			case 12:
				EVT.ACTPtr = MenuIco0c;
				break;
			case 13:
				EVT.ACTPtr = MenuIco0d;
				break;
			case 14:
				EVT.ACTPtr = MenuIco0e;
				break;
			case 15:
				EVT.ACTPtr = MenuIco0f;
				break;
			case 16:
				EVT.ACTPtr = MenuIco10;
				break;
			case 17:
				EVT.ACTPtr = MenuIco11;
				break;
			case 18:
				EVT.ACTPtr = MenuIco12;
				break;
		}
	}
	
	public void SetMenuIcoDXVal(int val)
	{
		DXVal = val;
	}
	/**
	 * Called once per tick for this event; it runs the method whose number equals EVT.Ctrl. Values
	 * outside 0..18 do nothing, and a Ctrl changed by SetEVTCtrl or a direct write takes effect on
	 * the next call.
	 */
	@Override
	public void EVTRUN()
	{
		switch (EVT.Ctrl)
		{
			case 0:
				MenuIco00EXE();
				break;
			case 1:
				MenuIco01EXE();
				break;
			case 2:
				MenuIco02EXE();
				break;
			case 3:
				MenuIco03EXE();
				break;
			case 4:
				MenuIco04EXE();
				break;
			case 5:
				MenuIco05EXE();
				break;
			case 6:
				MenuIco06EXE();
				break;
			case 7:
				MenuIco07EXE();
				break;
			case 8:
				MenuIco08EXE();
				break;
			case 9:
				MenuIco09EXE();
				break;
			case 10:
				MenuIco0aEXE();
				break;
			case 11:
				MenuIco0bEXE();
				break;
			case 12:
				MenuIco0cEXE();
				break;
			case 13:
				MenuIco0dEXE();
				break;
			case 14:
				MenuIco0eEXE();
				break;
			case 15:
				MenuIco0fEXE();
				break;
			case 16:
				MenuIco10EXE();
				break;
			case 17:
				MenuIco11EXE();
				break;
			case 18:
				MenuIco12EXE();
				break;
		}
	}
	
	/**
	 * Plane tick. It decides whether the round has entered its descent, then flies, descends or
	 * sinks, and finally reads touch input and spawns smoke and trail events from the new
	 * position.
	 */
	public void MenuIco00EXE()
	{

		// Runs first so a board cleared of items sets PlaneDownFlag before this tick's fly or
		// descend choice.
		CHKTreeStoneClr();

		EVT.ACTPtr = MenuIco00;

		if (PlaneWaterFlag == 0)
		{

			// With no bombs left and none still falling in slots 1..19, the engine is switched off
			// once and the descent starts. Reaching PlaneDownFlag 1 this way or through
			// CHKTreeStoneClr has the same effect.
			if (C_MainMenuMemory.SavePlaneBombSum == 0)
			{
				int BombLive = PlaneDownBomb_JC();

				if (C_MainMenuMemory.PlaneDownFlag == 0 && BombLive == 0)
				{ // 投彈完
					C_Media.StopMusic(C_Media.PL_MUSIC_PLANE);
					C_Media.PlaySound(C_Media.FIX_ENGINEOFF);
					C_MainMenuMemory.PlaneDownFlag = 1;
				}
			}

			// Covers both 1 (descending) and 2 (on the road); MenuIco_PlaneDown tells them apart.
			if (C_MainMenuMemory.PlaneDownFlag >= 1)
			{
				MenuIco_PlaneDown();
			}
			else
			{
				MenuIco_PlaneFly();
			}
		}
		else
		{// 落水
			// Sinking branch: the round counts as lost, the plane holds its last frame and drifts
			// 1 px per tick toward lower X.
			C_MainMenuMemory.GameCurWinLost = 1; // 失敗
			EVT.Attrib = 0;
			EVT.CurFRM = 10;
			EVT.CurCNT = 0;
			EVT.YAdc = 0;
			EVT.XAdc = 0;
			EVT.YInc = 0;
			EVT.XInc = -16 * 4096;
			CurTime++;

			// After 20 sinking ticks the game-end flag is raised once. The event keeps running
			// until tick 120, when it stops the water music, resets its counters and clears
			// itself.
			if (CurTime >= 20)
			{
				if (C_MainMenuMemory.GameEndFlag == 0)
				{
					C_MainMenuMemory.GameEndFlag = 1; // 遊戲失敗
				}
			}
			if (CurTime >= 120)
			{
				C_Media.StopMusic(C_Media.PL_MUSIC_WATER);
				CurTime = 0;
				PlaneAngleFlag = 0;
				EVTCLR();
			}
		}

		// These run after the movement step so the bomb, smoke and trail spawns use this tick's
		// plane position.
		CtrlBTN00EXE();
		MakeSmokeFog();
		MakePlaneBombShow();

		SaveX = EVT.XVal >> 16;
		SaveY = EVT.YVal >> 16;
	}
	
	/**
	 * Bomb tick. It keeps pace with the plane's Y speed, shows its running score and falls until X
	 * 36, where it turns into an impact event.
	 */
	public void MenuIco01EXE()
	{
		EVT.ACTPtr = MenuIco01;
		int MenuIco01CurY = EVT.YVal >> 16;
		EVT.XAdc = -6 * 4096;
		// Copying slot 0's YInc each tick keeps the bomb level with the plane across speed
		// changes.
		EVT.YInc = C_MainMenu.cMemory.MenuIcoEVT[0].EVT.YInc;
		// Wraps the bomb from Y 490 back to -32, just as the plane wraps at 500.
		if (MenuIco01CurY >= 490)
		{
			EVT.YVal = -32 * 65536;
		}
		
		MakeFollowScore();
		
		// On reaching X 36 the bomb plays its impact sound, switches to Ctrl 3 and stores its own
		// slot in TreeHitFlag.
		if ((EVT.XVal >> 16) <= 36)
		{
			C_Media.PlaySound(C_Media.FIX_HITGRASS);
			this.SetEVTCtrl(3, 0);
			// 撞擊到世界物品
			C_MainMenu.cMemory.MenuIcoEVT[EVTCur].TreeHitFlag = EVTCur;

			// 888 matches no slot, so in MenuIco03EXE EVTCur differs from TreeHitFlag and the
			// impact's motion is taken from slot TreeHitFlag.
			EVTCur = 888;
			// Sets BombHitAct for the Ctrl 3 animation, and may mark this lane 3 first.
			MakeShotLoadHit();

		}
	}
	
	/**
	 * Moves 64 * 1024, that is 1 px, toward lower X each tick and hands the event to Ctrl 0 once X
	 * reaches 0.
	 */
	public void MenuIco02EXE()
	{
		EVT.ACTPtr = MenuIco00;
		EVT.XVal -= 64 * 1024;
		int curX = EVT.XVal >> 16;

		if (curX <= 0)
		{
			SetEVTCtrl(0, 0);

		}
		SaveX = EVT.XVal >> 16;
		SaveY = EVT.YVal >> 16;
	}
	
	/**
	 * Bomb impact. It plays the ground or water frames chosen by BombHitAct and clears itself when
	 * they end.
	 */
	public void MenuIco03EXE()
	{
		// 自己 撞上 物品的動畫，放這個號碼是為了避免計算碰撞到自己
		EVT.Flag = 888;
		// The Flag of 888 set here is the value the existing comment explains; this method does
		// not read it back.
		EVT.Attrib = 8;

		if (BombHitAct == 0)
		{
			EVT.ACTPtr = MenuIco02;
		}
		else
		{
			// Water case: four frames at four ticks each, with X forced to 26 every tick.
			EVT.MaxCNT = 4;
			EVT.MaxFRM = MenuIco021[0].length;
			EVT.ACTPtr = MenuIco021;
			// Pins the water splash at X 26.
			EVT.XVal = 26 * 65536;
		}

		// 樹木封包計算
		if (EVTCur != TreeHitFlag)
		{
			// While the impact sits above X 36 it moves at half the velocity of event TreeHitFlag.
			// At or below 36 it stands still, which includes the water splash pinned at 26.
			if ((EVT.XVal >> 16) > 36)
			{
				EVT.XInc = C_MainMenu.cMemory.MenuIcoEVT[TreeHitFlag].EVT.XInc >> 1;
				EVT.YInc = C_MainMenu.cMemory.MenuIcoEVT[TreeHitFlag].EVT.YInc >> 1;
			}
			else
			{
				EVT.XInc = 0;
				EVT.YInc = 0;
			}
		}

		if (CHKEVTACTEnd()) EVTCLR();
	}

	/**
	 * Item tick. It picks the item's image by type, blinks an eye sprite on types 1 to 3, clears
	 * the item once it passes its type's last TreeShowX entry, then lets TreeDownShow settle its
	 * X.
	 */
	public void MenuIco04EXE()
	{

		// Items carry Flag 20 or more, so Flag - 20 indexes the per-item tables in
		// C_MainMenuMemory.
		int TreeHit = C_MainMenuMemory.PlaneHitTypeStr[EVT.Flag - 20];
		int CurX = EVT.XVal >> 16;
		int CurY = EVT.YVal >> 16;
		int CmpX;

		switch (TreeHit)
		{
			case 0: // 物品的動畫
				EVT.ACTPtr = MenuIco03;

				CmpX = TreeShowX[0][3];
				if (CurX <= CmpX) EVTCLR();
				break;

			case 1:
				EVT.ACTPtr = MenuIco031;
				// StoneEyeTime runs 0..199 here, and the eye is drawn while it is 190..199: 10
				// ticks in every 200. Types 2 and 3 use periods of 250 and 300 with the same
				// 10-tick window.
				StoneEyeTime++;
				if (StoneEyeTime >= 200) StoneEyeTime = 0;
				if (StoneEyeTime >= 190)
				{
					cLib.getGameCanvas().WriteSprite(R.drawable.act_eye00, CurX, CurY, 2);
				}
				CmpX = TreeShowX[1][4];
				if (CurX <= CmpX) EVTCLR();
				break;
			case 2:
				EVT.ACTPtr = MenuIco032;
				CmpX = TreeShowX[2][5];
				StoneEyeTime++;
				if (StoneEyeTime >= 250) StoneEyeTime = 0;
				if (StoneEyeTime >= 240)
				{
					cLib.getGameCanvas().WriteSprite(R.drawable.act_eye01, CurX, CurY, 2);
				}
				if (CurX <= CmpX) EVTCLR();
				break;
			case 3:
				EVT.ACTPtr = MenuIco033;
				StoneEyeTime++;
				if (StoneEyeTime >= 300) StoneEyeTime = 0;
				if (StoneEyeTime >= 290)
				{
					cLib.getGameCanvas().WriteSprite(R.drawable.act_eye02, CurX, CurY, 2);
				}
				CmpX = TreeShowX[3][6];
				if (CurX <= CmpX) EVTCLR();
				break;
		}

		// 滾動的動畫
		TreeDownShow();
	}
	
	/**
	 * One-image event that, after 60 ticks, starts bobbing around its X through MenuIco_OtherDown.
	 */
	public void MenuIco05EXE()
	{
		switch(ChoicePlaneAct)
		{
		case 0:
			EVT.ACTPtr = MenuIco05;
			break;
		case 1:
			EVT.ACTPtr = MenuIco051;
			break;
		case 2:
			EVT.ACTPtr = MenuIco052;
			break;
		case 3:
			EVT.ACTPtr = MenuIco054;
			break;
		case 4:
			EVT.ACTPtr = MenuIco055;
			break;
		case 5:
			EVT.ACTPtr = MenuIco053;
			break;
		}
		
		// Held at 60 so the counter cannot grow without bound while the bob runs every tick.
		PlaneDown++;
		if(PlaneDown >= 60)
		{
			PlaneDown = 60;
			MenuIco_OtherDown();
		}
	}

	/**
	 * Plays the explosion once, then clears itself.
	 */
	public void MenuIco06EXE()
	{
		EVT.ACTPtr = MenuIco06;
		EVT.Flag = 888;
		if (CHKEVTACTEnd()) EVTCLR();
	}

	/**
	 * Moves toward lower X at 3 px per tick and switches to the explosion (Ctrl 6) at X 38.
	 */
	public void MenuIco07EXE()
	{
		EVT.XInc = -3 * 65536;
		if ((EVT.XVal >> 16) <= 38)
		{
			SetEVTCtrl(6, 0);
		}
	}

	public void MenuIco08EXE()
	{
		EVT.ACTPtr = MenuIco08;
	}

	/**
	 * Crash explosion for the plane, entered from MenuIco_PlaneDown or PlaneRoadHitCheck. Its end
	 * resets the plane's counters as the water branch does.
	 */
	public void MenuIco09EXE()
	{
		EVT.ACTPtr = MenuIco09;
		EVT.Flag = 88;
		EVT.Attrib = 8;

		// Row 9 plays the 13 explosion frames at 2 ticks each, so the 60 blanks after them are not
		// reached: the game-end flag waits out those 26 ticks.
		if (CHKEVTACTEnd())
		{
			if (C_MainMenuMemory.GameEndFlag == 0)
			{
				C_MainMenuMemory.GameEndFlag = 1; // 遊戲失敗
			}
			CurTime = 0;
			PlaneAngleFlag = 0;
			EVTCLR();
		}
	}

	public void MenuIco0aEXE()
	{
		EVT.ACTPtr = MenuIco0a;
	}

	/**
	 * Score pop-up: it moves 4 px per tick toward higher X and draws the tens digit as its frame
	 * and the ones digit as a sprite 10 px below.
	 */
	public void MenuIco0bEXE()
	{
		EVT.XInc = 4 * 65536;
		int x = EVT.XVal >> 16;
		int y = EVT.YVal >> 16;
		EVT.ACTPtr = MenuIco0b;
		// BombScore 47 gives tens 4 as the frame and ones 7 as the sprite; digits above the tens
		// are dropped.
		int score = BombScore % 100 / 10;
		EVT.CurFRM = score;
		score = BombScore % 10;
		cLib.getGameCanvas().WriteSprite(Plane_UpScoreNum[score], x, y + 10, 3);

		// Cleared once X reaches 320.
		if (x >= 320)
		{
			EVTCLR();
		}
	}

	/**
	 * Exhaust puff moving at a quarter of the plane's speed in the opposite direction.
	 */
	public void MenuIco0cEXE()
	{
		if (C_MainMenu.cMemory.MenuIcoEVT[0].PlaneWaterFlag == 1)
		{
			EVT.Attrib = 0;
		}
		EVT.ACTPtr = MenuIco0c;
		EVT.Flag = 88;
		// Unary minus binds before the shift, so this is (-XInc) >> 2. A plane XInc of -16 px
		// gives +4 px, and the arithmetic shift rounds negative results downward.
		EVT.XInc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.XInc >> 2;
		EVT.XAdc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.XAdc >> 2;
		EVT.YInc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.YInc >> 2;
		EVT.YAdc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.YAdc >> 2;

		if (CHKEVTACTEnd()) EVTCLR();
	}

	/**
	 * Gas puff that follows a quarter of the X speed of the event at index EVTCur and clears
	 * itself when its frames end.
	 */
	public void MenuIco0dEXE()
	{

		EVT.Flag = 88;
		EVT.XInc = C_MainMenu.cMemory.MenuIcoEVT[EVTCur].EVT.XInc >> 2;

		if (TreeCurHit == 0)
		{
			EVT.ACTPtr = MenuIco0d;
		}
		else
		{
			EVT.ACTPtr = MenuIco0dStone;
		}

		if (CHKEVTACTEnd()) EVTCLR();
	}

	/**
	 * Trail explosion. BombHitAct 0 makes it follow a quarter of the plane's velocity with 13
	 * frames at 2 ticks; otherwise it plays the shot-bomb frames moving against the plane.
	 * MakePlaneBombShow always spawns with BombHitAct 1.
	 */
	public void MenuIco0eEXE()
	{
		EVT.Flag = 88;

		if (BombHitAct == 0)
		{
			EVT.MaxFRM = MenuIco0e01.length;
			EVT.MaxCNT = 2;
			EVT.ACTPtr = MenuIco0e01ACT;
			EVT.XInc = C_MainMenu.cMemory.MenuIcoEVT[0].EVT.XInc >> 2;
			EVT.YInc = C_MainMenu.cMemory.MenuIcoEVT[0].EVT.YInc >> 2;
			if (CHKEVTACTEnd()) EVTCLR();
		}
		else
		{
			EVT.ACTPtr = MenuIco0e;
			EVT.XInc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.XInc >> 2;
			EVT.XAdc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.XAdc >> 2;
			EVT.YInc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.YInc >> 2;
			EVT.YAdc = -C_MainMenu.cMemory.MenuIcoEVT[0].EVT.YAdc >> 2;

			if (CHKEVTACTEnd()) EVTCLR();
		}
	}

	/**
	 * Hit effect that plays once and clears itself.
	 */
	public void MenuIco0fEXE()
	{
		EVT.Flag = 88;
		EVT.ACTPtr = MenuIco0f;
		if (CHKEVTACTEnd()) EVTCLR();
	}
	
	/**
	 * Result screen, run every frame until a write method sets mMenuCtrl to GAMEEXIT. SaveScoreFlag only
	 * goes from 0 to 1 here.
	 */
	public void MenuIco10EXE()
	{
		// The result screen stays on this event; the panel methods below also read touches and,
		// when a button closes the panel, set mMenuCtrl.
		EVT.Flag = 88;
		EVT.ACTPtr = MenuIco10;
		// GameMenuChoice 0 gives the best-score or crash panel; any other value gives the plain
		// success and failure panels.
		if (C_MainMenuMemory.GameMenuChoice == 0)
		{
			if (C_MainMenuMemory.GameCurWinLost == 0)
			{ // 成功
				// The comparison is strict, so a score equal to the best shows the ordinary
				// best-score panel with Flag 1.
				if (C_MainMenuMemory.GameTotalScore > C_MainMenuMemory.GameBestScore)
				{ // 最高分
					if (C_MainMenuMemory.SaveScoreFlag == 0)
					{
						C_MainMenuMemory.SaveScoreFlag = 1;
					}
					Menu_BestScore_Write(0);
				}
				else
				{
					if (C_MainMenuMemory.SaveScoreFlag == 0)
					{
						C_MainMenuMemory.SaveScoreFlag = 1;
					}
					Menu_BestScore_Write(1);
				}
			}
			else
			{ // 失敗
				Menu_Crash_Write();
			}
		}
		else
		{
			if (C_MainMenuMemory.GameCurWinLost == 0)
			{ // 成功
				if (C_MainMenuMemory.SaveScoreFlag == 0)
				{
					C_MainMenuMemory.SaveScoreFlag = 1;
				}
				Menu_Success_Write(1);
				// At level 57 and above both Menu_Success_Write calls run each frame, so each
				// applies its MenuSmall step: the panel grows and shrinks by 0.2 per frame, and an
				// OK press adds 2 to CurTime.
				if (C_MainMenuMemory.GameLevel >= 57)
				{
					Menu_Success_Write(3);
					Challenges_Write();
				}
			}
			else
			{ // 失敗
				if (C_MainMenuMemory.SaveScoreFlag == 0)
				{
					C_MainMenuMemory.SaveScoreFlag = 1;
				}
				Menu_Success_Write(2);
			}
		}
	}
	
	/**
	 * Get-ready countdown. It plays ready, ready and go on the three visible frames, then clears
	 * itself and raises MakePlaneFlag.
	 */
	public void MenuIco11EXE()
	{
		EVT.Flag = 88;
		EVT.ACTPtr = MenuIco11;

		// The CurCNT check limits each sound to the one tick where CurCNT is 0.
		if ((EVT.CurFRM == 1 || EVT.CurFRM == 3 || EVT.CurFRM == 5) && EVT.CurCNT == 0)
		{
			if (EVT.CurFRM == 5)
			{
				C_Media.PlaySound(C_Media.FIX_GO);
			}
			else
			{
				C_Media.PlaySound(C_Media.FIX_READY);
			}
		}
		if (CHKEVTACTEnd())
		{
			EVTCLR();

			// Set after EVTCLR; this flag is what the countdown hands to the rest of the game.
			C_MainMenuMemory.MakePlaneFlag = 1;
		}
	}
	
	/**
	 * Holds the frame at SaveCurFRM every tick, so this event never animates on its own.
	 */
	public void MenuIco12EXE()
	{
		EVT.Flag = 88;
		EVT.ACTPtr = MenuIco12;
		EVT.CurFRM = SaveCurFRM;
	}
	
	/**
	 * Fires one bomb on a touch-down anywhere, while the plane is still flying and bombs remain.
	 */
	private void CtrlBTN00EXE()
	{
		/** 1. Key Control */
		int KeyDownFlag = 0;

		if ((cLib.getInput().CHKTouchDown() == true))
		{
			KeyDownFlag = 1;
			// The touch coordinates are read and discarded; only whether a touch happened matters
			// here.
			cLib.getInput().GetTouchDownX();
			cLib.getInput().GetTouchDownY();
		}

		if (KeyDownFlag == 1 && C_MainMenuMemory.PlaneDownFlag == 0 && C_MainMenuMemory.SavePlaneBombSum >= 1)
		{
			MakeMissile();
		}
	}
	/**
	 * Spawns one bomb in the lowest free slot of 1..19. If all 19 are live nothing happens, and
	 * the bomb count is not spent.
	 */
	private void MakeMissile()
	{
		for (int i = 1; i < 20; i++)
		{
			if (C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Valid != true)
			{
				// The count is clamped at 0 so it cannot go negative.
				C_MainMenuMemory.SavePlaneBombSum -= 1;
				if (C_MainMenuMemory.SavePlaneBombSum <= 0)
				{
					C_MainMenuMemory.SavePlaneBombSum = 0;
				}

				int MXVal = EVT.XVal >> 16;
				int MYVal = EVT.YVal >> 16;

				C_MainMenu.cMemory.MenuIcoEVT[i].MakeEVENT(MXVal, MYVal, 0);
				C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoDXVal(C_MainMenuData.MenuIcoEVTVal[0]);
				C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoType(C_MainMenuData.MenuIcoType[1]);
				C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Status |= 0x2400;
				C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Attrib = 1;
				C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Ctrl = C_MenuIco.ICOHITMOUSE;
				C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Flag = i;
				C_MainMenu.cMemory.MenuIcoEVT[i].EVTCur = i;

				// The bomb's score starts at ten times the plane's current pass count: on pass 2
				// it starts at 20.
				C_MainMenu.cMemory.MenuIcoEVT[i].BombScore = C_MainMenu.cMemory.MenuIcoEVT[0].CurTime * 10;

				C_Media.PlaySound(C_Media.FIX_BOMB);

				// Only one bomb per call.
				break;
			}
		}
	}
	
	public void setSaveCurFRM(int value)
	{
		SaveCurFRM = value;
	}
	
	public int getSaveCurFRM()
	{
		return SaveCurFRM;
	}
	/**
	 * Starts the descent once no item is live in slots 20..26. The check is skipped once
	 * PlaneDownFlag is already nonzero.
	 */
	public void CHKTreeStoneClr()
	{ // 投彈完成，並且物品也消失了

		boolean TreeShowFlag = false;

		for (int i = 20; i < 20 + 7; i++)
		{
			if (C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Valid == true)
			{
				TreeShowFlag = true;
				break;
			}
		}

		if (TreeShowFlag == false && C_MainMenuMemory.PlaneDownFlag == 0)
		{
			C_MainMenuMemory.PlaneDownFlag = 1;
		}
	}

	/**
	 * Descent and landing of the plane. Above X 38 it dives with the last plane frame. At or below
	 * 38 it rolls along the road, each lane it crosses is checked, and the rolling speed falls
	 * until the round ends.
	 */
	public void MenuIco_PlaneDown()
	{
		int CurX = EVT.XVal >> 16;
		int CurY = EVT.YVal >> 16;

		// Road branch: it runs every tick while X is at or below 38, so PlaneRoadHitCheck tests
		// each lane the plane rolls through.
		if (CurX <= 38)
		{
			C_Media.StopMusic(C_Media.PL_MUSIC_PLANE);
			EVT.MaxFRM = MenuIcoRoad[0].length;
			EVT.CurCNT = 0;
			EVT.CurFRM = 0;

			PlaneRoadHitCheck();

			EVT.ACTPtr = MenuIcoRoad;
			if (PlaneDownRoadFlag == 0)
			{
				C_Media.PlaySound(C_Media.FIX_EXPLOPLANE);
				PlaneDownRoadFlag = 1;
			}

			C_Media.StopSound(C_Media.FIX_ENGINEOFF);
			// Done once, on first contact. The dive's speed becomes rolling speed: YInc 3 px and
			// XInc -16 px give (3 + 16) / 2 = 9.5 px per tick. CurTime restarts for the post-stop
			// countdown.
			if (C_MainMenuMemory.PlaneDownFlag == 1)
			{
				EVT.YInc = EVT.YInc + (-EVT.XInc);
				EVT.YInc = EVT.YInc >> 1;
				C_MainMenuMemory.PlaneDownFlag = 2;
				CurTime = 0;
			}
			
			// X is pinned at 36 on the road, and its speed and XAdc are cleared.
			EVT.XVal = 36 * 65536;
			EVT.XAdc = 0;
			EVT.XInc = 0;
			// Level 19 at AddSpeed 5 uses a YAdc of -2 * 1024 instead of -3 * 4096, six times
			// smaller.
			if (C_MainMenuMemory.GameLevel == 19 && AddSpeed == 5)
			{
				EVT.YAdc = -2 * 1024;
			}
			else
			{
				EVT.YAdc = -3 * 4096;
			}

		}
		else
		{
			// Dive branch: frame 10 is shown every tick, and XInc is clamped to -16 px once it
			// reaches -10 px or lower; the Y speed is fixed at 3 px.
			EVT.MaxFRM = 11;
			EVT.CurCNT = 0;
			EVT.CurFRM = 10;
			EVT.XAdc = -4 * 4096;

			if ((EVT.XInc >> 16) <= -10)
			{
				EVT.XInc = -16 * 65536;
			}

			EVT.YInc = 3 * 65536;
		}

		// 超邊顯示，讓飛機直接下降
		if (CurY >= 506)
		{
			// A rolling plane past Y 506 restarts at -1; PlaneRoadHitCheck still maps that to lane
			// 0.
			EVT.YVal = -1;
		}

		// 落地
		if ((EVT.YInc >> 16) <= 0)
		{
			// YInc >> 16 is 0 or less once YInc is below 65536, meaning under 1 px per tick, so
			// the roll ends before the speed reaches zero.
			if (C_MainMenuMemory.PlaneBombFlag == 1)
			{
				C_MainMenuMemory.PlaneBombFlag = 0;
				// A plane marked to explode moves 16 px further in X and switches to the crash
				// explosion instead of finishing the roll.
				EVT.XVal = EVT.XVal + 16 * 65536;
				SetEVTCtrl(9, 0);
				C_Media.PlaySound(C_Media.FIX_PLANEBOMB);
				C_Media.StopMusic(C_Media.PL_MUSIC_PLANE);
			}
			EVT.YInc = 0;
			EVT.YAdc = 0;
			// The crowd sound plays once, on the tick the roll stops, chosen by GameCurWinLost.
			if (PlaneDownRoadFlag == 1)
			{
				PlaneDownRoadFlag = 2;
				if (C_MainMenuMemory.GameCurWinLost == 0)
				{// 胜利
					C_Media.PlaySound(C_Media.FIX_CROWDWIN);
				}
				else
				{// 失败
					C_Media.PlaySound(C_Media.FIX_CROWDNO);
				}
			}
			// Ten ticks after stopping, the game-end flag is raised and the plane's counters are
			// reset.
			CurTime++;
			if (CurTime >= 10)
			{
				if (C_MainMenuMemory.GameEndFlag == 0)
				{
					C_MainMenuMemory.GameEndFlag = 1;
				}
				CurTime = 0;
				PlaneAngleFlag = 0;
				C_MainMenuMemory.PlaneBombFlag = 0;
			}
		}
	}
	
	/**
	 * Flight step. Y speed comes from AddSpeed and X either wobbles along Plane_DownX or moves 2
	 * px per tick toward SaveCurXVal. Each wrap past Y 500 steps through the level's preset X
	 * positions, and the fifth step starts the descent.
	 */
	public void MenuIco_PlaneFly()
	{
		EVT.YInc = Plane_Speed[AddSpeed];

		int CurX = EVT.XVal >> 16;
		int CurY = EVT.YVal >> 16;

		// The wobble runs only while neither a climb nor a dive is active.
		if (PlaneUp < 1 && PlaneDown < 1)
		{
			PlaneAngleFlag += 1;
			if (PlaneAngleFlag >= 38)
			{
				PlaneAngleFlag = 0;
				EVT.CurFRM = 0;
				EVT.CurCNT = 0;
			}

			int XV;
			if (PlaneAngleFlag == 0)
			{
				// At phase 0 the step is 0, so the phase reset does not move the plane.
				XV = Plane_DownX[PlaneAngleFlag] - Plane_DownX[PlaneAngleFlag];
			}
			else
			{
				// Phase 4 gives 243 - 244 = -1, moving the plane 1 px toward lower X this tick.
				XV = Plane_DownX[PlaneAngleFlag - 1] - Plane_DownX[PlaneAngleFlag];
			}
			CurX = (EVT.XVal >> 16) + XV;
			EVT.XVal = CurX << 16;
		}
		else
		{
			if (PlaneUp >= 1)
			{
				// 128 * 1024 is 2 px per tick. Once X reaches or passes the target it is snapped
				// to it and the climb ends.
				if (SaveCurXVal > CurX)
				{
					EVT.XInc = 128 * 1024;
					EVT.XAdc = 0;
				}
				else
				{
					EVT.XVal = SaveCurXVal << 16;
					PlaneUp = 0;
					EVT.XInc = 0;
					EVT.XAdc = 0;
				}
			}
			else if (PlaneDown >= 1)
			{
				if (SaveCurXVal <= CurX)
				{
					EVT.XInc = -128 * 1024;
					EVT.XAdc = 0;
				}
				else
				{
					EVT.XVal = SaveCurXVal << 16;
					PlaneDown = 0;
					EVT.XInc = 0;
					EVT.XAdc = 0;
				}
				// A dive stops at X 38.
				if ((EVT.XVal >> 16) <= 38)
				{
					EVT.XVal = 38 * 65536;
					PlaneDown = 0;
					EVT.XInc = 0;
					EVT.XAdc = 0;
				}
			}
			// Climbs and dives restart the wobble at phase 0 with the first frame.
			PlaneAngleFlag = 0;
			EVT.CurFRM = 0;
			EVT.CurCNT = 0;
		}

		// Each wrap moves Y to -32. PlaneUp above 1 only counts down; otherwise CurTime advances
		// one step through Menu_PlaneChoiceX.
		if (CurY >= 500)
		{
			EVT.YVal = -32 * 65536;
			if (PlaneUp > 1)
			{
				PlaneUp--;

			}
			else
			{
				// With PlaneUp at 1 the climb target is the next preset, so MenuIco_PlaneFly
				// steers toward it over the following ticks.
				int PlaneChoiceFrm = C_MainMenu.Plane_LevelChoicePlaneY[C_MainMenuMemory.GameLevel];
				CurTime++;
				if (PlaneUp == 1) SaveCurXVal = Menu_PlaneChoiceX[PlaneChoiceFrm][CurTime];
			}
			// At the fifth step the descent flag is raised; the table has six columns, so CurTime
			// 5 is still a valid index above.
			if (CurTime >= 5)
			{
				if (C_MainMenuMemory.PlaneDownFlag == 0)
				{
					C_MainMenuMemory.PlaneDownFlag = 1;
				}
			}
			else
			{
				// Steps 1 to 4 move the plane straight to the preset. For row 0 that is X 264,
				// 204, 154 and then 78.
				int PlaneChoiceFrm = C_MainMenu.Plane_LevelChoicePlaneY[C_MainMenuMemory.GameLevel];
				EVT.XVal = Menu_PlaneChoiceX[PlaneChoiceFrm][CurTime] << 16;
			}
		}
	}
	
	/**
	 * Bob below a saved X. State 1 snaps back to the saved X and pushes 1 px per tick up. State 2
	 * flips to 1 px per tick down once X is 6 px under the saved X, and state 3 returns to state 1
	 * once X is back at or above it.
	 */
	public void MenuIco_OtherDown()
	{
		if (PlaneAngleFlag == 0)
		{
			SaveCurXVal = EVT.XVal >> 16;
			PlaneAngleFlag = 1;
		}
		if (PlaneAngleFlag == 1)
		{
			EVT.XVal = SaveCurXVal << 16;
			EVT.XInc = 64 * 1024;
			CurTime = 0;
			PlaneAngleFlag = 2;
		}

		if (PlaneAngleFlag == 2)
		{
			int CurX = EVT.XVal >> 16;
			// Distance below the saved X in pixels; it is negative while the event is still above.
			CurX = SaveCurXVal - CurX;
			EVT.XAdc = -2 * 1024;
			if (CurX >= 6)
			{
				PlaneAngleFlag = 3;
				EVT.XInc = -64 * 1024;
			}
		}
		if (PlaneAngleFlag == 3)
		{
			EVT.XAdc = 2 * 1024;
			int CurX = EVT.XVal >> 16;

			if ((SaveCurXVal - CurX) <= 0)
			{
				PlaneAngleFlag = 1;
			}
		}
	}
	
	/**
	 * Mirror of MenuIco_OtherDown: the event bobs above the saved X instead of below, with every
	 * sign reversed.
	 */
	public void MenuIco_OtherUp()
	{
		if (PlaneAngleFlag == 0)
		{
			SaveCurXVal = EVT.XVal >> 16;
			PlaneAngleFlag = 1;
		}
		if (PlaneAngleFlag == 1)
		{
			EVT.XVal = SaveCurXVal << 16;
			EVT.XInc = -64 * 1024;
			CurTime = 0;
			PlaneAngleFlag = 2;
		}

		if (PlaneAngleFlag == 2)
		{
			int CurX = EVT.XVal >> 16;
			CurX = CurX - SaveCurXVal;
			EVT.XAdc = 2 * 1024;
			if (CurX >= 6)
			{
				PlaneAngleFlag = 3;
				EVT.XInc = 64 * 1024;
			}
		}
		if (PlaneAngleFlag == 3)
		{
			EVT.XAdc = -2 * 1024;
			int CurX = EVT.XVal >> 16;
			if ((CurX - SaveCurXVal) <= 0)
			{
				PlaneAngleFlag = 1;
			}
		}
	}

	/**
	 * Marks the 32-px lane under the plane as 3 when Y lies in 0..480 and inside one of the level's
	 * Plane_RoadLimit ranges, and the lane is still 1. It then spawns one splash at X 20.
	 */
	private void MakeRoadHit()
	{

		int HitFlag = 0;
		int CurY = EVT.YVal >> 16;
		int CurX = EVT.XVal >> 16;

		if (CurY <= 480 && CurY >= 0)
		{
			if (C_MainMenu.Plane_RoadLimit[C_MainMenuMemory.GameLevel][0] != 0)
			{
				// Row layout of Plane_RoadLimit: entry 0 is the number of ranges and the pairs
				// that follow are inclusive Y ranges. A row of 2, 40, 90, 200, 260 covers Y 40..90
				// and 200..260.
				for (int i = 0; i < C_MainMenu.Plane_RoadLimit[C_MainMenuMemory.GameLevel][0]; i++)
				{ // 障礙方塊
					int StartY = C_MainMenu.Plane_RoadLimit[C_MainMenuMemory.GameLevel][i * 2 + 1];
					int EndY = C_MainMenu.Plane_RoadLimit[C_MainMenuMemory.GameLevel][i * 2 + 1 + 1];

					if (CurY >= StartY && CurY <= EndY)
					{
						HitFlag = 1;
						break;
					}
				}

				if (HitFlag != 0)
				{

					// RoadHitStr is in 32-px lanes, as in MakeShotLoadHit and PlaneRoadHitCheck.
					int RoadY = CurY / 32;

					if (C_MainMenuMemory.RoadHitStr[RoadY] == 1)
					{
						C_MainMenuMemory.RoadHitStr[RoadY] = 3;

						// Splashes use slots 80..94. When all are live no splash is made, but the
						// lane is still marked 3.
						for (int i = 80; i < 95; i++)
						{

							if (C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Valid != true)
							{

								C_MainMenu.cMemory.MenuIcoEVT[i].MakeEVENT(20, CurY, 0);
								C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoDXVal(C_MainMenuData.MenuIcoEVTVal[0]);
								C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoType(C_MainMenuData.MenuIcoType[8]); // 採用飛機水花動畫
								C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Status |= 0x2480;
								C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Attrib = 3;
								C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Ctrl = 8;
								C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Flag = i;
								C_MainMenu.cMemory.MenuIcoEVT[i].EVTCur = i;
								break;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Draws a bomb's score beside it: tens 24 px and ones 18 px below the bomb's Y, so only the
	 * last two digits show. BombScore 137 shows 3 and 7.
	 */
	private void MakeFollowScore()
	{
		int CurX = EVT.XVal >> 16;
		int CurY = EVT.YVal >> 16;
		if (EVT.CurFRM >= 0)
		{
			BombScore++;
		}
		int Sum = BombScore % 100 / 10;
		cLib.getGameCanvas().WriteSprite(Plane_FollowScoreNum[Sum], CurX, CurY - 24, 1);
		Sum = BombScore % 10;
		cLib.getGameCanvas().WriteSprite(Plane_FollowScoreNum[Sum], CurX, CurY - 18, 1);
	}

	/**
	 * Returns 1 if any slot in 1..19 is live, else 0.
	 */
	private int PlaneDownBomb_JC()
	{
		int BombLive = 0;
		for (int i = 1; i < 20; i++)
		{

			if (C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Valid == true)
			{ // 子彈
				// 事件 ，不能投彈
				BombLive = 1;
				break;
			}
		}
		
		return BombLive;
	}
	
	/**
	 * Every 10 ticks, until the plane stops on the road, one exhaust puff is spawned 30 px above
	 * the plane's Y in the first free slot of 95..99. If all five are live that puff is skipped.
	 */
	private void MakeSmokeFog()
	{
		if (this.PlaneDownRoadFlag != 2)
		{
			MakeSmokeFogTime++;
			if (MakeSmokeFogTime >= 10)
			{
				MakeSmokeFogTime = 0;

				for (int i = 95; i < 100; i++)
				{

					if (C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Valid != true)
					{

						int MXVal = EVT.XVal >> 16;
						int MYVal = EVT.YVal >> 16;

						C_MainMenu.cMemory.MenuIcoEVT[i].MakeEVENT(MXVal, MYVal - 30, 0);
						C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoDXVal(C_MainMenuData.MenuIcoEVTVal[0]);
						C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoType(C_MainMenuData.MenuIcoType[12]);
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Status |= 0x2400;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Attrib = 6;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Ctrl = 12;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Flag = i;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVTCur = i;

						break;
					}
				}
			}
		}
	}
	
	
	/**
	 * Decides what a landing bomb hit. A lane still marked 1 becomes 3 unless a live event in
	 * slots 100..106 overlaps it. A lane marked 2 gives the water impact.
	 */
	private void MakeShotLoadHit()
	{ // 子彈與物品撞擊封包

		int CurY = EVT.YVal >> 16;

		if (CurY >= 0 && CurY <= 480)
		{

			// Y 0..480 maps to lanes 0..15. Y 100 is lane 3 with YMin 96 and YMax 127; the RoadY 0
			// branch gives the same 0..31 as the general formula.
			int RoadY = CurY / 32;
			int DimFlag = 0;
			int YMin = 0;
			int YMax = 0;

			if (RoadY == 0)
			{
				YMin = 0;
				YMax = 32 - 1;
			}
			else
			{
				YMin = RoadY * 32;
				YMax = ((RoadY + 1) * 32) - 1;
			}

			if (C_MainMenuMemory.RoadHitStr[RoadY] == 1)
			{
				for (int i = 100; i < 107; i++)
				{
					if (C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Valid == true)
					{

						int CompareLoadY = C_MainMenu.cMemory.MenuIcoEVT[i].EVT.YVal >> 16;
						// The window is open at both ends. A slot at Y 150 with SaveCurFRM 0
						// covers 118 < y < 182, so lane 3's YMax 127 falls inside and the lane
						// stays 1.
						if (C_MainMenu.cMemory.MenuIcoEVT[i].SaveCurFRM == 0)
						{
							int ForCompareMinY = CompareLoadY - 32;
							int ForCompareMaxY = CompareLoadY + 32;
							if ((YMin > ForCompareMinY) && (YMin < ForCompareMaxY))
							{
								DimFlag = 1;
								break;
							}
							else if ((YMax > ForCompareMinY) && (YMax < ForCompareMaxY))
							{
								DimFlag = 1;
								break;
							}
						}
						else
						{
							int ForCompareMinY = CompareLoadY - 46;
							int ForCompareMaxY = CompareLoadY + 46;
							if ((YMin > ForCompareMinY) && (YMin < ForCompareMaxY))
							{
								DimFlag = 1;
								break;
							}
							else if ((YMax > ForCompareMinY) && (YMax < ForCompareMaxY))
							{
								DimFlag = 1;
								break;
							}
						}
					}
				}

				// Only a lane with no overlap is marked 3; marked 3 is the state PlaneRoadHitCheck
				// treats as a crash.
				if (DimFlag == 0) C_MainMenuMemory.RoadHitStr[RoadY] = 3;
			}

			// The lane is read again after the update; a lane marked 3 or 1 leaves BombHitAct at
			// 0.
			if (C_MainMenuMemory.RoadHitStr[RoadY] == 2)
			{
				C_Media.PlaySound(C_Media.FIX_WATERHIT);
				BombHitAct = 1;
			}
			else
			{
				BombHitAct = 0;
			}
		}
	}
	
	/**
	 * Checks the lane under the rolling plane. Marked 3 means a crash explosion and a lost round;
	 * marked 2 means sinking. Any other value lets the roll continue.
	 */
	private void PlaneRoadHitCheck()
	{
		// 飛機落點的檢測

		int CurY = EVT.YVal >> 16;
		// Integer division truncates toward zero, so Y -31..-1 (the plane restarts at -1) still
		// maps to lane 0. A plane that rolls past Y 511 before its wrap at 506 is in lane 0 again.
		int RoadY = CurY / 32 % 16;

		// The explosion starts from frame 10 and the round is recorded as lost.
		if (C_MainMenuMemory.RoadHitStr[RoadY] == 3)
		{ // 撞到草地
			EVT.Flag = 888;
			EVT.CurFRM = 10;
			EVT.CurCNT = 0;
			SetEVTCtrl(9, 0); // 撞到草地，播放撞到地面的動畫
			C_Media.PlaySound(C_Media.FIX_PLANEBOMB);
			C_Media.PlaySound(C_Media.FIX_CROWDNO);
			C_MainMenuMemory.GameCurWinLost = 1;
		}

		// The water case only sets PlaneWaterFlag; from the next tick MenuIco00EXE runs the
		// sinking branch.
		if (C_MainMenuMemory.RoadHitStr[RoadY] == 2)
		{ // 撞到水道
			PlaneWaterFlag = 1;
			C_Media.PlayMusic(C_Media.PL_MUSIC_WATER);
			C_Media.PlaySound(C_Media.FIX_CROWDNO);
		}
	}
	
	/**
	 * Settles a falling item on its rest X, TreeShowX[type][TreeHitActStr]. While above it the
	 * item is pushed 5 px per tick toward lower X with an XAdc of 26046. Once at or below, it is
	 * pinned there and its speed and latches are cleared.
	 */
	private void TreeDownShow()
	{
		int TreeHit = C_MainMenuMemory.PlaneHitTypeStr[EVT.Flag - 20];
		int TreeCurHitX = C_MainMenuMemory.TreeHitActStr[EVT.Flag - 20];		
		int CurX = EVT.XVal >> 16;
		// TreeHitActStr for this item must lie within its type's TreeShowX row: 0..3 for type 0,
		// up to 0..6 for type 3.
		int CmpX = TreeShowX[TreeHit][TreeCurHitX];
		
		int XInc = EVT.XInc >> 16;
		
		// Positive X speed is removed, so an item never moves toward higher X.
		if(XInc > 0)
		{
			EVT.XAdc = 0;
			EVT.XInc = 0;
		}
		
		if (CurX > CmpX && TreeHitFlag == 0)
		{
			TreeHitFlag = 1;
			XInc = (EVT.XInc >> 16) - 5;
			EVT.XInc = XInc << 16;
		}
		
		if (TreeHitFlag == 1 && CurX > CmpX)
		{ // 開始速度下降中	
			
			// TreeCurHit goes 0, 1, 2 within one tick, so XInc -5 px and XAdc 26046 are both set
			// on the first tick above the rest X; later ticks leave them alone.
			if(TreeCurHit == 0)
			{
				TreeCurHit = 1;
				EVT.XInc = -5 * 65536;
			}
			
			if(TreeCurHit == 1)
			{
				EVT.XAdc = 26046;
				TreeCurHit = 2;
			}

		}
		else
		{
			// Also runs each tick the item is already at rest, keeping it pinned.
			TreeHitFlag = 0;
			TreeCurHit = 0;
			EVT.XAdc = 0;
			EVT.XInc = 0;
			EVT.XVal = CmpX << 16;
		}
	}
	
	/**
	 * While the plane is marked to explode and not sinking, a trail explosion spawns 8 px below
	 * its X every 5 ticks. The counter starts at 0 and goes to 1 first, so the first spawn comes
	 * on the fifth tick.
	 */
	private void MakePlaneBombShow()
	{
		if (C_MainMenuMemory.PlaneBombFlag == 1 && PlaneWaterFlag == 0)
		{
			MakePlaneBombTime++;
			if (MakePlaneBombTime >= 5)
			{
				MakePlaneBombTime = 0;
			}

			if (MakePlaneBombTime == 0)
			{

				// Slots 48..64; when all 17 are live that spawn is skipped.
				for (int i = 48; i < 48 + 17; i++)
				{
					if (C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Valid != true)
					{

						int MXVal = EVT.XVal >> 16;
						int MYVal = EVT.YVal >> 16;

						C_MainMenu.cMemory.MenuIcoEVT[i].MakeEVENT(MXVal - 8, MYVal, 0);
						C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoDXVal(C_MainMenuData.MenuIcoEVTVal[0]);
						C_MainMenu.cMemory.MenuIcoEVT[i].SetMenuIcoType(C_MainMenuData.MenuIcoType[14]);
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Status |= 0x2400;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Attrib = 8;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Ctrl = 14;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVT.Flag = i;
						C_MainMenu.cMemory.MenuIcoEVT[i].EVTCur = i;
						C_MainMenu.cMemory.MenuIcoEVT[i].BombHitAct = 1;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Crash-panel buttons. A touch inside box 0 sets GameEndFlag 3 and one inside box 1 sets 4;
	 * the panel draws the pressed image and starts closing.
	 */
	private void GameEndTouch()
	{
		if ((cLib.getInput().CHKTouchDown() == true))
		{
			int Sum, x1, x2, y1, y2;
			int TouchX = cLib.getInput().GetTouchDownX();
			int TouchY = cLib.getInput().GetTouchDownY();
			for (Sum = 0; Sum <= 1; Sum++)
			{
				x1 = GameEnd_TouchX[Sum][0];
				x2 = GameEnd_TouchX[Sum][1];
				y1 = GameEnd_TouchY[Sum][0];
				y2 = GameEnd_TouchY[Sum][1];
				if (TouchX >= x1 && TouchX <= x2 && TouchY >= y1 && TouchY <= y2)
				{
					C_MainMenuMemory.GameEndFlag = Sum + 3;
					CurTime = 0;
					C_Media.PlaySound(C_Media.FIX_BUTTONDOWN);
				}
			}
		}
	}
	
	/**
	 * Single OK button. Flag 3 uses box 3 and any other Flag uses box 2; a hit sets GameEndFlag 4.
	 */
	private void GameEndTouch_OK(int Flag)
	{
		int x1, x2, y1, y2;
		int OkBox = 0;
		if (Flag == 3)
			OkBox = 3;
		else
			OkBox = 2;
		if ((cLib.getInput().CHKTouchDown() == true))
		{
			int Sum;
			int 	TouchX = cLib.getInput().GetTouchDownX();
			int  TouchY = cLib.getInput().GetTouchDownY();
			for (Sum = 0; Sum <= 0; Sum++)
			{
				x1 = GameEnd_TouchX[Sum + OkBox][0];
				x2 = GameEnd_TouchX[Sum + OkBox][1];
				y1 = GameEnd_TouchY[Sum + OkBox][0];
				y2 = GameEnd_TouchY[Sum + OkBox][1];
				if (TouchX >= x1 && TouchX <= x2 && TouchY >= y1 && TouchY <= y2)
				{
					C_MainMenuMemory.GameEndFlag = 4;
					CurTime = 0;
					C_Media.PlaySound(C_Media.FIX_BUTTONDOWN);
				}
			}
		}
	}
	
	/**
	 * Pattern shared by the result panels. MenuSmall grows 0.1 per frame to 1, which takes about
	 * 10 frames. Touches count only when the panel is fully open and CurTime is 0. A pressed
	 * button's branch bumps CurTime, which shrinks MenuSmall by 0.1 per frame; at 0.4 or below (6
	 * frames from 1.0) the panel hands over with mMenuCtrl GAMEEXIT.
	 */
	private void Menu_Crash_Write()
	{
		if (MenuSmall < 1 && CurTime == 0)
			MenuSmall += 0.1;
		if (CurTime >= 1)
		{
			MenuSmall -= 0.1;
			if (MenuSmall <= 0.4)
			{
				MenuSmall = 0;
				CurTime = 0;
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAMEEXIT;
			}
		}
		if (CurTime == 0 && MenuSmall >= 1) GameEndTouch();

		cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend05, 167, 228, 9, 0, MenuSmall);
		int LocationX = 167;
		int LocationY = 228;
		// The compound assignment truncates the float sum: MenuSmall 0.5 gives 167 + 28.5, so 195.
		LocationX += 57 * MenuSmall;
		LocationY += 4 * MenuSmall;
		cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0e, LocationX, LocationY, 9, 0, MenuSmall);

		LocationX = 167;
		LocationY = 228;
		LocationX -= 24 * MenuSmall;
		LocationY += 5 * MenuSmall;
		// While GameEndFlag stays 3 the pressed image is drawn and CurTime climbs each frame,
		// which keeps the panel shrinking until GAMEEXIT.
		if (C_MainMenuMemory.GameEndFlag == 3)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend00, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend01, LocationX, LocationY, 9, 0, MenuSmall);
		}

		LocationX = 167;
		LocationY = 228;
		LocationX -= 82 * MenuSmall;
		LocationY += 3 * MenuSmall;
		if (C_MainMenuMemory.GameEndFlag == 4)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend02, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend03, LocationX, LocationY, 9, 0, MenuSmall);
		}
	}
	
	/**
	 * Success or failure panel with one OK button. Flag picks the backdrop and title: 0 and 1
	 * success images, 2 failure, 3 challenge success with the larger backdrop.
	 */
	private void Menu_Success_Write(int Flag)
	{
		if (MenuSmall < 1 && CurTime == 0)
			MenuSmall += 0.1;
		if (CurTime >= 1)
		{
			MenuSmall -= 0.1;
			if (MenuSmall <= 0.4)
			{
				MenuSmall = 0;
				CurTime = 0;
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAMEEXIT;
			}
		}
		// Touches count only once the panel is fully open and not closing, as in the other panels.
		if (CurTime == 0 && MenuSmall >= 1) GameEndTouch_OK(Flag);

		if (Flag == 3)
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend05, 167, 228, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_ok05, 163, 230, 9, 0, MenuSmall);
		}

		int LocationX = 0;
		int LocationY = 0;

		if (Flag == 3)
		{
			LocationX = 167;
			LocationX += 20 * MenuSmall;
		}
		else
		{
			LocationX = 163;
			LocationX += 25 * MenuSmall;
		}

		switch (Flag)
		{
			case 0: // 最高分
				LocationY = 230;

				LocationY += 9 * MenuSmall;
				cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0f, LocationX, LocationY, 9, 0, MenuSmall);
				break;

			case 1: // 通關成功
				LocationY = 230;
				LocationY += 9 * MenuSmall;
				cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0c, LocationX, LocationY, 9, 0, MenuSmall);
				break;
			case 2:
				LocationY = 230;
				LocationY += 4 * MenuSmall;
				cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0b, LocationX, LocationY, 9, 0, MenuSmall);
				break;
			case 3: // 挑戰模式成功
				LocationY = 228;
				LocationY += 6 * MenuSmall;
				cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0a, LocationX, LocationY, 9, 0, MenuSmall);
				break;
		}

		LocationX = 0;
		LocationY = 0;

		if (Flag == 3)
		{
			LocationX = 167;
			LocationX -= 81 * MenuSmall;
			LocationY = 228;
			LocationY += 3 * MenuSmall;
		}
		else
		{
			LocationX = 163;
			LocationX -= 42 * MenuSmall;
			LocationY = 230;
			LocationY += 1 * MenuSmall;
		}

		// GameEndFlag 4 is set by GameEndTouch_OK; it both shows the pressed OK and drives the
		// close.
		if (C_MainMenuMemory.GameEndFlag == 4)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_ok03, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_ok02, LocationX, LocationY, 9, 0, MenuSmall);
		}
	}
	
	/**
	 * Best-score panel. It draws the record title, level number, best and current scores with
	 * their stars, and three buttons that set GameEndFlag 3, 5 or 4 through BestGameEndTouch.
	 */
	private void Menu_BestScore_Write(int Flag)
	{
		if (MenuSmall < 1 && CurTime == 0)
				MenuSmall += 0.1;
		if (CurTime >= 1)
		{
			MenuSmall -= 0.1;
			if (MenuSmall <= 0.4)
			{
				MenuSmall = 0;
				CurTime = 0;
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAMEEXIT;
			}
		}
		if (CurTime == 0 && MenuSmall >= 1) BestGameEndTouch();

		cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend05, 167, 228, 9, 0, MenuSmall);
		// The explicit cast truncates: MenuSmall 0.5 gives 167 + 39, so 206, and 228 + 5.5, so
		// 233.
		int LocationX = (int) (167 + 78 * MenuSmall);
		int LocationY = (int) (228 + 11 * MenuSmall);

		// 新紀錄
		if (Flag == 0)
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0f, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0c, LocationX, LocationY, 9, 0, MenuSmall);
		}

		// 排行榜
		LocationX = (int) (167 + 33 * MenuSmall);
		LocationY = (int) (228 - 34 * MenuSmall);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore0b, LocationX, LocationY, 9, 0, MenuSmall);

		// 最高紀錄關卡
		// The level is shown 1-based as two digits: GameLevel 7 shows 08.
		int LevelSum = C_MainMenuMemory.GameLevel + 1;

		// 開頭
		int Sum = LevelSum % 100 / 10;
		LocationX = (int) (167 + 34 * MenuSmall);
		LocationY = 228;
		cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[Sum], LocationX, LocationY, 9, 0, MenuSmall);

		// 後段
		Sum = LevelSum % 10;
		LocationX = (int) (167 + 34 * MenuSmall);
		LocationY = (int) (228 + 13 * MenuSmall);
		cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[Sum], LocationX, LocationY, 9, 0, MenuSmall);

		// -
		LocationX = (int) (167 + 34 * MenuSmall);
		LocationY = (int) (228 + 25 * MenuSmall);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_number22, LocationX, LocationY, 9, 0, MenuSmall);

		// 關卡等級
		LocationX = (int) (167 + 34 * MenuSmall);
		LocationY = (int) (228 + 37 * MenuSmall);
		// Digit sprites 4 and 8 are drawn here no matter the game state.
		cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[4], LocationX, LocationY, 9, 0, MenuSmall);
		LocationX = (int) (167 + 34 * MenuSmall);
		LocationY = (int) (228 + 49 * MenuSmall);
		cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[8], LocationX, LocationY, 9, 0, MenuSmall);

		// 最高紀錄
		LocationX = (int) (167 + 10 * MenuSmall);
		LocationY = (int) (228 - 82 * MenuSmall);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore0c, LocationX, LocationY, 9, 0, MenuSmall);
		LocationX = (int) (167 - 15 * MenuSmall);
		LocationY = (int) (228 - 82 * MenuSmall);
		// Best score and its stars use SaveOldAssess; the current score below uses SaveNewAssess.
		this.Best_ScoreShow_JSR(C_MainMenuMemory.GameBestScore, LocationX, LocationY);
		// 最高得分星
		LocationX = (int) (167 - 16 * MenuSmall);
		LocationY = (int) (228 - 19 * MenuSmall);
		this.Best_StarShow_JSR(C_MainMenuMemory.SaveOldAssess, LocationX, LocationY);

		// 新紀錄
		LocationX = (int) (167 - 41 * MenuSmall);
		LocationY = (int) (228 - 72 * MenuSmall);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore0d, LocationX, LocationY, 9, 0, MenuSmall);
		// 本次紀錄
		LocationX = (int) (167 - 63 * MenuSmall);
		LocationY = (int) (228 - 82 * MenuSmall);
		this.Best_ScoreShow_JSR(C_MainMenuMemory.GameTotalScore, LocationX, LocationY);
		// 本次得分星
		LocationX = (int) (167 - 62 * MenuSmall);
		LocationY = (int) (228 - 19 * MenuSmall);
		this.Best_StarShow_JSR(C_MainMenuMemory.SaveNewAssess, LocationX, LocationY);

		// new 字眼
		if (Flag == 0)
		{
			LocationX = (int) (167 - 39 * MenuSmall);
			LocationY = (int) (228 + 84 * MenuSmall);
			cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore0a, LocationX, LocationY, 9, 0, MenuSmall);
		}

		// Rank
		LocationX = (int) (167 - 102 * MenuSmall);
		LocationY = (int) (228 - 84 * MenuSmall);
		// Each of the three buttons shows its pressed image and advances CurTime while GameEndFlag
		// holds its value, so any of them closes the panel.
		if (C_MainMenuMemory.GameEndFlag == 3)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore0e, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore0f, LocationX, LocationY, 9, 0, MenuSmall);
		}

		// ShareSNS
		LocationX = (int) (167 - 102 * MenuSmall);
		LocationY = (int) (228 + 6 * MenuSmall);
		if (C_MainMenuMemory.GameEndFlag == 5)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore10, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore11, LocationX, LocationY, 9, 0, MenuSmall);
		}

		// OK
		LocationX = (int) (167 - 102 * MenuSmall);
		LocationY = (int) (228 + 96 * MenuSmall);
		if (C_MainMenuMemory.GameEndFlag == 4)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore12, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_bestscore13, LocationX, LocationY, 9, 0, MenuSmall);
		}
	}
	
	/**
	 * Same layout as the crash panel with another title. Here GameEndTouch is checked whenever
	 * CurTime is 0, even while the panel is still growing.
	 */
	private void Menu_Ok_Write()
	{
		if (MenuSmall < 1 && CurTime == 0)
			MenuSmall += 0.1;
		if (CurTime >= 1)
		{
			MenuSmall -= 0.1;
			if (MenuSmall <= 0.4)
			{
				MenuSmall = 0;
				CurTime = 0;
				C_MainMenuMemory.mMenuCtrl = C_MainMenuData.GAMEEXIT;
			}
		}
		if (CurTime == 0) GameEndTouch();

		cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend05, 167, 228, 9, 0, MenuSmall);
		int LocationX = 167;
		LocationX += 57 * MenuSmall;
		cLib.getGameCanvas().WriteSprite(R.drawable.act_writeend0d, LocationX, 229, 9, 0, MenuSmall);

		LocationX = 167;
		int LocationY = 228;
		LocationX -= 24 * MenuSmall;
		LocationY += 5 * MenuSmall;
		if (C_MainMenuMemory.GameEndFlag == 3)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend00, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend01, LocationX, LocationY, 9, 0, MenuSmall);
		}

		LocationX = 167;
		LocationY = 228;
		LocationX -= 82 * MenuSmall;
		LocationY += 3 * MenuSmall;
		if (C_MainMenuMemory.GameEndFlag == 4)
		{
			CurTime++; // 等待
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend02, LocationX, LocationY, 9, 0, MenuSmall);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_gameend03, LocationX, LocationY, 9, 0, MenuSmall);
		}
	}
	
	/**
	 * Draws the total score as a column of digits, 17 * MenuSmall apart, starting 37 px left and
	 * 22 px down of the panel centre at full scale.
	 */
	private void Challenges_Write()
	{

		int Total = C_MainMenuMemory.GameTotalScore;
		int Sum = 0;
		int LocationX = 167;
		int LocationY = 228;
		Sum = 0;
		LocationX -= 37 * MenuSmall;
		LocationY += 22 * MenuSmall;

		int LineStr = 0;

		// LineStr is the highest index 4..0 whose Plane_ScoreCmp value the total reaches, or 0 if
		// none does.
		for (Sum = 4; Sum >= 0; Sum--)
		{
			if (Total >= C_MainMenu.Plane_ScoreCmp[Sum])
			{
				LineStr = Sum;
				break;
			}
		}

		// Only digits from the highest nonzero place down are drawn; digits above 99999 are
		// dropped by the modulo.
		if (Total >= 10000)
		{
			Sum = Total % 100000 / 10000;
			cLib.getGameCanvas().WriteSprite(Plane_Number01Act[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}

		if (Total >= 1000)
		{
			if (LineStr != 3)
			{
				LocationY += (int) (17 * MenuSmall);
			}
			Sum = Total % 10000 / 1000;
			cLib.getGameCanvas().WriteSprite(Plane_Number01Act[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}

		if (Total >= 100)
		{
			if (LineStr != 2)
			{
				LocationY += (int) (17 * MenuSmall);
			}
			Sum = Total % 1000 / 100;
			cLib.getGameCanvas().WriteSprite(Plane_Number01Act[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}

		if (Total >= 10)
		{
			if (LineStr != 1)
			{
				LocationY += (int) (17 * MenuSmall);
			}
			Sum = Total % 100 / 10;
			cLib.getGameCanvas().WriteSprite(Plane_Number01Act[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}

		if (LineStr != 0)
		{
			LocationY += (int) (17 * MenuSmall);
		}
		Sum = Total % 10;
		cLib.getGameCanvas().WriteSprite(Plane_Number01Act[Sum], LocationX, LocationY, 9, 0, MenuSmall);
	}
	/**
	 * Draws Total as a column of Plane_NumberAct_Best digits starting at the given point. A digit
	 * skips its Y step when LineStr equals its place (3 thousands, 2 hundreds, 1 tens, 0 ones).
	 * With Total 345, LineStr 2 and MenuSmall 1, the hundreds sits at Y and the tens and ones at Y
	 * + 11 and Y + 22.
	 */
	private void Best_ScoreShow_JSR(int Total, int LocationX, int LocationY)
	{
		int Sum;
		int LineStr = 0;

		for (Sum = 4; Sum >= 0; Sum--)
		{
			if (Total >= C_MainMenu.Plane_ScoreCmp[Sum])
			{
				LineStr = Sum;
				break;
			}
		}

		Sum = 0;

		if (Total >= 10000)
		{
			Sum = Total % 100000 / 10000;
			cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}

		if (Total >= 1000)
		{
			if (LineStr != 3)
			{
				LocationY += (int) (11 * MenuSmall);
			}
			Sum = Total % 10000 / 1000;
			cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}

		if (Total >= 100)
		{
			if (LineStr != 2)
			{
				LocationY += (int) (11 * MenuSmall);
			}
			Sum = Total % 1000 / 100;
			cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}

		if (Total >= 10)
		{
			if (LineStr != 1)
			{
				LocationY += (int) (11 * MenuSmall);
			}
			Sum = Total % 100 / 10;
			cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[Sum], LocationX, LocationY, 9, 0, MenuSmall);
		}
		if (LineStr != 0)
		{
			LocationY += (int) (11 * MenuSmall);
		}
		Sum = Total % 10;
		cLib.getGameCanvas().WriteSprite(Plane_NumberAct_Best[Sum], LocationX, LocationY, 9, 0, MenuSmall);
	}
	
	/**
	 * Draws Num filled stars, then 3 - Num empty ones, 19 * MenuSmall apart. Num 2 gives two
	 * filled and one empty; a Num above 3 draws only filled stars.
	 */
	private void Best_StarShow_JSR(int Num, int LocationX, int LocationY)
	{	
		int Sum;

		for (Sum = Num; Sum > 0; Sum--)
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_maingame04, LocationX, LocationY, 9, 0, MenuSmall);
			LocationY += (int) (19 * MenuSmall);
		}

		for (Sum = 3 - Num; Sum > 0; Sum--)
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_maingame05, LocationX, LocationY, 9, 0, MenuSmall);
			LocationY += (int) (19 * MenuSmall);
		}
	}
	
	/**
	 * Three buttons of the best-score panel. A touch inside box 0, 1 or 2 sets GameEndFlag 3, 5 or
	 * 4, resets CurTime and plays the button sound.
	 */
	private void BestGameEndTouch()
	{
		if ((cLib.getInput().CHKTouchDown() == true))
		{
			int Sum, x1, x2, y1, y2;
			int TouchX = cLib.getInput().GetTouchDownX();
			int TouchY = cLib.getInput().GetTouchDownY();
			for (Sum = 0; Sum <= 2; Sum++)
			{
				x1 = BestGameEnd_TouchX[Sum][0];
				x2 = BestGameEnd_TouchX[Sum][1];
				y1 = BestGameEnd_TouchY[Sum][0];
				y2 = BestGameEnd_TouchY[Sum][1];
				if (TouchX >= x1 && TouchX <= x2 && TouchY >= y1 && TouchY <= y2)
				{
					if (Sum == 0) C_MainMenuMemory.GameEndFlag = 3; // 排行榜
					if (Sum == 1) C_MainMenuMemory.GameEndFlag = 5; // 分享
					if (Sum == 2) C_MainMenuMemory.GameEndFlag = 4; // 回主選單
					CurTime = 0;
					C_Media.PlaySound(C_Media.FIX_BUTTONDOWN);
				}
			}
		}
	}

}
