/*
 * Handles PageController's messages on the controller's looper and works directly on its
 * package-private state. After the normal dispatch, it finds the item view from the "itemId" data
 * on the displayed page. What it does next depends on the message: it re-enables a finished item
 * and starts its pending intent if the package is installed, it styles and attaches a progress
 * overlay over an item, or it turns keys back on after a bounce.
 */
package com.selsarix.x.app.hall.main.pagecontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selsarix.x.app.hall.HallActivity;
import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.parser.layoutparser.BlockLayout;
import com.selsarix.x.app.hall.view.widget.CircleProgressView;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.FocusLayout;

class PageHandler extends Handler {
	final PageController pageController;

	PageHandler(PageController pageController) {
		this.pageController = pageController;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// The normal dispatch runs first, so posted Runnables also reach the switch below; their
		// what matches no case.
		super.dispatchMessage(msg);
		BlockLayout currentPageLayout = pageController.getPageBlock(pageController.pager
				.getDisplayedPage());
		// getData() supplies an empty Bundle when none was set, so messages without data read id 0
		// and a null package name.
		int vid = msg.getData().getInt("itemId");
		String pkgName = msg.getData().getString("pkgName");

		View v = currentPageLayout.getChildView(currentPageLayout.idToIndex(vid));
		// Message 1003 is sent empty and needs no view, so only the other messages stop when no
		// view is found.
		if (v == null && msg.what != 1003)
			return;
		switch (msg.what) {
		case 1001:

			Logger.log("PageController", "NO_CIRCLE_PROCESS");

			// Undoes the setClickable(false) set by onClick or by the overlay step.
			v.setClickable(true);

			if (pageController.pendingIntents.containsKey(vid)) {
				Intent intent = pageController.pendingIntents.get(vid);

				if (intent != null && pkgName != null) {
					try {
						// The launch happens only if the package now passes the install check;
						// otherwise the intent is dropped without starting it.
						if (PageController.checkInstalled(pageController, pkgName)) {
							HallActivity.recordAppStart(pkgName);
							pageController.context.startActivity(intent);
						} else {
							pageController.pendingIntents.remove(vid);
							return;
						}

					} catch (RuntimeException e) {
						Logger.log("PageController", "" + e);
					} catch (Exception e) {
						Logger.log("PageController", "" + e);
					}

					// The intent is removed even when startActivity threw, so each queued launch
					// is tried once.
					pageController.pendingIntents.remove(vid);
				} else {
					pageController.pendingIntents.remove(vid);
				}
			}
			break;
		case 1002:
			CircleProgressView cp = (CircleProgressView) msg.obj;

			// A null parent keeps an overlay from being attached twice.
			if (cp != null && cp.getParent() == null) {
				cp.setBackgroundResource(R.drawable.downloading_bg);
				cp.setTextColor(0xffffffff);
				cp.setBackColor(0x55A4AAB0);
				cp.setPreColor(0xff01B3FD);
				cp.setTextSize(SelsarixApplication.scaledTextSize(40));
				cp.setBgWidth(SelsarixApplication.scaledSize(7));
				cp.setArcWidth(SelsarixApplication.scaledSize(7));
				cp.setRadius(SelsarixApplication.scaledSize(45));
				cp.setWaitText(pageController.context.getString(R.string.down_wait_text));
				cp.setInstallText(pageController.context.getString(R.string.down_install_text));
				cp.setUpgradeText(pageController.context.getString(R.string.update_text));

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// The host must sit in a RelativeLayout; the overlay is one pixel wider and taller
				// than the host's layout size.
				FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(params.width + 1, params.height + 1);
				FocusLayout f = (FocusLayout) v;
				f.addView(cp, p);

				// Recorded so resetPage, BACK and onViewReady can find the host, which stays
				// unclickable while the overlay shows.
				pageController.circleViews.put(cp, v);
				v.setClickable(false);
			}

			break;
		case 1003:
			// edge bounce finished, accept keys again
			pageController.keyEnabled = true;
			break;
		}
	}
}
