/*
 * Stand-in for the oms.GameEngine event object (outside code that cannot be had): one game object
 * that moves, animates and draws itself. Positions and speeds are 16.16 fixed point. EVTRUN is the
 * subclass's behaviour; STEP runs one frame of it.
 */
package oms.GameEngine;

public abstract class GameEvent {
	/**
	 * The fields of one object. ACTPtr holds frame lists; EVTPtr one row per Ctrl, ending in the
	 * ticks each frame shows (column 6) and the number of frames (column 7).
	 */
	public static class Event {
		public boolean Valid;
		public int Ctrl, Flag, Attrib, Status;
		public int[][] ACTPtr;
		public int[][] EVTPtr;
		public int CurFRM, CurCNT, MaxFRM, MaxCNT;
		public int XVal, YVal, XInc, YInc, XAdc, YAdc;
	}

	/** Columns of an EVTPtr row that give the ticks each frame shows and the number of frames. */
	private static final int EVTPTR_TICKS = 6, EVTPTR_FRAMES = 7;

	public final Event EVT = new Event();
	private int mCtrlSet = -1;
	private boolean mActEnd;

	public abstract void EVTRUN();

	/** A live object at pixel (x, y), standing still, at frame 0, with Ctrl n. */
	public void MakeEVENT(int x, int y, int n) {
		EVT.Valid = true;
		EVT.Flag = EVT.Attrib = EVT.Status = 0;
		EVT.XVal = x << 16;
		EVT.YVal = y << 16;
		EVT.XInc = EVT.YInc = EVT.XAdc = EVT.YAdc = 0;
		SetEVTCtrl(n, 0);
	}

	/** A new Ctrl, whose animation starts again at frame frm. */
	public void SetEVTCtrl(int ctrl, int frm) {
		EVT.Ctrl = ctrl;
		CtrlChanged();
		EVT.CurFRM = frm;
	}

	/** MaxCNT and MaxFRM come from the Ctrl's row; values the game writes stand until the next change. */
	private void CtrlChanged() {
		mCtrlSet = EVT.Ctrl;
		EVT.MaxCNT = EVT.EVTPtr[EVT.Ctrl][EVTPTR_TICKS];
		EVT.MaxFRM = EVT.EVTPtr[EVT.Ctrl][EVTPTR_FRAMES];
		EVT.CurFRM = 0;
		EVT.CurCNT = 0;
		mActEnd = false;
	}

	public void EVTCLR() {
		EVT.Valid = false;
	}

	/** True once the last frame has shown all its ticks. */
	public boolean CHKEVTACTEnd() {
		return mActEnd;
	}

	/**
	 * One frame: behaviour, move, draw, animate. The frame drawn is CurFRM as the game left it,
	 * or frame 0 when CurFRM is past the end of the list; the animation then wraps at MaxFRM.
	 */
	public void STEP(GameCanvas canvas) {
		if (EVT.Ctrl != mCtrlSet)
			CtrlChanged();
		EVTRUN();
		if (!EVT.Valid)
			return;
		// The speed moves the object first and is then changed by the acceleration: an item's
		// sinking push (C_MenuIco.TreeDownShow) then goes one whole step before it slows down.
		EVT.XVal += EVT.XInc;
		EVT.XInc += EVT.XAdc;
		EVT.YVal += EVT.YInc;
		EVT.YInc += EVT.YAdc;
		int[] frames = EVT.ACTPtr[0];
		if (EVT.CurFRM >= frames.length)
			EVT.CurFRM = 0;
		if (frames[EVT.CurFRM] != 0)
			canvas.WriteSprite(frames[EVT.CurFRM], EVT.XVal >> 16, EVT.YVal >> 16, EVT.Attrib);
		if (++EVT.CurCNT >= EVT.MaxCNT) {
			EVT.CurCNT = 0;
			if (++EVT.CurFRM >= EVT.MaxFRM) {
				EVT.CurFRM = 0;
				mActEnd = true;
			}
		}
	}
}
