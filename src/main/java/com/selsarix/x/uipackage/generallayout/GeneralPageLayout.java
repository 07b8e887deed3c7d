/*
 * Hosts a strip of category tabs above a horizontal flipper of pages and keeps the two in step.
 * Pages arrive through addPage, which also adds a tab for each named page. Navigation comes from
 * nextPage/previousPage, setCurrentPage, arrow keys on the tabs (onCategoryChanged) or tab clicks
 * (onCategoryClick). Each path updates currentPage, lastPage and visitedPages, then picks the
 * flipper's animation pair. The flipper reports back through onAnimStart and onAnimEnd, which
 * activate the new page, deactivate the old one and lock tab keys while the switch runs; focus
 * hand-offs go to the PagerFocusCallback.
 */
package com.selsarix.x.uipackage.generallayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.FocusLayout;
import com.selsarix.x.uipackage.generallayout.view.AnimCallback;
import com.selsarix.x.uipackage.generallayout.view.BaseCategoryView;
import com.selsarix.x.uipackage.generallayout.view.BaseFlipper;
import com.selsarix.x.uipackage.generallayout.view.BasePageItem;
import com.selsarix.x.uipackage.generallayout.view.CategoryChangeListener;
import com.selsarix.x.uipackage.generallayout.view.CategoryClickListener;
import com.selsarix.x.uipackage.generallayout.view.CategoryData;
import com.selsarix.x.uipackage.generallayout.view.CustomFocusCallback;
import com.selsarix.x.uipackage.generallayout.view.PageItem;
import com.selsarix.x.uipackage.generallayout.view.PagerFocusCallback;

import java.util.HashSet;
import java.util.List;

/**
 * Registers itself as the tab view's change, click and focus-out listener and as the flipper's
 * animation callback, so navigation events from both land here.
 */
public class GeneralPageLayout extends FocusLayout implements CustomFocusCallback,CategoryChangeListener,CategoryClickListener, AnimCallback{
	//分类view 接口BaseCategoryView实现
	protected BaseCategoryView categoryView = null;
	//装载
	public BaseFlipper flipper;
	/**
	 * Count of pages accepted by addPage; it is the upper bound for nextPage and for the
	 * right-arrow step.
	 */
	public int totalPage = 0;
	/**
	 * Index of the selected page; it stays -1 until a page is selected, so a first
	 * setCurrentPage(0) differs from it and runs.
	 */
	public int currentPage = -1;
	/**
	 * Page left by the last switch; onAnimEnd deactivates it only when it is 0 or more.
	 */
	protected int lastPage = -1;
	/**
	 * True until the first named page is added; that page is then activated directly, without a
	 * switch.
	 */
	protected boolean firstPageReady = true;
	/**
	 * When true, tabs change pages only on click, and arrow-key tab changes are ignored.
	 */
	protected boolean clickChangePager = false;
	protected LinearLayout titleLayout = null;
	protected TextView titleView;
	protected PagerFocusCallback customFocusCallback = null;
	protected FrameLayout pagerLayout;
	protected Context context4;
	/**
	 * Indices already shown once: a first visit switches with zero durations, and a revisit
	 * animates 280 ms in and 100 ms out.
	 */
	private HashSet<Integer> visitedPages = new HashSet<Integer>();


	/**
	 * Also passes the flag to the tab view so both sides agree; a tab view added later through
	 * addCategoryView does not get it.
	 */
	public void setClickChangePager(boolean clickChangePager) {
		this.clickChangePager = clickChangePager;
		if(categoryView != null) {
			categoryView.setClickChang(clickChangePager);
		}
	}
	public void setCustomFocusCallBack(PagerFocusCallback callback) {
		this.customFocusCallback = callback;
	}
	public GeneralPageLayout(Context context) {
		super(context);
		// Must be set before initPager, which builds the flipper with it.
		context4 = context;
		initPager();
	}

