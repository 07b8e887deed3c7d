/*
 * Shows one zone page: a full-screen background, a horizontally scrolling row of up to twelve
 * items, two arrows and a focus frame. loadZone runs ZonePageLoader in the background. Its message
 * 100 builds the row through TopicAdapter and TopicRowView and starts PackageNameLoader, whose
 * message 102 calls loadPackageNames, and that posts a CircleProgressLoader through postLoad.
 * Clicks go through ItemClickListener, which can also call postLoad and park intents. The helper
 * classes read and write this view's package-private fields directly, and
 * CircleProgressViewFactory calls onViewReady so finished overlays get removed.
 */
package com.selsarix.x.app.hall.topic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsarix.x.app.hall.HallActivity;
import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.parser.ActionParser;
import com.selsarix.x.app.hall.view.widget.CircleProgressView;
import com.selsarix.x.app.hall.view.widget.CircleProgressViewFactory;
import com.selsarix.x.app.hall.view.widget.ProgressViewCallback;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.TaskRunner;
import com.selsarix.x.uipackage.FocusLayout;
import com.selsarix.x.uipackage.focus.FocusView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obbetia.framework.skysdk.android.SkySystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TopicView extends RelativeLayout implements View.OnFocusChangeListener, ProgressViewCallback {

	Context context;
	List<String> items;
	TopicAdapter adapter = null;
	//显示的条目数
	final int visibleCount = 6;
	/**
	 * ZonePageLoader keeps only the first maxItems items.
	 */
	final int maxItems = 12;
	SimpleDraweeView backgroundView;
	String backgroundUrl;
	/**
	 * Item size and gap must match TopicRowView's 240, 330 and 30; onFocusChange divides the
	 * scroll offset by width plus margin.
	 */
	private int itemWidth = SelsarixApplication.scaleSize(240); 
	private int itemHeight = SelsarixApplication.scaleSize(330);
	private int itemMargin = SelsarixApplication.scaleSize(30);
	int itemCount;
	private ImageView leftArrow;
	ImageView rightArrow;
	HorizontalScrollView scrollView;
	TopicRowView rowView;
	//焦点框view
	FocusView focusView; 
	
	/**
	 * View id, equal to item index, mapped to package name; filled by PackageNameLoader and passed
	 * to postLoad for the initial load.
	 */
	protected HashMap<Integer, String> packageNames = null;
	/**
	 * Package name mapped to the item views showing it; ItemClickListener parks an intent only for
	 * packages found here.
	 */
	protected HashMap<String, List<View>> pendingViews = null;
	/**
	 * Item id mapped to the intent a click parked; message 104 launches and removes it.
	 */
	protected Map<Integer, Intent> pendingIntents = null;
	/**
	 * Progress overlay mapped to the item it sits on. ConcurrentHashMap lets
	 * removeAllProgressViews remove entries while iterating keySet without a
	 * ConcurrentModificationException.
	 */
	Map<Object, View> progressViews = new ConcurrentHashMap();
	/**
	 * Item ids are dropped here whenever their overlay is removed.
	 */
	HashSet<Integer> progressItemIds = new HashSet();
	/**
	 * Action strings in item order, appended by PackageNameLoader.
	 */
	List<String> actions;
	
	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so this view must be
	 * created on a thread that has a looper.
	 */
	Handler handler = new TopicHandler(this);
	OnClickListener itemClickListener = new ItemClickListener(this);
	OnKeyListener keyListener = new ItemKeyListener(this);
	public TopicView(Context context) {
		super(context);
		this.context = context;
		initBackground();
		scrollView = new HorizontalScrollView(this.context);
		rowView = new TopicRowView(this.context);
		leftArrow = new ImageView(this.context);
		rightArrow = new ImageView(this.context);
		leftArrow.setBackgroundResource(R.drawable.left_arrow);
		rightArrow.setBackgroundResource(R.drawable.right_arrow);
		// 1590 is six items with five gaps: 6 × 240 + 5 × 30 = 1590, matching visibleCount.
		LayoutParams mLayoutParam = new LayoutParams(
				SelsarixApplication.scaleSize(1590), itemHeight);
		mLayoutParam.leftMargin = SelsarixApplication.scaleSize(155);
		mLayoutParam.topMargin = SelsarixApplication.scaleSize(673);
		
		LayoutParams leftLayoutParam = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftLayoutParam.leftMargin=SelsarixApplication.scaleSize(64);
		leftLayoutParam.topMargin=SelsarixApplication.scaleSize(818);
		
		LayoutParams rightLayoutParam = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightLayoutParam.leftMargin=SelsarixApplication.scaleSize(1803);
		rightLayoutParam.topMargin=SelsarixApplication.scaleSize(818);
		addView(leftArrow,leftLayoutParam);
		addView(rightArrow,rightLayoutParam);
		// Hidden until message 100 and onFocusChange decide.
		leftArrow.setVisibility(View.INVISIBLE);
		rightArrow.setVisibility(View.INVISIBLE);
		
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.addView(rowView);
		focusView = new FocusView(context, R.drawable.tag_focus);
		// Must come before setAdapter in message 100, because the row reads these when it creates
		// items.
		rowView.setmFocusChangedEvent(focusView.focusChangedEvent);
		rowView.setmonFocusChange(this);
		rowView.setmOnKeyListener(keyListener);
	
		addView(scrollView, mLayoutParam);
		addView(focusView);
		// Shown by message 101 once the first item has focus.
		focusView.hideFocus();
		
		packageNames = new HashMap<Integer, String>();
		pendingViews = new HashMap<String, List<View>>();
		pendingIntents = new HashMap<Integer, Intent>();
		actions = new ArrayList<String>();

		// Registers this view for onViewReady callbacks.
		CircleProgressViewFactory.addListener(this);
	}

	private void initBackground() {
		backgroundView = new SimpleDraweeView(context);
		GenericDraweeHierarchy replaceHolder = backgroundView.getHierarchy();
		replaceHolder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		replaceHolder.setPlaceholderImage(R.drawable.bg);  
		RoundingParams roundingParams =
				RoundingParams.fromCornersRadius(1);
		replaceHolder.setRoundingParams(roundingParams);
		// Display width and height also pass through scaleSize.
		LayoutParams mLayoutParams =  new LayoutParams(SelsarixApplication.scaleSize(SkySystemUtil.getDisplayWidth(context)), SelsarixApplication.scaleSize(SkySystemUtil.getDisplayHeight(context)));
		addView(backgroundView, mLayoutParams);
	}

	public void loadZone(String id) {
		fetchZonePage(id);
	}

	private void fetchZonePage(final String id) {
		TaskRunner.execute(new ZonePageLoader(this, id));
	}

	/**
	 * Requires the view's context to be a HallActivity.
	 */
	final void showToast(String text) {
		((HallActivity) context).showText(text);
	}

	/**
	 * True only with an active network that is both available and connected; any exception counts
	 * as offline.
	 */
	boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the intent's pkgName extra, null if it is absent, or the exception message when
	 * ActionParser throws NameNotFoundException.
	 */
	final String getPackageNameFromAction(String action) {
		String pkgName = null;
		try {
			ActionParser parser = new ActionParser();
			Intent intent = parser.parseAction(action);
			pkgName = intent.getStringExtra("pkgName");
		} catch (PackageManager.NameNotFoundException e) {
			pkgName = e.getMessage();
			e.printStackTrace();
		}
		return pkgName;
	}
	
	final void getAllItemPakageName() {
		TaskRunner.execute(new PackageNameLoader(this));
	}

	/**
	 * Posts only for a non-empty map and a non-null viewName; the result tells ItemClickListener
	 * whether to re-enable the item.
	 */
	final boolean postLoad(Map<Integer, String> pkgNames, String viewName, boolean isInit) {
		boolean posted = false;
		if(pkgNames != null && pkgNames.size() != 0 && viewName != null) {
			SelsarixApplication.post(new CircleProgressLoader(this, pkgNames, viewName, isInit));
			posted = true;
		}
		return posted;
	}
	
	/**
	 * True unless getPackageInfo throws NameNotFoundException.
	 */
	final boolean isPackageInstalled(String pkgName){
		boolean isInstalled=true;
	    PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(pkgName,
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled=false;
		}
		
		return isInstalled;
	}
	/**
	 * isInit true marks the load that follows package resolution; a click passes false.
	 */
	void loadPackageNames(HashMap<Integer, String> pkgNames) {
		if(pkgNames != null && pkgNames.size() > 0) {
			postLoad(pkgNames, "topic", true);
		}
	}
	
	@Override
	public void onViewReady(CircleProgressView view) {
		Logger.debug("", "onRemoved " + progressViews.size());
		// Ignores overlays this view never attached; removal is posted through TaskRunner.post.
		if(progressViews.containsKey(view)) {
			TaskRunner.post(new ProgressViewRemover(this, view));
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			int scrollX=scrollView.getScrollX();
			// Example with unscaled sizes: scrollX 540 / 270 = 2, so the left arrow shows; with 8
			// items, 8 − 2 = 6 equals visibleCount, so the right arrow hides.
			int focusIndex=scrollX/(itemWidth+itemMargin);
			if(focusIndex==0){
				leftArrow.setVisibility(View.INVISIBLE);
			}else{
				leftArrow.setVisibility(View.VISIBLE);
			}
			if((itemCount-focusIndex)==visibleCount){
				rightArrow.setVisibility(View.INVISIBLE);
			}else{
				rightArrow.setVisibility(View.VISIBLE);
			}
			
			Logger.debug("onFocusChange", "onFocusChange id = " + v.getTag()+";"+focusView.getVisibility()+";"+scrollX+";"+focusIndex);
		}
	}

	public void removeAllProgressViews() {
		for(Object vObject : progressViews.keySet()) {
			FocusLayout baseView = (FocusLayout) progressViews.get(vObject);
			// Message 103 appended each overlay last, so removing the last child detaches it.
			baseView.removeViewAt(baseView.getChildCount() - 1);
			baseView.setClickable(true);
			progressViews.remove(vObject);
			progressItemIds.remove(baseView.getId());
		}
	}
}
