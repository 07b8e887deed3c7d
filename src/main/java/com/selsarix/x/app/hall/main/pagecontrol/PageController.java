/*
 * Routes D-pad keys, clicks and focus changes for the items on a paged hall screen. Each page of
 * the GeneralPageLayout wraps a ParserScrollView that holds a BlockLayout of item blocks. Cell
 * indexes run column by column, so index / rows gives the column and index % rows gives the row.
 * Keys move focus between blocks and scroll the page so the target is visible; at a page edge they
 * turn the page and keep about the same row. Where no block is left they play a bounce animation
 * with keys off until PageHandler turns them back on. Clicks launch item intents or open a detail
 * screen while a progress overlay tracked in circleViews covers the item.
 */
package com.selsarix.x.app.hall.main.pagecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.selsarix.x.app.common.util.NetworkChecker;
import com.selsarix.x.app.hall.parser.layoutparser.BlockLayout;
import com.selsarix.x.app.hall.parser.layoutparser.ItemPackageListener;
import com.selsarix.x.app.hall.parser.layoutparser.OnScrollEndListener;
import com.selsarix.x.app.hall.parser.layoutparser.ParserScrollView;
import com.selsarix.x.app.hall.view.widget.CircleProgressView;
import com.selsarix.x.app.hall.view.widget.CircleProgressViewFactory;
import com.selsarix.x.app.hall.view.widget.ProgressViewCallback;
import com.selsarix.x.app.hall.view.widget.ToastManager;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.TaskRunner;
import com.selsarix.x.test.action.ClickAction;
import com.selsarix.x.uipackage.FocusLayout;
import com.selsarix.x.uipackage.focus.FocusHelper;
import com.selsarix.x.uipackage.generallayout.GeneralPageLayout;
import com.selsarix.x.uipackage.generallayout.view.BasePageItem;
import com.selsarix.x.uipackage.generallayout.view.PagerFocusCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageController implements View.OnClickListener, View.OnFocusChangeListener,
		View.OnKeyListener, ItemPackageListener, OnScrollEndListener,
		ProgressViewCallback,PagerFocusCallback {
	/**
	 * Public and set from outside. The scroll paths of onKey and onPagerFocusRequest call it
	 * directly, so it must be set before keys arrive; startScaleAnimation skips its work while it
	 * is null.
	 */
	public FocusHelper scrollHelper;
	protected Context context = null;
	protected GeneralPageLayout pager;
	/**
	 * View reached by a scroll rather than by focus; onScrollEnd gives it real focus once the
	 * scroll stops.
	 */
	protected View focusedView;
	protected int blockOffset = 0;
	/**
	 * Index, within the displayed page's BlockLayout, of the item that last gained focus.
	 * onFocusChange updates it; key navigation and restoreFocus read it.
	 */
	protected int focusIndex = 0;
	/**
	 * Computed just before a page turn and applied in onCategoryFocusChanged when the new page
	 * takes focus.
	 */
	protected int pendingFocusIndex;
	protected String pageKey = "";
	/**
	 * Set to false while a bounce plays; PageHandler's message 1003 sets it back to true.
	 */
	protected boolean keyEnabled = true;
	/**
	 * Maps each progress overlay to the FocusLayout item that hosts it; PageHandler adds the
	 * entries.
	 */
	Map<Object, View> circleViews = new HashMap<Object, View>();
	/**
	 * A no-argument Handler binds to the looper of the constructing thread, so the controller must
	 * be built on a thread that has one.
	 */
	Handler handler = new PageHandler(this);

	/**
	 * Static bridge that lets PageHandler reach the private install check.
	 */
	static boolean checkInstalled(PageController controller, String packageName) {
		return controller.isAppInstalled(packageName);
	}

	/**
	 * Registration makes the factory call onViewReady. Field initializers run before this body
	 * whatever their position in the class, so this assignment is the one that stays.
	 */
	public PageController(Context context) {
		this.context = context;
		CircleProgressViewFactory.addListener(this);
		pendingIntents = new HashMap<Integer, Intent>();
	}

	public void setPager(GeneralPageLayout layout) {
		pager = layout;
	}
	/**
	 * Walks BasePageItem, then its first child as a ParserScrollView, then that view's first child
	 * as a BlockLayout. Returns null when index is not below getPagerChildCount(), when the page
	 * view is null, or when the first child is another type.
	 */
	protected BlockLayout getPageBlock(int index){
		BlockLayout layout = null;
		if (index < pager.getPagerChildCount() &&pager.getPageView(index) !=null){

			ViewGroup g = (ViewGroup)(((BasePageItem)pager.getPageView(index)).getChildAt(0));
			if (g instanceof ParserScrollView){
				layout = (BlockLayout)g.getChildAt(0);
			}
		}
		return layout;
	}
	/**
	 * Same walk as getPageBlock, but returns the scroll view itself, and relies only on
	 * getPageView returning null for a missing page.
	 */
	protected ParserScrollView getPageLayout(int index){
		ParserScrollView layout;
		if(pager.getPageView(index) == null){
			layout = null;
		}else{

			ViewGroup g = (ViewGroup)(((BasePageItem)pager.getPageView(index)).getChildAt(0));
			if (g instanceof ParserScrollView){
				layout = (((ParserScrollView)g));
			}else {
				layout = null;
			}
		}
		return layout;
	}
	/**
	 * Chooses the block on the adjacent page that keeps the current row, scaled by the ratio of
	 * row counts. With 3 current rows, a block starting in row 2 and 2 rows on the next page, the
	 * target row is 2*2/3 = 1. Going right, it scans the blocks of the next page in order and
	 * stops at the first one that does not start in the first column. Going left, it scans the
	 * previous page from its last block and returns the first block whose start row is at or above
	 * the target. The default is block 0.
	 */
	private int computeNextFocus(int keycode,int curBlockPos){
		BlockLayout curPageLayout = getPageBlock(pager.currentPage);
		int curRows = curPageLayout.getRows();
		int curPosFirstRow = curPageLayout.getFirstItemIndex(curBlockPos)%curRows;
		if(keycode == KeyEvent.KEYCODE_DPAD_RIGHT){
			BlockLayout nextPage = getPageBlock(pager.currentPage+1);
			int nextPageRows = nextPage.getRows();
			Logger.log("PageController", "curPosFirstRow = "+curPosFirstRow);
			int nextPosFirstRow = curPosFirstRow*nextPageRows/curRows;
			Logger.log("PageController", "nextPosFirstRow = "+nextPosFirstRow);
			for (int i = 0;i < nextPage.getItemNum();i++){
				if (nextPage.getFirstItemIndex(i) < nextPageRows){
					// A block qualifies if it starts at or below the target row, or if its last
					// cell lies in that row. Example: 3 rows, target 1, block spanning cells 0 to
					// 1, so 1 % 3 == 1 and it is picked.
					if (nextPage.getFirstItemIndex(i) >= nextPosFirstRow || nextPage.getLastIndexOfBlock(i)%nextPageRows == nextPosFirstRow){
						return i;
					}
				}else {
					break;
				}
			}
			
		}else if (keycode == KeyEvent.KEYCODE_DPAD_LEFT){
			BlockLayout lastPage = getPageBlock(pager.currentPage-1);
			int lastPageRows = lastPage.getRows();
			int lastPagePosFirstRow = curPosFirstRow*lastPageRows/curRows;
			for (int i = lastPage.getItemNum()-1;i >= 0;i--){
				if (lastPage.getFirstItemIndex(i)%lastPageRows <= lastPagePosFirstRow){
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Scroll paths move only the highlight; once the scroll stops, the remembered view is focused
	 * through its index on the current page.
	 */
	@Override
	public void onScrollEnd(int scrollX) {
		if (focusedView != null) {
			BlockLayout layout = getPageBlock(pager.currentPage);
			int index = layout.idToIndex(focusedView.getId());
			Logger.log("PageController", "setScrollEnd index :" + index);
			layout.requestChildFocus(index, true);
		}
	}


	/**
	 * Runs when the pager moves focus to or from the page area. An empty page sends focus back to
	 * the category, and losing focus returns true with nothing done. Otherwise pendingFocusIndex
	 * is applied. A scrolled page is first scrolled to its start for a block that passes isInRows,
	 * or to its end for a last-column block when the content is wider than the view, and
	 * onScrollEnd then focuses focusedView. In every other case the block is focused at once.
	 */
	@Override
	public boolean onCategoryFocusChanged(boolean gainFocus) {
		Logger.log("PageController", "turnPageRequestFocus " +gainFocus);

		boolean retVal = false;

		BlockLayout g = getPageBlock(pager.currentPage);
		if (g == null){
			Logger.log("PageController", "turnPageRequestFocus layout == null");
			return false;
		}
		if (g.isEmpty()){
			pager.requestCategoryFocus();
		}else {
			if (!gainFocus){
				return true;
			}
			Logger.log("PageController", "turnPageRequestFocus isFirstColBlock:" +g.isInRows(pendingFocusIndex) );
			ParserScrollView s = getPageLayout(pager.getDisplayedPage());
			if (g.isInRows(pendingFocusIndex)  && s.getScrollX() != 0){
				s.smoothScrollAndNotify(0, 0);
				focusedView = g.getChildView(pendingFocusIndex);
				retVal = true;
			}else  if(g.isLastColumn(pendingFocusIndex) && s.getComputeHorizontalScrollRange() > s.getWidth()){
				s.smoothScrollAndNotify(s.getComputeHorizontalScrollRange(), 0);
				focusedView = g.getChildView(pendingFocusIndex);
				retVal = true;
			}else {
				focusedView = g.getChildView(pendingFocusIndex);
				retVal = g.requestChildFocus(pendingFocusIndex, true);
			}
		}
		return retVal;
	}

	/**
	 * Focuses again the item that last had focus on the displayed page.
	 */
	public void restoreFocus() {
		BlockLayout g = getPageBlock(pager.currentPage);
		if (g != null) {
			g.requestChildFocus(focusIndex, true);
		}
	}

	/**
	 * Terminal, like clearData: drops the pending messages, the overlays' hosts and the pager.
	 */
	public void release() {
		// Cleared first: PageHandler reads pager for every message it handles, so a queued message
		// that ran after pager is nulled would fail.
		handler.removeCallbacksAndMessages(null);
		clearData();
		circleViews.clear();
		scrollHelper = null;
		pager = null;
	}

	public void refreshPages() {
		if (pager != null) {
			for (int i = 0; i < pager.getPagerChildCount(); i++) {
				
				BlockLayout blockLayout = getPageBlock(i);
				blockLayout.refreshViews();
			}
		}
	}

	/**
	 * Nulls both collections, so resetPage, onItemPackagesLoaded and PageHandler's launch step
	 * cannot run after this.
	 */
	public void clearData(){
		if (null != itemInfos) {
			itemInfos.clear();
			itemInfos = null;
		}
		if (null != pendingIntents) {
			pendingIntents.clear();
			pendingIntents = null;
		}
	}
	
	/**
	 * Prepares the controller for another page key: it detaches every progress overlay from its
	 * host and resets the loaded flag, the package maps, the pending intents and the focus index.
	 */
	public void resetPage(String pageKey) {
		this.pageKey = pageKey;
		dataLoaded = false;

		itemInfos.clear();

		for (Map.Entry<Object, View> entry : circleViews.entrySet()) {
			Logger.log("PageController", "remove view");
			FocusLayout fl = (FocusLayout) entry.getValue();
			fl.removeView((CircleProgressView) entry.getKey());
		}

		circleViews.clear();

		pendingIntents.clear();

		blockOffset = 0;

		focusIndex = 0;

	}

	/**
	 * A missing or empty page reports the request as handled. For DOWN, a page already at scroll 0
	 * focuses block 0 at once; otherwise the page scrolls back, the highlight moves to x =
	 * scaledSize(148), and onScrollEnd focuses the block. Keys other than DOWN, LEFT and RIGHT
	 * return false.
	 */
	@Override
	public boolean onPagerFocusRequest(int direction) {
		Logger.log("PageController", "requestFocus");
		boolean ret = true;
		BlockLayout g = getPageBlock(pager.currentPage);
		if (g == null || g.getChildCount() == 0) {
			return ret;
		}
		if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
			ParserScrollView s = getPageLayout(pager.getDisplayedPage());
			if (s.getScrollX() == 0) {
				ret = g.requestChildFocus(0, true);
			} else {
				s.smoothScrollAndNotify(0, 0);
				focusedView = g.getChildView(0);
				int[] location = new int[2];
				focusedView.getLocationInWindow(location);
				scrollHelper.moveFocusTo(focusedView, SelsarixApplication.scaledSize(148),
						location[1]);
			}
		} else if (direction == KeyEvent.KEYCODE_DPAD_RIGHT || direction == KeyEvent.KEYCODE_DPAD_LEFT){
			// horizontal requests are reported as handled
		}else {
			ret = false;
		}
		return ret;
	}

	/**
	 * A package counts as installed only if it has a launcher activity and the APK at
	 * publicSourceDir has a length above 0. File.length() gives 0 for a missing file, and a null
	 * or empty name gives false.
	 */
	private boolean isAppInstalled(String packageName) {
		boolean installed = false;

		if (packageName != null && !packageName.equals("")) {
			PackageManager pm = context.getPackageManager();

			Intent main = new Intent("android.intent.action.MAIN", null);
			main.addCategory("android.intent.category.LAUNCHER");
			main.setPackage(packageName);

			List<ResolveInfo> list = pm.queryIntentActivities(main, 0);
			long pkgSize = 0;
			if (list != null && list.size() > 0) {
				ResolveInfo info = list.get(0);
				File file = new File(
						info.activityInfo.applicationInfo.publicSourceDir);

				pkgSize = file.length();
				Logger.log("PageController", "file path = "
						+ info.activityInfo.applicationInfo.publicSourceDir
						+ ",  size: " + pkgSize);
			}

			installed = (pkgSize > 0);
		}

		return installed;
	}

	/**
	 * Looks up the clicked view's intent by id on the displayed page. If getItemIntent throws
	 * NameNotFoundException, the exception message becomes the package name and intent stays null,
	 * which leads to the download branch. The "type" extra picks the action: 1 posts
	 * ServiceCallTask with the name and url, 2 starts the intent after the network check, and any
	 * other value, including a missing one (-1), starts it with no check. Each launch writes a
	 * ClickAction JSON string into the view's content description.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		String pkgName = null;
		try {
			BlockLayout currBlockLayout = getPageBlock(pager.getDisplayedPage());
			if(currBlockLayout == null){
				return ;
			}
			intent = currBlockLayout
					.getItemIntent(v.getId());
			if (intent == null) {
				return;
			}
			pkgName = intent.getStringExtra("pkgName");
		} catch (PackageManager.NameNotFoundException e) {
			pkgName = e.getMessage();
			e.printStackTrace();
		}
		Logger.log("PageController", "pkg = " + pkgName);
		if (intent != null) {
			if (intent.getIntExtra("type", -1) == 1) {
				if (NetworkChecker.check(ToastManager.checkNetworkTask)) {
					ClickAction clickAction = new ClickAction(
							ClickAction.CLICK_ACTION.VIDEO, "video");
					String name = intent.getStringExtra("name");
					String url = intent.getStringExtra("url");
					Logger.log("PageController", "testPlayerVideo  name:" + name);
					SelsarixApplication.post(new ServiceCallTask(this, name, url));
					v.setContentDescription(clickAction.toJSONString());
				}
			} else if (intent.getIntExtra("type", -1) == 2) {
				if (NetworkChecker.check(ToastManager.checkNetworkTask)) {

					try {
						context.startActivity(intent);
						v.setContentDescription(new ClickAction(
								ClickAction.CLICK_ACTION.ACTIVITY, intent
										.getComponent().getClassName())
								.toJSONString());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {
				try {
					context.startActivity(intent);
					v.setContentDescription(new ClickAction(
							ClickAction.CLICK_ACTION.ACTIVITY, intent
									.getComponent().getClassName())
							.toJSONString());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (pkgName != null) {
			if (NetworkChecker.check(ToastManager.checkNetworkTask)) {
				// Not installed: the item's overlay shows its download and install (1002).
				HashMap<Integer, String> item = new HashMap<Integer, String>();
				item.put(v.getId(), pkgName);
				// The item stays unclickable until PageHandler handles message 1001 for it. The
				// false flag sets this loader apart from the one in onItemPackagesLoaded.
				v.setClickable(false);
				TaskRunner.execute(new ProgressViewLoader(this, item, false));
				String url = "skyview://com.selsarix.x/app/detail";
				Uri uri = Uri.parse(url);
				Intent it = new Intent();
				it.setData(uri);
				it.putExtra("id", pkgName);
				// An application context is not an Activity, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					context.getApplicationContext().startActivity(it);
					v.setContentDescription(new ClickAction(
							ClickAction.CLICK_ACTION.ACTIVITY,
							"com.elraro.appstore.AppDetailActivity")
							.toJSONString());
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Logger.log("PageController", "control" + " focus change");
		// Only gained focus is recorded; losing focus leaves focusIndex unchanged.
		if (hasFocus) {
			BlockLayout blockLayout = getPageBlock(pager.getDisplayedPage());
			focusIndex = blockLayout
					.idToIndex(v.getId());
			Logger.log("PageController", "control index = " + focusIndex);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Logger.log("PageController", "onItemKeyEvent " + "control" + " vid = "
				+ v.getId() + " keyevent = " + event.getAction());
		// Only repeat counts 0, 3, 6 and so on go through, which slows held keys to a third. While
		// a bounce plays, every key is consumed.
		if (event.getRepeatCount() % 3 != 0 || !keyEnabled)
			return true;
		if (event.getAction() == KeyEvent.ACTION_UP)
			return false;

		boolean result = false;
		BlockLayout layout = getPageBlock(pager.getDisplayedPage());
		int index = layout.idToIndex(v.getId());
		Logger.log("PageController", "index =  " + index);

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			Logger.log("PageController",
					"firstPos = " + layout.getFirstItemIndex(index));
			Logger.log("PageController", "getRows = " + layout.getRows());
			// A block whose first cell is in row 0 sits in the top row, so UP leaves the grid for
			// the category bar.
			if (layout.getFirstItemIndex(index) % layout.getRows() == 0) {
				pager.requestCategoryFocus();
			} else {
				int preBlockPos = layout
						.getAboveBlockView(focusIndex);
				if (preBlockPos >= 0) {
					getPageBlock(pager.currentPage).requestChildFocus(
							preBlockPos, true);
				}
			}
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			int downBlockPos = layout
					.getBelowBlockView(focusIndex);
			Logger.log("PageController", "down nextfocus = " + downBlockPos);
			// A result of 0 or less is treated as no block below, so the bounce plays.
			if (downBlockPos > 0) {
				getPageBlock(pager.currentPage)
						.requestChildFocus(downBlockPos, true);
			} else {
				keyEnabled = false;
				float wScale = 1.03f, hScale = 1.03f;
				View view = layout.getChildView(index);
				if (view != null) {
					// The growth is the same size for every item: width * (wScale - 1) =
					// scaledSize(300) * 0.03. With scaledSize(300) = 300, a 300 px item scales by
					// 1.03 and a 600 px item by 1.015, and both grow by 9 px.
					wScale = (float) SelsarixApplication.scaledSize(300)
							/ view.getWidth() * 0.03f + 1;
					hScale = (float) SelsarixApplication.scaledSize(300)
							/ view.getHeight() * 0.03f + 1;
				}
				Logger.log("PageController", "wScale: " + wScale + ", hScale: "
						+ hScale);

				startScaleAnimation(1f, wScale, 1f, hScale, 250);

				// The scale runs 250 ms out and 250 ms back, so keys return after 500 ms.
				handler.sendEmptyMessageDelayed(1003, 500);
			}

			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			int maxCol = layout.getMaxCol();
			// The page turns when a later page exists and the block's last cell lies in the last
			// column. Example: 2 rows and maxCol 4 give last cell 7, and 7 / 2 == 3.
			if (pager.currentPage < pager.totalPage - 1
					&& layout.getLastIndexOfBlock(index)/layout.getRows() == maxCol-1) {
				pendingFocusIndex = computeNextFocus(keyCode, index);
				Logger.log("PageController", "needfocus = " + pendingFocusIndex);
				pager.nextPage();
				result = true;
			} else {
				int[] location = new int[2];
				Logger.log("PageController", "key curBlockPos : " + focusIndex);
				int nextBlockPos = layout
						.getNextBlockView(focusIndex);
				Logger.log("PageController", "nextfocus: " + nextBlockPos);

				if (nextBlockPos == -1) {
					keyEnabled = false;
					float wScale = 1.03f, hScale = 1.03f;
					View view = layout.getChildView(index);
					if (view != null) {
						wScale = (float) SelsarixApplication.scaledSize(300)
								/ view.getWidth() * 0.03f + 1;
						hScale = (float) SelsarixApplication.scaledSize(300)
								/ view.getHeight() * 0.03f + 1;
					}
					Logger.log("PageController", "wScale: " + wScale
							+ ", hScale: " + hScale);

					startTranslateAnimation(0, -SelsarixApplication.scaledSize(30), 0, 0,
							150);
					startScaleAnimation(1f, wScale, 1f, hScale, 250);

					// 700 ms leaves time for the 100 ms offset, the 150 ms shift and the return
					// shift, and also covers the 500 ms scale.
					handler.sendEmptyMessageDelayed(1003, 700);
					return true;
				} else {
					focusedView = layout.getChildView(nextBlockPos);
					if (focusedView == null) {
						return false;
					}
					focusedView.getLocationInWindow(location);
					Logger.log("PageController", "nextView.getLocation x: "
							+ location[0] + ", y: " + location[1]);
					int itemWidth = layout
							.getBlockWidth(nextBlockPos);
					Logger.log("PageController", "nextfocus : " + nextBlockPos);
					// The next block reaches past scaledSize(1920), so the page scrolls instead of
					// moving focus.
					if (location[0] + itemWidth > SelsarixApplication.scaledSize(1920)) {
						ParserScrollView s = getPageLayout(pager
								.getDisplayedPage());
						int marginRight = SelsarixApplication.scaledSize(1920)
								- location[0];
						// marginRight is the visible part of the block; the gap kept to its right
						// is that part clamped to between scaledSize(50) and scaledSize(150).
						int newNeedRight = marginRight < SelsarixApplication
								.scaledSize(50) ? SelsarixApplication.scaledSize(50) : (marginRight > SelsarixApplication
								.scaledSize(150) ? SelsarixApplication.scaledSize(150)
								: marginRight);
						// Example with unit scaling: x = 1800, width 400, scrollX 0. This gives
						// marginRight 120, a gap of 120 and newScrollX 400, so the block moves to
						// x = 1400 with its right edge 120 px from 1920.
						int newScrollX = s.getScrollX()
								+ (itemWidth- marginRight)
								+ newNeedRight;
						s.smoothScrollAndNotify(newScrollX, 0);
						// At the end of its range the scroll clamps short of newScrollX, so the
						// highlight goes to a fixed spot near the right edge instead.
						if (s.getWidth() + newScrollX >= s
								.getComputeHorizontalScrollRange()){
							scrollHelper
							.moveFocusTo(focusedView,
									s.getWidth()
											- SelsarixApplication
													.scaledSize(100)
											- focusedView
													.getWidth(),
									location[1]);
						}else {

						scrollHelper.moveFocusTo(
								focusedView,
								location[0]
										- (newNeedRight + (itemWidth - marginRight)),
								location[1]);
						}
						Logger.log("tag", "smoothScroll : " + newScrollX);
						result = true;
					} else {
						result = getPageBlock(pager.currentPage)
								.requestChildFocus(nextBlockPos, true);
					}
				}

			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// A block with its first cell below rows sits in the first column, so LEFT from it
			// turns back a page when one exists.
			if (pager.currentPage >= 1
					&& layout.getFirstItemIndex(index) < layout.getRows()) {
				pendingFocusIndex = computeNextFocus(keyCode, index);
				Logger.log("PageController", "needfocus = " + pendingFocusIndex);
				pager.previousPage();
				result = true;
			} else {
				int[] location = new int[2];
				int preBlockPos = layout
						.getPreviousBlockView(focusIndex);
				if (preBlockPos == -1) {
					keyEnabled = false;
					float wScale = 1.03f, hScale = 1.03f;
					View view = layout.getChildView(index);
					if (view != null) {
						wScale = (float) SelsarixApplication.scaledSize(300)
								/ view.getWidth() * 0.03f + 1;
						hScale = (float) SelsarixApplication.scaledSize(300)
								/ view.getHeight() * 0.03f + 1;
					}
					Logger.log("PageController", "wScale: " + wScale
							+ ", hScale: " + hScale);

					startTranslateAnimation(0, SelsarixApplication.scaledSize(30), 0, 0,
							150);
					startScaleAnimation(1.0f, wScale, 1.0f, hScale, 250);

					handler.sendEmptyMessageDelayed(1003, 700);
					return true;
				} else {
					focusedView = layout.getChildView(preBlockPos);
					if (focusedView == null) {
						return false;
					}
					int itemWidth = layout
							.getBlockWidth(preBlockPos);
					focusedView.getLocationInWindow(location);
					Logger.log("PageController", "nextView.getLocation x: "
							+ location[0] + ", y: " + location[1]);
					ParserScrollView s = getPageLayout(pager.getDisplayedPage());
					// A negative x means the previous block starts left of the window.
					if (location[0] < 0) {
						if (layout.getFirstItemIndex(preBlockPos) < layout
								.getRows()) {
							s.smoothScrollAndNotify(0, 0);
							scrollHelper.moveFocusTo(focusedView,
									SelsarixApplication.scaledSize(148), location[1]);
						} else {
							// Example: x = -100, width 400, so marginLeft is 300, clamped to 150.
							// The scroll moves back by 100 + 150, and the highlight lands at -100
							// + 250 = 150.
							int marginLeft = location[0] + itemWidth;
							int newNeedLeft = marginLeft < SelsarixApplication
									.scaledSize(20) ? SelsarixApplication.scaledSize(20) : (marginLeft > SelsarixApplication
									.scaledSize(150) ? SelsarixApplication.scaledSize(150)
									: marginLeft);
							int newScrollX = s.getScrollX()
									- (itemWidth- marginLeft)
									- newNeedLeft;
							s.smoothScrollAndNotify(newScrollX, 0);

							scrollHelper
									.moveFocusTo(focusedView,
											location[0]
													+ (itemWidth
															- marginLeft + newNeedLeft),
											location[1]);
						}
						return true;
					} else if (layout.getFirstItemIndex(preBlockPos) < layout
							.getRows()
							&& s.getScrollX() > 0) {
						s.smoothScrollAndNotify(0, 0);
						return true;
					} else {
						getPageBlock(pager.currentPage)
								.requestChildFocus(preBlockPos, true);
						return true;
					}
				}
			}
		} else {
			// BACK detaches the overlays but leaves circleViews as it is, and returns false so the
			// key reaches other handlers.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				for (Map.Entry<Object, View> entry : circleViews.entrySet()) {
					Logger.log("PageController", "remove view");
					FocusLayout fl = (FocusLayout) entry.getValue();
					fl.removeView((CircleProgressView) entry.getKey());
				}
			}
			result = false;

		}
		return result;
	}

	/**
	 * Endpoints and duration of the last page shift, saved so startReturnAnimation can play it in
	 * reverse.
	 */
	float startX;
	float endX;
	float startY;
	float endY;
	int animDuration;
	Animation.AnimationListener animListener = new PageAnimationListener(this);

	private void startTranslateAnimation(float x0, float x1, float y0,
			float y1, int duration) {
		if (pager == null || pager.getPagerLayout() == null)
			return;

		startX = x0;
		startY = y0;
		endX = x1;
		endY = y1;
		animDuration = duration;
		TranslateAnimation anim = new TranslateAnimation(x0, x1, y0, y1);
		anim.setDuration(duration);
		// setFillAfter keeps the pager shifted when the animation ends, until the return animation
		// moves it back.
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setStartOffset(100);

		anim.setAnimationListener(animListener);
		pager.getPagerLayout().startAnimation(anim);
	}

	/**
	 * Plays the last shift from its end back to its start at half the duration; 150 ms gives 75 ms
	 * after a 30 ms offset.
	 */
	final void startReturnAnimation() {
		TranslateAnimation anim = new TranslateAnimation(endX, startX, endY,
				startY);
		anim.setDuration(animDuration / 2);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setStartOffset(30);
		pager.getPagerLayout().startAnimation(anim);
	}

	private void startScaleAnimation(float x0, float x1, float y0, float y1,
			int duration) {
		if (scrollHelper == null || scrollHelper.getFocusView() == null) {
			return;
		}
		// Scales the focus highlight about its centre. One reverse repeat grows it and then
		// shrinks it back, so it lasts twice the duration.
		ScaleAnimation anim = new ScaleAnimation(x0, x1, y0, y1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(duration);
		anim.setRepeatCount(1);
		anim.setRepeatMode(Animation.REVERSE);
		scrollHelper.getFocusView().startAnimation(anim);
	}

	@Override
	public void onViewReady(CircleProgressView v) {
		Logger.log("PageController", "onRemoved");
		// Acts only on overlays this controller attached; removal is posted to TaskRunner instead
		// of done in place.
		if (circleViews != null && circleViews.containsKey(v)) {
			TaskRunner.post(new RemoveViewTask(this,v));
		}
	}

	/**
	 * Launch intents keyed by item view id; PageHandler starts one and drops it once the package
	 * is installed.
	 */
	protected Map<Integer, Intent> pendingIntents;
	boolean dataLoaded = false;
	/**
	 * Every package map passed to onItemPackagesLoaded; resetPage clears it.
	 */
	List<HashMap<Integer, String>> itemInfos = new ArrayList<HashMap<Integer, String>>();

	@Override
	public void onItemPackagesLoaded(HashMap<Integer, String> v) {
		// A null map is ignored; the true flag sets this loader apart from the click path.
		if (v != null) {
			itemInfos.add(v);
			// Puts back the overlays of downloads and installs still running.
			TaskRunner.execute(new ProgressViewLoader(this, v, true));
		}

	}
}
