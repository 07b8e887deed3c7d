/*
 * Custom view that draws one of four states. Waiting, installing and upgrading show centered text;
 * downloading shows a ring with a progress arc and a percentage. Setters store colors, sizes and
 * texts, but only setState and setProgress call postInvalidate, so other settings appear on the
 * next redraw.
 */
package com.selsarix.x.app.hall.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.selsarix.x.framework.utils.Logger;

public class CircleProgressView extends View {

	public enum PROGRESS_STATE {
		WAITING, DOWNLOADING, INSTALLING, UPGRADING
	}

	private int backColor = 0;
	private int preColor = 0;
	private int radius = 20;
	/**
	 * A percentage that is not clamped; each unit sweeps 3.6 degrees of arc.
	 */
	private int progress = 0;
	private Paint bgPaint = new Paint();
	private Paint textPaint = new Paint();
	private int bgWidth = 10;
	private int arcWidth = 10;
	private int textSize = 25;
	/**
	 * Stays 0 until setTextSize runs, which puts text baselines exactly at the vertical middle.
	 */
	private int textHeight = 0;
	private String waitText = "";
	private String installText = "";
	private String upgradeText = "";

	private PROGRESS_STATE state = PROGRESS_STATE.WAITING;

	public CircleProgressView(Context context) {
		super(context);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setStrokeCap(Paint.Cap.ROUND);
		bgPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xffffffff);
	}

	public void setState(PROGRESS_STATE s) {
		state = s;
		postInvalidate();
	}

	public void setBackColor(int color) {
		backColor = color;
	}

	public void setPreColor(int color) {
		preColor = color;
	}

	public void setRadius(int r) {
		radius = r;
	}

	public void setProgress(int pcnt) {
		progress = pcnt;
		postInvalidate();
	}

	public void setTextSize(int size) {
		textSize = size;
		textPaint.setTextSize(textSize);
		Rect rect = new Rect();
		// Only the first character, '1', is measured, so textHeight is the height of that digit
		// and is used for vertical centering.
		textPaint.getTextBounds("100", 0, 1, rect);
		textHeight = rect.height();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	public void setBgWidth(int w) {
		bgWidth = w;
	}

	public void setArcWidth(int w) {
		arcWidth = w;
	}

	public void setWaitText(String s) {
		waitText = s;
	}

	public void setInstallText(String s) {
		installText = s;
	}

	public void setUpgradeText(String s) {
		upgradeText = s;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		switch (state) {
		case WAITING:
			drawWaiting(canvas);
			break;
		case INSTALLING:
			drawInstalling(canvas);
			break;
		case UPGRADING:
			drawUpgrading(canvas);
			break;
		case DOWNLOADING:
			drawDownloading(canvas);
			break;
		default:
			break;
		}
		super.onDraw(canvas);
	}

	private void drawWaiting(Canvas canvas) {
		drawCenteredText(canvas, waitText, textPaint);
	}

	private void drawInstalling(Canvas canvas) {
		drawCenteredText(canvas, installText, textPaint);
	}

	private void drawUpgrading(Canvas canvas) {
		drawCenteredText(canvas, upgradeText, textPaint);
	}

	private void drawDownloading(Canvas canvas) {
		Logger.debug("circle", "width " + getWidth() + " height " + getHeight());

		// bgPaint is shared by the ring and the arc, so each apply call must come right before its
		// own draw.
		applyBgPaint();
		int w = getWidth() / 2;
		int h = getHeight() / 2;
		canvas.drawCircle(w, h, radius, bgPaint);

		applyArcPaint();
		// Example: progress 25 gives a 90 degree sweep that starts at -90, the top, and runs
		// clockwise to the right-hand side.
		float flp = 3.6f * progress;
		canvas.drawArc(new RectF(w - radius, h - radius, w + radius, h + radius), -90, flp, false, bgPaint);

		drawCenteredText(canvas, progress + "%", textPaint);
	}

	private void drawCenteredText(Canvas canvas, String s, Paint paint) {
		// The width is always measured with textPaint, whatever paint is passed in.
		float textWidth = textPaint.measureText(s);
		float textX = (getWidth() - textWidth) / 2;
		// The baseline sits half the text height below the center: height 100 and textHeight 20
		// give y 60, so the digits straddle the middle.
		float textY = (getHeight() + textHeight) / 2;
		canvas.drawText(s, textX, textY, paint);
	}

	private void applyArcPaint() {
		bgPaint.setStrokeWidth(arcWidth);
		bgPaint.setColor(preColor);
	}

	private void applyBgPaint() {
		bgPaint.setStrokeWidth(bgWidth);
		bgPaint.setColor(backColor);
	}

}
