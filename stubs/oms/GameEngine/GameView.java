/*
 * Stand-in for the oms.GameEngine game view (a renderer that cannot be had): it draws the last
 * whole frame of its C_Lib's canvas, each sprite's picture centred on its place, scaled, lower
 * layers first, game coordinates times the canvas scale.
 */
package oms.GameEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class GameView extends View {
	private C_Lib mLib;
	private final Map<Integer, Bitmap> mBitmaps = new HashMap<Integer, Bitmap>();

	public GameView(Context context) {
		super(context);
	}

	public void SetDraw(C_Lib lib) {
		mLib = lib;
		lib.getGameCanvas().mView = this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mLib == null)
			return;
		float sx = mLib.getScaleX(), sy = mLib.getScaleY();
		for (GameCanvas.Sprite s : mLib.getGameCanvas().getShownSprites()) {
			Bitmap bitmap = mBitmaps.get(s.res);
			if (bitmap == null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inScaled = false;
				bitmap = BitmapFactory.decodeResource(getResources(), s.res, options);
				mBitmaps.put(s.res, bitmap);
			}
			int w = Math.round(bitmap.getWidth() * s.scale * sx), h = Math.round(bitmap.getHeight() * s.scale * sy);
			if (w > 0 && h > 0)
				canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, w, h, true), s.x * sx - w / 2f, s.y * sy - h / 2f, null);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestory() {
	}
}
