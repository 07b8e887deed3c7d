/*
 * Base for the category tab strip: it keeps the CategoryData list and the focused index, and
 * reports to listeners. Subclasses fill the list and move focusPos. notifyCategoryChanged then
 * sends the focused entry with the key code, while clicks go through notifyCategoryClick or
 * setClickPos. While keyEnabled is false, onKey consumes every key.
 */
package com.selsarix.x.uipackage.generallayout.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCategoryView extends RelativeLayout implements View.OnFocusChangeListener, View.OnKeyListener{
	protected Context context = null;
	protected int savedPos = 0;
	protected int focusPos = 0;
	protected boolean keyEnabled = true;
	protected boolean clickChangeEnabled = false;
	/**
	 * Static, so one value is shared by all instances; it is only read here.
	 */
	protected static String currentModuleName = "";
	protected CustomFocusCallback customFocusCallback = null;
	public abstract void setFocusPos(int pos);
	//只用来存在起来
	protected List<CategoryData> categoryDatas = null;
	protected CategoryChangeListener categoryChangeListener = null;
	protected CategoryClickListener categoryClickListener = null;
	
	public void setCustomFocusCallBack(CustomFocusCallback callback){
		this.customFocusCallback = callback;
	}
	public abstract void setCategoryDatas(List<CategoryData> datas);
	public void onDataReady(){}
	public abstract void addCategoryData(CategoryData data);
	public void setCategoryChangeListener(CategoryChangeListener l){
		categoryChangeListener = l;
	}
	public void setCategoryClickListener(CategoryClickListener l) {
		categoryClickListener = l;
	}
	public void setKey(boolean enable){
		keyEnabled = enable;
	}
	public void setClickChang(boolean enable) {
		clickChangeEnabled = enable;
	}
	public static String getCurrentModulName() {
		return currentModuleName;
	}
	public BaseCategoryView(Context context) {
		super(context);
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnKeyListener(this);
		setOnFocusChangeListener(this);
		categoryDatas = new ArrayList<CategoryData>();
	}
	
	/**
	 * Expects a click listener to have been set.
	 */
	protected void notifyCategoryClick(CategoryData data, int pos)
	{
		categoryClickListener.onCategoryClick(data, pos);
	}
	
	/**
	 * pos must index into categoryDatas; nothing is sent when no click listener is set.
	 */
	public void setClickPos(int pos)
	{
		if(categoryClickListener != null){
			categoryClickListener.onCategoryClick(categoryDatas.get(pos), pos);
		}
	}
	
	/**
	 * Sends nothing when focusPos is outside the list, for example focusPos 3 with three entries.
	 */
	public void notifyCategoryChanged(int keyCode) {
		if(categoryChangeListener != null && focusPos >= 0 && categoryDatas != null && focusPos < categoryDatas.size()){
			categoryChangeListener.onCategoryChanged(categoryDatas.get(focusPos), keyCode);
		}
	}
	public abstract void release();
	
	@Override
	public void onFocusChange(View v, boolean hasFocus){
		
	}
	
	/**
	 * Returns null once focusPos reaches the list size; getmCurrentName applies the same check
	 * before reading the title.
	 */
	public CategoryData getCurrentFocusData() {
		return focusPos >= categoryDatas.size() ? null : categoryDatas.get(focusPos);
	}
	public String getmCurrentName(){
			return focusPos >= categoryDatas.size() ? null : categoryDatas.get(focusPos).title;
	}
	public int getFocusPos(){
		return focusPos;
	}
	/**
	 * Returning true marks the key as handled so it goes no further; false lets normal handling
	 * continue.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// consume key events while keys are disabled
		if(!keyEnabled){
			return true;
		}
		return false;
	}
}
