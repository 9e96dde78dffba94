/*
 * Stand-in for the oms.GameEngine renderer's canvas (outside code that cannot be had). WriteSprite
 * collects the sprites of the frame being made; Flip ends the frame, and the GameView draws the
 * last whole frame.
 */
package oms.GameEngine;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameCanvas {
	/** One sprite: a drawable centred on (x, y) in game pixels, on a layer, scaled. */
	public static class Sprite {
		public final int res, x, y, layer;
		public final float scale;

		Sprite(int res, int x, int y, int layer, float scale) {
			this.res = res;
			this.x = x;
			this.y = y;
			this.layer = layer;
			this.scale = scale;
		}
	}

	private List<Sprite> mMaking = new ArrayList<Sprite>();
	private List<Sprite> mShown = new ArrayList<Sprite>();
	View mView;

	public void WriteSprite(int res, int x, int y, int layer) {
		WriteSprite(res, x, y, layer, 0, 1);
	}

	public void WriteSprite(int res, int x, int y, int layer, int n, float scale) {
		mMaking.add(new Sprite(res, x, y, layer, scale));
	}

	/** Ends the frame being made: it becomes the one shown, lower layers first. */
	public void Flip() {
		mMaking.sort((a, b) -> a.layer - b.layer);
		mShown = mMaking;
		mMaking = new ArrayList<Sprite>();
		if (mView != null)
			mView.invalidate();
	}

	public List<Sprite> getShownSprites() {
		return mShown;
	}
}
