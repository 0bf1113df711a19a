/*
 * Scratch-off cover drawn over whatever lies beneath the view. onSizeChanged builds a grey bitmap
 * with a centred label, and finger moves erase strokes from it with a CLEAR paint. Each touch
 * point also marks one cell of a 10 by 10 grid. Once a third of the cells are marked, the view
 * draws nothing and ignores touches. It then enables the NewYearManager GuaFu flag and calls
 * consumeChance on RedPacketDialog.instance.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.RedPacketDialog;

/**
 * Scratch card over the day's reward image. Rubbing clears the grey cover; once a third of it is
 * cleared the day's chance is used (RedPacketDialog.consumeChance) and the guide is marked seen.
 */
public final class GuaGuaKaView extends View {
	private static final int GRID = 10;
	private final Paint eraser = new Paint();
	private final Paint textPaint = new Paint();
	/**
	 * One flag per grid cell in row-major order; clearedCount counts the set flags, so a cell
	 * touched twice counts once.
	 */
	private final boolean[] cleared = new boolean[GRID * GRID];
	private int clearedCount = 0;
	private boolean done = false;
	private Bitmap cover = null;
	private Canvas coverCanvas = null;
	private float lastX, lastY;

	public GuaGuaKaView(Context context, float scale) {
		super(context);
		eraser.setAntiAlias(true);
		eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		eraser.setStyle(Paint.Style.STROKE);
		eraser.setStrokeCap(Paint.Cap.ROUND);
		eraser.setStrokeWidth(60 * scale + 10);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(40 * scale + 10);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Each size change rebuilds the cover, which restores any erased paint but keeps the grid
		// count.
		if (w > 0 && h > 0 && !done) {
			cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			coverCanvas = new Canvas(cover);
			coverCanvas.drawColor(Color.LTGRAY);
			coverCanvas.drawText("刮一刮", w / 2f, h / 2f, textPaint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!done && cover != null) {
			canvas.drawBitmap(cover, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (done) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		// A down event hides the guide hand and marks one cell; nothing is erased until the finger
		// moves.
		case MotionEvent.ACTION_DOWN:
			RedPacketDialog dialog = RedPacketDialog.instance;
			if (dialog != null && dialog.guideHand != null) {
				dialog.guideHand.clearAnimation();
				dialog.guideHand.setVisibility(View.GONE);
			}
			lastX = x;
			lastY = y;
			scratch(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (coverCanvas != null) {
				coverCanvas.drawLine(lastX, lastY, x, y, eraser);
			}
			// Marks 8 evenly spaced points along the segment, so a fast move that skips cells
			// still counts them; stops as soon as done is set.
			for (int i = 1; i <= 8 && !done; i++) {
				scratch(lastX + (x - lastX) * i / 8, lastY + (y - lastY) * i / 8);
			}
			lastX = x;
			lastY = y;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	private void scratch(float x, float y) {
		int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
		// Maps the point to a cell and clamps it. For example, x 123 in a 500 px wide view gives
		// col 123*10/500 = 2, and points outside the view land in edge cells.
		int col = Math.min(GRID - 1, Math.max(0, (int) (x * GRID / w)));
		int row = Math.min(GRID - 1, Math.max(0, (int) (y * GRID / h)));
		if (!cleared[row * GRID + col]) {
			cleared[row * GRID + col] = true;
			clearedCount++;
		}
		// Needs clearedCount*3 >= 100, which is 34 cells; done is set first, so this block runs
		// once.
		if (!done && clearedCount * 3 >= GRID * GRID) {
			done = true;
			NewYearManager.getInstance().setGuaFuEnabled(true);
			if (RedPacketDialog.instance != null) {
				RedPacketDialog.instance.consumeChance();
			}
		}
	}
}