	/**
	 * Only the first tab view is kept, and later calls are ignored. It is wired to this layout for
	 * change, click and focus-out events, given focus, placed at the scaled offset (108, 20) and
	 * told its data is ready.
	 */
	public void addCategoryView(BaseCategoryView categoryView){
		if(this.categoryView == null) {
			this.categoryView = categoryView;
			FrameLayout.LayoutParams catLayoutParams = new FrameLayout.LayoutParams(SelsarixApplication.scaleSize(1300), ViewGroup.LayoutParams.WRAP_CONTENT);
			categoryView.setLayoutParams(catLayoutParams);
			categoryView.setCategoryChangeListener(this);
			categoryView.setCustomFocusCallBack(this);
			categoryView.setCategoryClickListener(this);
			categoryView.requestFocus();
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = SelsarixApplication.scaleSize(108);
			layoutParams.topMargin = SelsarixApplication.scaleSize(20);
			addView(categoryView,layoutParams);
			categoryView.onDataReady();
		}
	}

	public String getCurrentCategoryName(){
		return categoryView != null ? categoryView.getmCurrentName() : null;
	}

	/**
	 * Needs addCategoryView to have run first; unlike addPage, these overloads add tabs without
	 * pages.
	 */
	public void setCategoryDatas(List<CategoryData> list) {
		categoryView.setCategoryDatas(list);
	}
	public void setCategoryDatas(CategoryData data) {
		categoryView.addCategoryData(data);
	}
	public void addPage(BasePageItem view) {
		// Pages with a null or empty name are dropped, though the count is still logged. An
		// accepted page gets a tab from its name and title, and its index as content description:
		// the third accepted page gets "2" and leaves totalPage at 3.
		if (view.name != null && !view.name.equals("")) {
			if (categoryView != null) {
				CategoryData data = new CategoryData(view.name, view.title);
				categoryView.addCategoryData(data);
			}
			//装载
			flipper.addView(view);
			view.setContentDescription(String.valueOf(totalPage));
			totalPage++;
			// The first accepted page is the flipper's displayed child, so it is activated here
			// rather than by an animation callback.
			if(firstPageReady){
				firstPageReady = false;
				((PageItem)flipper.getChildAt(flipper.getDisplayedChild())).onActivate();
			}
		}
		Logger.log("GeneralPageLayout","mTotalPage : " + totalPage);
	}
	/**
	 * Jumps straight to an index and is ignored when the index is past the last child or already
	 * current. From -1, setCurrentPage(0) records lastPage -1, marks 0 visited with zero durations
	 * and, since -1 < 0, picks the previous pair before showing child 0.
	 */
	public void setCurrentPage(int currentPage){
		if (flipper.getChildCount() > currentPage && currentPage != this.currentPage){
			lastPage = this.currentPage;
			this.currentPage = currentPage;
			if(categoryView != null){
				categoryView.setFocusPos(this.currentPage);
			}
			if(visitedPages.contains(this.currentPage))
				flipper.setAnimDuration(280, 100);
			else{
				visitedPages.add(this.currentPage);
				flipper.setAnimDuration(0, 0);
			}
			// Moving to a higher index uses the previous pair and a lower one uses the next pair,
			// the same as nextPage and previousPage.
			if(lastPage < this.currentPage)
				flipper.setPreviousAnimation();
			else
				flipper.setNextAnimation();
			flipper.setDisplayedChild(currentPage);
		}
	}
	/**
	 * Returns null when the flipper is gone or the index is past the last child.
	 */
	public View getPageView(int index){
		View ret = null;
		if(flipper != null && flipper.getChildCount() > index){
			ret = flipper.getChildAt(index);
		}
		return ret;
	}

	public int getPagerChildCount()
	{
		return flipper.getChildCount();
	}

	public int getDisplayedPage()
	{
		return flipper.getDisplayedChild();
	}

	public FrameLayout getPagerLayout() {
		return this.pagerLayout;
    }

