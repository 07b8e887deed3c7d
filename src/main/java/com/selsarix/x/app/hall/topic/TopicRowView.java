/*
 * Horizontal row that builds all its children at once in setAdapter, one per adapter item, giving
 * each its index as tag and as id. The click, key and focus listeners and the focus-changed hook
 * are read during setAdapter, so they must be set before it; later setters do not reach existing
 * children. ItemClickListener, PackageNameLoader and TopicHandler rely on tag, id and child order
 * all equalling the item index.
 */
package com.selsarix.x.app.hall.topic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.uipackage.focus.FocusChangedListener;
import com.selsarix.x.uipackage.focus.ReflectionSize;

public class TopicRowView extends LinearLayout {

	private TopicAdapter adapter;
	private OnFocusChangeListener focusListener;
	private OnClickListener clickListener;
	private OnKeyListener keyListener;
	private Context context;
	private FocusChangedListener focusChangedEvent = null;
	/**
	 * Size passed to focusChangedEvent.attach for every item, 100 by 100 before scaling.
	 */
	protected ReflectionSize itemSize;
	
	public TopicRowView(Context context) {
		super(context);
		this.context = context;
		itemSize = new ReflectionSize(SelsarixApplication.scaleSize(100), SelsarixApplication.scaleSize(100));
	}

	public void setAdapter(TopicAdapter adapter) {

		this.adapter = adapter;

		// Children are appended; nothing here clears earlier ones before a second call.
		for (int index = 0; index < adapter.getCount(); ++index) {

			View item = adapter.getView(index, null, null);
			// Padding is in raw pixels, while the sizes and margins below are scaled.
			item.setPadding(4, 4, 4, 4);
			item.setOnClickListener(clickListener);
			item.setOnKeyListener(keyListener);
			item.setTag(index);
			item.setId(index);
			setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					SelsarixApplication.scaleSize(240), SelsarixApplication.scaleSize(330));

			// The margin sits only between items: with unscaled values, item 1 starts at 240 + 30
			// = 270.
			if (index != 0)
				params.leftMargin = SelsarixApplication.scaleSize(30);
			addView(item, params);
			if (focusChangedEvent != null) {
				focusChangedEvent.attach(item, itemSize, focusListener);
			}
		}
	}

	public void setmonFocusChange(OnFocusChangeListener mFocusChangeListener) {
		this.focusListener = mFocusChangeListener;
	}

	public void setmOnClickListener(OnClickListener mOnClickListener) {
		this.clickListener = mOnClickListener;
	}
	
	public void setmFocusChangedEvent(FocusChangedListener mFocusChangedEvent) {
		this.focusChangedEvent = mFocusChangedEvent;
	}

	public void setmOnKeyListener(OnKeyListener mOnKeyListener) {
		this.keyListener = mOnKeyListener;
	}
}
