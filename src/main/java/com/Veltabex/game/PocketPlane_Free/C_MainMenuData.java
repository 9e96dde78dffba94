/*
 * Constant tables for the menu, pause and buy screens. They hold integer state codes that pair an
 * INIT step with a RUN step, drawable ids for ten stage-number icons in three looks, and
 * coordinate pairs for screen pads. Each pad row holds a lower then a higher bound on one axis,
 * and a screen's X and Y bounds sit in separate arrays. The arrays are final references, but their
 * elements can still be written.
 */
package com.Veltabex.game.PocketPlane_Free;

public class C_MainMenuData {
	public static final int MENUICOEVTMAX = 120;
	public static final int[] MenuIcoEVTVal ={35,52,59,135,79,181,79,238,79,295};
	/**
	 * Each entry equals its own index, 0 through 20.
	 */
	public static final int[] MenuIcoType = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
	/**
	 * The state codes 0 to 13 are distinct across both groups, so a new state needs a value not
	 * used here.
	 */
	public static final int GAMEINIT = 7;
	public static final int GAMERUN = 8;
	public static final int GAMEEXIT = 9;
	public static final int GAME_LESS_END_INIT = 10;
	public static final int GAME_LESS_END_RUN = 11;
	public static final int HELPINIT = 12;
	public static final int HELPRUN = 13;
	
	public static final int MENUINIT = 0; 
	public static final int LOADACT = 1;
	public static final int MENURUN = 2;
	public static final int MENUSECONDINIT = 3;
	public static final int MENUSECONDRUN = 4;
	
	public static final int MAIN_CHOICEGAME_INIT = 5;
	public static final int MAIN_CHOICEGAME_RUN = 6;
	

	// 메인 메뉴 스테이지 숫자용
	public static final int[] Number = new int[10];

	/**
	 * Index i of this array, the Open array and the Close array refers to the same stage number,
	 * so all three must stay ten long and in the same order.
	 */
	public static final int[] GameChoice_NumACT_Small = {
		R.drawable.act_maingame06,
		R.drawable.act_maingame07,
		R.drawable.act_maingame08,
		R.drawable.act_maingame09,
		R.drawable.act_maingame0a,
		R.drawable.act_maingame0b,
		R.drawable.act_maingame0c,
		R.drawable.act_maingame0d,
		R.drawable.act_maingame0e,
		R.drawable.act_maingame0f
	};

	public static final int[] GameChoice_NumACT_Open = {
		R.drawable.act_maingame10,
		R.drawable.act_maingame11, 
		R.drawable.act_maingame12,
		R.drawable.act_maingame13,
		R.drawable.act_maingame14,
		R.drawable.act_maingame15,
		R.drawable.act_maingame16,
		R.drawable.act_maingame17,
		R.drawable.act_maingame18,
		R.drawable.act_maingame19
	};

	public static final int[] GameChoice_NumACT_Close = {
		R.drawable.act_maingame1a,
		R.drawable.act_maingame1b,
		R.drawable.act_maingame1c,
		R.drawable.act_maingame1d,
		R.drawable.act_maingame1e,
		R.drawable.act_maingame1f,
		R.drawable.act_maingame20,
		R.drawable.act_maingame21,
		R.drawable.act_maingame22,
		R.drawable.act_maingame23
	};
	
	// 메인 메뉴 Choice 스테이지 아이콘 위치
	public static final int[][] GameChoicePadX= 
	{
		{222,267},
		{143,186},
		{ 64,104},
	};
	
	public static final int[][] GameChoicePadY=
	{
		{62,106} ,
		{132,174},
		{205,247},
		{276,318},
	};
	
	// 메인 메뉴 Choice 기타 아이콘 위치
	public static final int[][] GameChoicePadX_Other=
	{
		{225,273},
		{161,206},
		{ 93,139},
		{ 30, 76},
		{ 2, 48},
	};
	
	public static final int[][] GameChoicePadY_Other=
	{
		{373,438},
		{373,438},
		{373,438},
		{373,438},
		{ 56,135},
	};
	
	public static final int[][]PausePadX =
	{
	 { 211,252} ,// 게임재 개시버튼
	 { 158,197} ,// 게임 포기 버튼
	 { 101,140} ,// 게임 사운드 / 바이브 / 조정버튼
	 { 50 ,95} ,// 엘레베이터 아이콘 버튼
	 { 48 ,94 } ,// 크레딧 아이콘 버튼
	};
	
	public static final int[][]PausePadY = 
	{
	 {163,301},
				{164,301},
				{167,303},
				{147,198},
				{282,330},
	};
	
	public static final int[][]BuyPadX = 
	{
		{95,134},
		{95,134},
	};
	
	public static final int[][]BuyPadY =
	{
		{116,238},
		{214,331},
	};
	
	/**
	 * Holds only the 0xffff end marker that C_Media also uses to end its sound table, so a walk up
	 * to the marker finds no entries.
	 */
	public static final int[] SoundResID = {
		0xffff
	};
}