	/**
	 * Needs init() first for titleView and titleLayout; null or empty titles are ignored. Each
	 * accepted call adds another scaled 400x1 white divider at 30% alpha below the title.
	 */
	public void setTitle(String title) {
		if (title == null || title.equals("")) {
			return;
		}
		titleView.setText(title);
		title.length();
		ImageView divisionLine =  new ImageView(context4);
		divisionLine.setBackgroundColor(Color.WHITE);
		divisionLine.setAlpha(0.3f);
		LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(SelsarixApplication.scaleSize(400), SelsarixApplication.scaleSize(1), Gravity.BOTTOM);
		linearLayout.topMargin = SelsarixApplication.scaleSize(20);
		titleLayout.addView(divisionLine,linearLayout);
	}

	/**
	 * Builds the title row once; later calls do nothing because titleLayout is then set.
	 */
	public void init() {
		if(titleLayout == null){
			titleLayout = new LinearLayout(context4);
			titleLayout.setGravity(Gravity.CENTER_VERTICAL);
			titleLayout.setFocusable(false);
			titleLayout.setOrientation(LinearLayout.VERTICAL);
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			frameLayoutParams.topMargin = SelsarixApplication.scaleSize(60);
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			linearLayout.leftMargin = SelsarixApplication.scaleSize(220);
			titleView = new TextView(context4);
			titleView.setText("    ");
			titleView.setTextSize(SelsarixApplication.scaleTextSize(48));
			titleView.setAlpha(0.3f);
			titleLayout.addView(titleView,linearLayout);

			addView(titleLayout, frameLayoutParams);
		}
	}

	/**
	 * Called by the constructor, so flipper and pagerLayout exist before any page is added.
	 */
	public void initPager(){
		flipper =  new BaseFlipper(context4, BaseFlipper.Direction.HORIZONTAL);
		flipper.setAnimListener(this);
		//创建装载的容器上
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams flipperLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pagerLayout = new FrameLayout(context4);
		pagerLayout.addView(flipper, flipperLayoutParams);
		addView(pagerLayout, frameLayoutParams);
	}
	/**
	 * A page without category tabs (a list page): the title row stands in their place.
	 */
	public void hideCategoryView(){
		if(categoryView != null){
			categoryView.setVisibility(View.GONE);
		}
		init();
	}
	/**
	 * Lays the pages out again once they have all been added.
	 */
	public void refreshPages(){
		flipper.requestLayout();
	}
	/**
	 * True lets the tab view handle keys; false makes its onKey swallow them.
	 */
	public void setCategoryKey(boolean focus){
		if(categoryView != null){
			categoryView.setKey(focus);
		}
	}
	/**
	 * Steps one page back, moves tab focus with it and uses the next pair with showPrevious.
	 * Returns false when currentPage is 0 or -1.
	 */
	public boolean previousPage(){
		Logger.log("GeneralPageLayout","mTotalPage :" + totalPage);
		Logger.log("GeneralPageLayout","mCurrentPage :" + currentPage);
		boolean ret = false;
		if(currentPage > 0){
			ret = true;
			lastPage = currentPage;
			currentPage--;

			if(categoryView != null){
				categoryView.setFocusPos(currentPage);
			}
			if(visitedPages.contains(currentPage))
				flipper.setAnimDuration(280, 100);
			else{
				visitedPages.add(currentPage);
				flipper.setAnimDuration(0, 0);
			}

			flipper.setNextAnimation();

			flipper.showPrevious();
		}
		return ret;
	}

