/*
 * Draws an indeterminate spinner: a faint full-circle track with a rounded arc on top. While
 * spinning, each onDraw advances the arc and calls invalidate, so frames keep coming until stop
 * clears the flag.
 */
package com.selsarix.x.app.hall.view.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.selsarix.x.app.hall.R;

public class CircleProgressView2 extends View {
	
	private Paint paint = new Paint();;
	private boolean spinning = false;
	private int startAngle = -90;
	private int sweepStep = 3;
	private int rotateStep = 8;
	private int sweepAngle = 200;
	private int strokeWidth = 7;
	private boolean shrinking = false;
	
	
	/**
	 * The constructor replaces this with the cpv_default_color resource, while the track keeps its
	 * fixed translucent gray.
	 */
	private int arcColor = 0x00000000;
	private int trackColor = 0x456B6B6B;
	
	public CircleProgressView2(Context context) {
		super(context);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		
		arcColor = getResources().getColor(R.color.cpv_default_color);
		strokeWidth = getResources().getDimensionPixelSize(R.dimen.cpv_default_thickness);
		
		paint.setStrokeWidth(strokeWidth);
	}
	
	public void start(){
		spinning = true;
		invalidate();
	}
	
	public void stop(){
		spinning = false;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int centerX = getWidth()/2;
		int centerY = getHeight()/2;
		
		int radius = centerX-10;
		
		paint.setColor(trackColor);
		canvas.drawCircle(centerX, centerY, radius, paint);
		
		paint.setColor(arcColor);
		canvas.drawArc(new RectF(centerX-radius, centerY-radius, centerX+radius, centerY+radius), startAngle,
				sweepAngle, false, paint);
		
		if(spinning){
			startAngle+=rotateStep;
			if(!shrinking){
				sweepAngle-=sweepStep;
			}else if(shrinking){
				sweepAngle+=sweepStep;
			}
			if(startAngle>270){
				startAngle-=360;
			}
			// The sweep bounces between 20 and 200 degrees in steps of 3: from 200 it takes 60
			// frames to reach 20, then 60 more to climb back. Meanwhile startAngle gains 8 per
			// frame and wraps once it passes 270, so 274 becomes -86.
			if(sweepAngle>=200){
				shrinking = false;
			}else if(sweepAngle<=20){
				shrinking = true;
			}
			
			invalidate();
		}
		
		super.onDraw(canvas);
	}
}
