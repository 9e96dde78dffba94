/*
 * Stand-in for the oms.GameEngine event object (outside code that cannot be had): one game object
 * that moves, animates and draws itself. Positions and speeds are 16.16 fixed point. EVTRUN is the
 * subclass's behaviour; STEP runs one frame of it.
 */
package oms.GameEngine;

public abstract class GameEvent {
	/** The fields of one object. ACTPtr holds frame lists; EVTPtr one row per Ctrl. */
	public static class Event {
		public boolean Valid;
		public int Ctrl, Flag, Attrib, Status;
		public int[][] ACTPtr;
		public int[][] EVTPtr;
		public int CurFRM, CurCNT, MaxFRM, MaxCNT;
		public int XVal, YVal, XInc, YInc, XAdc, YAdc;
	}

	/** Column of an EVTPtr row that gives the ticks each frame shows. */
	private static final int EVTPTR_TICKS = 6;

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

	private void CtrlChanged() {
		mCtrlSet = EVT.Ctrl;
		EVT.MaxCNT = EVT.EVTPtr[EVT.Ctrl][EVTPTR_TICKS];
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

	/** One frame: behaviour, move, draw, animate. */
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
		EVT.MaxFRM = frames.length;
		if (EVT.CurFRM >= EVT.MaxFRM)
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
