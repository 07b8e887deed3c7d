/*
 * A page item that hosts one ParserScrollView and forwards grid settings, listeners and item JSON
 * to it. applyLayoutType turns a page type into a CustomLayoutParams set, setJson hands over the
 * item list, and the listener setters pass straight through. release tears the scroll view down
 * and drops it.
 */
package com.selsarix.x.app.hall.parser.layoutparser;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.focus.FocusChangedListener;
import com.selsarix.x.uipackage.generallayout.view.BasePageItem;
import com.selsarix.x.uipackage.generallayout.view.PageItem;

import java.util.List;

public class LayoutParser extends BasePageItem implements PageItem {
	protected ParserScrollView scrollView;
	List<String> jsonList=null;
	protected Context context3;
	public static enum LayoutType{
		HOME_PAGE,
		LIST_PAGE
	}
	
	public LayoutParser(Context context){
		super(context);
		context3 = context;
		initScrollView();
	}
	
	/**
	 * HOME_PAGE gives 2 rows of square 305 cells; any other type gives 3 rows of 340x195 cells.
	 * Both use 25 gaps, a 147 top offset and an item limit of 1000, all sizes scaled; the left and
	 * top padding keep CustomLayoutParams' defaults.
	 */
	public void applyLayoutType(LayoutType layoutType){
		CustomLayoutParams params = new CustomLayoutParams();

		if (layoutType == LayoutType.HOME_PAGE) {
			params.rows = 2;
			params.itemLimit = 1000;
			params.itemWidth = SelsarixApplication.scaleSize(305);
			params.itemHeight = SelsarixApplication.scaleSize(305);
			params.verticalSpace = SelsarixApplication.scaleSize(25);
			params.horizontalSpace = SelsarixApplication.scaleSize(25);
			params.leftOffset = 0;
			params.topOffset = SelsarixApplication.scaleSize(147);
			params.paddingRight = SelsarixApplication.scaleSize(0);
			params.paddingBottom = SelsarixApplication.scaleSize(0);
		} else {
			params.rows = 3;
			params.itemLimit = 1000;
			params.itemWidth = SelsarixApplication.scaleSize(340);
			params.itemHeight = SelsarixApplication.scaleSize(195);
			params.verticalSpace = SelsarixApplication.scaleSize(25);
			params.horizontalSpace = SelsarixApplication.scaleSize(25);
			params.leftOffset = 0;
			params.topOffset = SelsarixApplication.scaleSize(147);
			params.paddingRight = SelsarixApplication.scaleSize(0);
			params.paddingBottom = SelsarixApplication.scaleSize(0);
		}
		
		applyLayoutParams(params);
	}
	public void setLayoutType(LayoutType layoutType){applyLayoutType(layoutType);}
	/**
	 * Width wraps content and height fills the parent, so the scroll view takes the width of its
	 * content.
	 */
	private void initScrollView() {
		scrollView = createScrollView();
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		addView(scrollView,layoutParams);
	}
	
	/**
	 * Viewport filling is off so the content keeps its own width, and the horizontal scroll bar is
	 * hidden.
	 */
	private ParserScrollView createScrollView() {
		ParserScrollView view=new ParserScrollView(context3);
		view.setFocusable(true);
		view.setFillViewport(false);
		view.setHorizontalScrollBarEnabled(false);
		return view;
	}
	private void applyLayoutParams(CustomLayoutParams layoutParams){
		scrollView.setCustomLayoutParams(layoutParams);
	}
	
	public void setOnScrollEndListener(OnScrollEndListener l){
		scrollView.setOnScrollEndListener(l);
	}
	public void setItemKeyEventListener(View.OnKeyListener listener) {
		scrollView.setmOnItemKeyEventListener(listener);
	}

	public void setItemFocusChangeListener(View.OnFocusChangeListener listener) {
		scrollView.setmOnItemFocusChangeListener(listener);
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		scrollView.setOnItemClickListener(listener);
	}
	
	 public void setmFocusChangedEvent( FocusChangedListener focusEvent){
		scrollView.setmFocusChangedEvent(focusEvent);
		
	}

	public void setIItemViewLoadoverListener(ItemPackageListener listener) {
		scrollView.setIItemViewLoadoverListener(listener);

	}

	@Override
	public boolean onDeactivate() {
		return false;
	}

	@Override
	public boolean onActivate() {
		return false;
	}

	/**
	 * Afterwards scrollView is null, so the forwarding setters and setJson must not be called
	 * again.
	 */
	@Override
	public boolean release() {
		Logger.debug("hall", "layoutParser destroy.");
		removeAllViews();

		if( null != scrollView )
			 scrollView.release();

		scrollView = null;

		destroyDrawingCache();
		return true;
	}
	public void setData(List<String> jsonList){setJson(jsonList);}
	/**
	 * A null or empty list is ignored and null is returned, leaving earlier content; otherwise the
	 * list is kept and this is returned.
	 */
	public LayoutParser setJson(List<String> jsonList){
		if(jsonList==null||jsonList.size()==0){
			return null;
		}
		this.jsonList=jsonList;
		scrollView.setJson(jsonList);
		return this;
		
	}
}
