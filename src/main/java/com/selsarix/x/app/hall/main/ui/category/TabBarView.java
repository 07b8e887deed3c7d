/*
 * Draws the category titles in one row: the tab at focusIndex bold and opaque, the rest at low
 * alpha. Each TabItem stores its title, measured width and x. Items run left to right from startX,
 * with paddingX on both sides of each title. FocusCursorView supplies a scroll amount through
 * setScroll, and every onDraw shifts all items by it before drawing.
 */
package com.selsarix.x.app.hall.main.ui.category;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.uipackage.generallayout.view.CategoryData;

import java.util.ArrayList;
import java.util.List;

public class TabBarView extends View implements View.OnKeyListener
{
	private Paint paint = new Paint();
	private int focusIndex = 0;

	private int paddingX = 45;
	private int startX = 80;
	private int textY = 130;
	private int gap = 10;
	private int offsetX = -50;
	private int lineHeight = 45;
	private int textSize = 60;
	private List<TabItem> items = null;
	private Context context = null;

	int scrollX = 0;
	int scrollOffset = 0;
	public TabBarView(Context context)
	{
		super(context);
		this.context = context;
		paint.setAntiAlias(true);
		init();
	}

	private void init()
	{
		items = new ArrayList<TabItem>();
		paddingX = SelsarixApplication.scaleSize(paddingX);

		startX = SelsarixApplication.scaleSize(startX);
		textY = SelsarixApplication.scaleSize(textY);
		gap = SelsarixApplication.scaleSize(gap);
		offsetX = SelsarixApplication.scaleSize(offsetX);
		lineHeight = SelsarixApplication.scaleValue(lineHeight);
		// The text size is set to a scaled 48, replacing the initial 60.
		textSize = SelsarixApplication.scaleSize(48);

		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
    
	}

	public List<TabItem> getDataList()
	{
		return items;
	}

	public TabItem getLastItem()
	{
		// Requires at least one item; addCategoryData calls it right after adding one.
		return items.get(items.size() - 1);
	}

	public void addItem(CategoryData categoryData)
	{
		if (items == null)
		{
			items = new ArrayList<TabItem>();
		}
		TabItem item = createItem(categoryData, items.size());
		items.add(item);
    
		invalidate();
	}

	private TabItem createItem(CategoryData categoryData, int position)
	{
		TabItem item = new TabItem(this);
		item.categoryId = categoryData.name;
		item.title = categoryData.title;
		item.textWidth = (int) paint.measureText(categoryData.title);
	
		if (position == 0)
		{
			// Position 0 reuses the current first item's x, which scrolling may already have
			// shifted.
			if(items.size() > 0){
				item.x = items.get(0).x;
			}else{
				item.x = startX;
			}
		}
		else
		{
			int tempX = items.get(position - 1).x;

			// Next x = previous x + previous width + 2 * paddingX, e.g. 80 + 200 + 90 = 370 at
			// scale 1.
			item.x = tempX + items.get(position - 1).textWidth + paddingX * 2;
		}
		item.y = textY;
		item.textSize = textSize;

		return item;
	}

	public void setData(List<CategoryData> list)
	{
		if (items == null)
		{
			items = new ArrayList<TabItem>();
		}
	
		int size = items.size();
	
		// i starts at the current count, so new items are laid out after existing ones; i - size
		// indexes the input list.
		for(int i = size; i < list.size() + size; i++){
			TabItem item = createItem(list.get(i - size), i);
			items.add(item);
		}
	
		refresh();
	}

	public void setFocusPos(int pos)
	{
		focusIndex = pos;
		invalidate();
	}

	// undoes the previous shift and applies the new one
	private void shiftItems(int x)
	{
		for (TabItem item : items)
		{
			// Runs on every draw, so drawing again with the same scrollX leaves positions
			// unchanged. Example: scrollX going from 0 to -120 moves every title 120 to the right.
			item.x += scrollOffset;
			item.x -= x;
		}
		scrollOffset = x;
	}

	public void setScroll(int x, int position)
	{
		scrollX = x;
		// Focus moves with the scroll so the bold title matches the cursor's tab.
		focusIndex = position;
		invalidate();
	}

	public void refresh()
	{
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		shiftItems(scrollX);
		int j = 0;

		for (TabItem item : items)
		{
			paint.setTextSize(item.textSize);
			// Focus is matched by position, so only the tab at focusIndex is drawn as focused.
			if (j == focusIndex)
			{
				Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
				paint.setTypeface(typeface);

				paint.setColor(Color.WHITE);
				paint.setAlpha(255);
			}
			else
			{
				paint.setAlpha(80);
				paint.setTypeface(Typeface.DEFAULT);
			}
			canvas.drawText(item.title, item.x, item.y, paint);
			j++;
		}
	}
	
	
  
	public void release()
	{
		// After this, paint and items are null, so the view must not be drawn again.
		paint = null;
		if (items != null)
		{
			items.clear();
			items = null;
		}
    
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);	
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Consumes no key, so every key passes on.
		return false;
	}
}
