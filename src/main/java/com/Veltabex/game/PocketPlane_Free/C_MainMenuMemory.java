package com.Veltabex.game.PocketPlane_Free;

/**
 * Game state shared by C_MainMenu and C_MenuIco. The static fields outlive an Activity, so the
 * start sets the ones it relies on.
 */
public class C_MainMenuMemory {
	public static int mMenuCtrl = C_MainMenuData.MENUINIT;

	public static int GameMenuChoice = 0; // 0 分數模式, 1 關卡模式
	public static int GameLevel = 0;
	public static int GameOpenLevel = 0; // 已開放的最後一關

	public static int SavePlaneBombSum = 0;
	public static int PlaneDownFlag = 0;
	public static int PlaneBombFlag = 0;
	public static int MakePlaneFlag = 0;
	public static int GameCurWinLost = 0; // 0 成功, 1 失敗
	public static int GameEndFlag = 0;
	public static int SaveScoreFlag = 0;

	public static int GameTotalScore = 0;
	public static int GameBestScore = 0;
	public static int SaveOldAssess = 0;
	public static int SaveNewAssess = 0;

	// 16 條 32 px 的道: 1 道路, 2 水道, 3 彈坑
	public static int RoadHitStr[] = new int[16];
	// 物品 20..26 的種類與下沉的步數
	public static int PlaneHitTypeStr[] = new int[7];
	public static int TreeHitActStr[] = new int[7];

	public C_MenuIco MenuIcoEVT[] = new C_MenuIco[C_MainMenuData.MENUICOEVTMAX];
}
