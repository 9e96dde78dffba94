/*
 * Static front end over the engine's media manager that turns FIX_ and PL_MUSIC_ indices into a
 * channel and a raw resource id through parallel tables. The constructor only stores the library
 * in a static field, so one C_Media must be built before Initialize, the stop calls or PlaySound
 * run. Initialize registers each effect with the manager, walking the table up to its 0xffff end
 * marker. PlayMusic goes through C_OPhoneApp.cLib instead of the stored field.
 */
package com.Veltabex.game.PocketPlane_Free;

import oms.GameEngine.C_Lib;

public class C_Media {
	public static final int PL_MUSIC_MENU  	= 0;
	public static final int PL_MUSIC_PLANE 	= 1;
	public static final int PL_MUSIC_WATER 	= 2;

	private static C_Lib c_lib;

	public final static int FIX_BOMB 			=  0; 	
	public final static int FIX_TREEHIT 		=  1; // 나무 충돌 소리 
	public final static int FIX_HITGRASS 		=  2;
	public final static int FIX_ENGINEOFF		=  3; // 비행기 엔진 소리가 끌 때 
	public final static int FIX_EXPLOPLANE		=  4; // 비행기가 격파될 때 소리 
	public final static int FIX_SCORE 			=  5;
	public final static int FIX_CROWDNO			=  6;	
	public final static int FIX_CROWDWIN		=  7;	
	public final static int FIX_BUTTONDOWN		=  8;
	public final static int FIX_BUTTONUP		=  9;
	public final static int FIX_READY			= 10;
	public final static int FIX_GO				= 11;
	public final static int FIX_PLANEBOMB		= 12;
	public final static int FIX_PLANETREEHIT	= 13;
	public final static int FIX_WATERHIT		= 14;


	// 0xffff 로 끝나는 효과음 리소스 목록
	public static final int[] SoundResIDTBL = {
		R.raw.pl_rocketfall,
		R.raw.pl_collide01,				
		R.raw.pl_hitgrass,				
		R.raw.pl_engineoff,				/*  v ( 3) 비행기 엔진 소리가 끌 때 		*/
		R.raw.pl_exploplane,			/*  v ( 4) 비행기가 격파될 때 소리 			*/
		R.raw.pl_score2,
		R.raw.pl_crowdno,
		R.raw.pl_crowdapplause,
		R.raw.pl_buttondown,
		R.raw.pl_buttonup,
		R.raw.pl_ready,
		R.raw.pl_go,
		R.raw.pl_planebomb,				/*  v (12) 비행기가 폭탄 풀 때 　				*/
		R.raw.pl_planetreehit,			/*  v (13) 비행기가 나무 등에 충돌 할 때 소리	*/
		R.raw.pl_waterhit,				/*  v (14) 물에 비행기가 빠질 때 소리 			*/
		0xffff
	};
	public static int m_FIXControl = 0;

	private static final int[] MusicResIDTBL = {
		R.raw.pl_menu,
		R.raw.pl_enginerun01,				
		R.raw.pl_planewater
	};
	public static final boolean[] SoundPlayMode = {
		false,
		false,				
		false,				
		false,			
		false,			
		false,				
		false,
		false,
		false,			
		false,				
		false,				
		false,				
		false,				
		false,			
		false
	};

	public static final boolean[] MusicPlayMode ={
		true,				
		true,
		true,
		false
	};

	/**
	 * Several effects share a channel: PlaySound(FIX_CROWDWIN) plays pl_crowdapplause on channel
	 * 5, the same channel as FIX_CROWDNO, FIX_PLANETREEHIT and FIX_WATERHIT.
	 */
	public static final int[] SoundPlayChannel={
		0,
		1,
		2,
		3,
		4,
		0,
		5,
		5,
		0,
		0,
		1,
		1,
		2,
		5,
		5,
	};

	/**
	 * All three music tracks use channel 0, so StopMusic stops channel 0 whichever valid index it
	 * gets.
	 */
	public static final int[] MusicPlayChannel={
			0,		
			0,		
			0			
		};

	public C_Media(C_Lib _c_lib) {
		c_lib = _c_lib;
	}

	/**
	 * The loop stops at the first 0xffff entry, so any resource placed after the marker is never
	 * registered.
	 */
	public static void Initialize(){
		int i = 0;
		while(true) {
			if(SoundResIDTBL[i] == 0xffff)
				break;
			c_lib.getMediaManager().addSound(SoundResIDTBL[i++]);
		}		
	}
	
	public static void StopAllSound() {
		int i = 0;
		while(true) {
			if(SoundResIDTBL[i] == 0xffff)
				break;
			c_lib.getMediaManager().soundStop(SoundResIDTBL[i++]);
		}	
	}
	 
	public static void StopMusic(int MusicIdx) {
		c_lib.getMediaManager().CH_MediaStop(MusicPlayChannel[MusicIdx]);
	}

	/**
	 * SoundIdx must be 0 to 14, because the channel table has fifteen entries and a larger index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void PlaySound(int SoundIdx) {
		c_lib.getMediaManager().CH_SoundPlay(
				SoundPlayChannel[SoundIdx],
				SoundResIDTBL[SoundIdx]);
	}

	/**
	 * Stops the whole channel, which also silences any other effect that shares it.
	 */
	public static void StopSound(int SoundIdx) {
		c_lib.getMediaManager().CH_SoundStop(SoundPlayChannel[SoundIdx]);
	}

	public static void PlayMusic(int MusicIdx) {
		C_OPhoneApp.cLib.getMediaManager().CH_MediaPlay(
				MusicPlayChannel[MusicIdx],
				MusicResIDTBL[MusicIdx], 
				MusicPlayMode[MusicIdx]);
	
	}
}