	/**
	 * Steps one page forward while currentPage is below totalPage - 1: with 3 pages it moves from
	 * 1 to 2 but not from 2. Returns whether it moved.
	 */
	public boolean nextPage(){
		boolean ret = false;
		if(currentPage < totalPage - 1){
			ret = true;
			lastPage = currentPage;
			currentPage++;

			if(categoryView != null){
				categoryView.setFocusPos(currentPage);
			}
			if(visitedPages.contains(currentPage))
				flipper.setAnimDuration(280, 100);
			else{
				visitedPages.add(currentPage);
				flipper.setAnimDuration(0, 0);
			}

			flipper.setPreviousAnimation();

			flipper.showNext();
		}
		return ret;
	}
	public void requestCategoryFocus(){
		if(categoryView != null){
			categoryView.requestFocus();
		}
	}
	/**
	 * Tears down tabs and pages and calls release on each page that is a BasePageItem. Afterwards
	 * flipper and visitedPages are null, so the layout must not be navigated or filled again.
	 */
	public void releaseResources(){
		Logger.log("hall","general destroy");
		this.customFocusCallback = null;
		removeAllViews();
		if(categoryView != null){
			categoryView.release();
			categoryView = null;
		}
		if(flipper != null){
			int cc = flipper.getChildCount();
			for(int i=0; i<cc; i++){
				View view = flipper.getChildAt(i);
				if(view instanceof BasePageItem){
					((BasePageItem)view).release();
				}
			}
			flipper.removeAllViews();
			flipper.destroyDrawingCache();
			flipper = null;
		}

		if(pagerLayout != null){
			pagerLayout.removeAllViews();
		}

		if(visitedPages != null){
			visitedPages.clear();
		}
		visitedPages = null;

		System.gc();
	}
	/**
	 * Reacts to arrow keys on the tabs unless click navigation is on. Left and right step one page
	 * like previousPage and nextPage, but without moving tab focus; other keys do nothing.
	 */
	@Override
	public void onCategoryChanged(CategoryData data, int keyCode) {
		Logger.log("GeneralPageLayout", "categoryChanged isClickChangePager = " + clickChangePager);
		if (clickChangePager) {
			return;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT: {
			if (currentPage > 0) {
				lastPage = currentPage;
				currentPage--;
				if(visitedPages.contains(currentPage))
					flipper.setAnimDuration(280, 100);
				else{
					visitedPages.add(currentPage);
					flipper.setAnimDuration(0, 0);
				}
				
				flipper.setNextAnimation();
				flipper.showPrevious();
			}
		}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: {
			if (currentPage < totalPage - 1) {
				lastPage = currentPage;
				currentPage++;

				if(visitedPages.contains(currentPage))
					flipper.setAnimDuration(280, 100);
				else{
					visitedPages.add(currentPage);
					flipper.setAnimDuration(0, 0);
				}

				flipper.setPreviousAnimation();

				flipper.showNext();
			}
		}
			break;
		default:
			break;
		}
	}
	/**
	 * Runs when an out animation starts: it activates the child now displayed and disables tab
	 * keys until onAnimEnd.
	 */
	@Override
	public boolean onAnimStart(int current) {
		((PageItem)flipper.getChildAt(current)).onActivate();
		Logger.log("GeneralPageLayout","onAnimStart current = " + current);
		if(categoryView != null){
			categoryView.setKey(false);
		}
		return false;
	}
	/**
	 * Runs when the out animation ends: it re-enables tab keys, deactivates the page left, and
	 * passes true to the focus callback when there is no tab view or it lacks focus.
	 */
	@Override
	public boolean onAnimEnd(int current) {
		if(categoryView != null){
			categoryView.setKey(true);
		}
		if(lastPage >= 0){
			((PageItem)flipper.getChildAt(lastPage)).onDeactivate();
		}
		
		if(customFocusCallback != null){
			customFocusCallback.onCategoryFocusChanged(categoryView == null || !categoryView.isFocused());
		}
		return false;
	}
	/**
	 * Called by the tab view for a key leaving it; the PagerFocusCallback decides, and without one
	 * the result is false.
	 */
	@Override
	public boolean onFocusOut(int keyCode) {
		Logger.log("GeneralPageLayout","setPagerFocus");
		if (customFocusCallback != null) {
			return customFocusCallback.onPagerFocusRequest(keyCode);
		}
		return false;
	}

	/**
	 * Clicks switch pages only when click navigation is on, through setCurrentPage with the tab's
	 * position.
	 */
	@Override
	public void onCategoryClick(CategoryData data, int pos) {
		if (clickChangePager) {
			setCurrentPage(pos);
		}
		
	}


}
