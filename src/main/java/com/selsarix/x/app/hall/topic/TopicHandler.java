/*
 * Runs TopicView's UI steps on the thread that created the view, keyed by message code. Message
 * 100 follows a zone load: it builds the row from items, sets the arrows and background, starts
 * package resolution and queues 101, which focuses the first item and shows the focus frame.
 * Message 102 follows package resolution and posts the initial progress load. Message 103 attaches
 * a progress overlay to an item, and 104 re-enables an item and launches the intent a click parked
 * for it.
 */
package com.selsarix.x.app.hall.topic;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsarix.x.app.hall.HallActivity;
import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.view.widget.CircleProgressView;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.test.action.FocusAction;
import com.selsarix.x.uipackage.FocusLayout;

class TopicHandler extends Handler {
	final TopicView owner;
	TopicHandler(TopicView owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 100:
			owner.adapter = new TopicAdapter(owner.context, owner.items);
			owner.rowView.setmOnClickListener(owner.itemClickListener);
			owner.rowView.setAdapter(owner.adapter);
			FocusAction focus = new FocusAction(owner.adapter.getCount() ,0);
			owner.rowView.setContentDescription(focus.toJSONString());
			owner.itemCount = owner.items.size();
			// The right arrow shows only when items exceed the visible slots, e.g. 8 items against
			// visibleCount 6.
			if(owner.itemCount <= owner.visibleCount) {
				owner.rightArrow.setVisibility(View.INVISIBLE);
			} else {
				owner.rightArrow.setVisibility(View.VISIBLE);
			}
			owner.getAllItemPakageName();
			owner.backgroundView.setImageURI(Uri.parse(owner.backgroundUrl));
			// 101 calls requestFocus on child 0 without a null check; items is non-empty here
			// because ZonePageLoader sends 100 only in that case.
			sendEmptyMessage(101);
			break;
		case 101:
			owner.rowView.getChildAt(0).requestFocus();
			owner.focusView.showFocus();
			break;
		case 102:
			owner.loadPackageNames(owner.packageNames);
			break;
		case 103:
			// itemId is used as a child index, which works because setAdapter makes ids equal
			// indices.
			int itemId = msg.getData().getInt("itemId");
			View item = owner.rowView.getChildAt(itemId);
			CircleProgressView progressView = (CircleProgressView) msg.obj;
			
			// A null parent means the overlay is not yet attached, so a repeated 103 does not add
			// it twice.
			if(progressView != null && item != null && progressView.getParent() == null) {
				progressView.setBackgroundResource(R.drawable.downloading_bg);
				progressView.setTextColor(Color.WHITE);
				progressView.setBackColor(0x55A4AAB0);
				progressView.setPreColor(0xFF01B3FD);
				progressView.setTextSize(SelsarixApplication.scaleTextSize(40));
				progressView.setBgWidth(SelsarixApplication.scaleSize(7));
				progressView.setArcWidth(SelsarixApplication.scaleSize(7));
				progressView.setRadius(SelsarixApplication.scaleSize(45));
				progressView.setWaitText(owner.context.getString(R.string.down_wait_text));
				progressView.setInstallText(owner.context.getString(R.string.down_install_text));
				progressView.setUpgradeText(owner.context.getString(R.string.update_text));
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
				// One pixel larger than the item each way; the cast holds because setAdapter gave
				// each item LinearLayout params.
				FrameLayout.LayoutParams lParams=new FrameLayout.LayoutParams(params.width+1, params.height+1);
				((FocusLayout) item).addView(progressView, lParams);
				owner.progressViews.put(progressView, item);
				// Stays unclickable until ProgressViewRemover or removeAllProgressViews restores
				// it.
				item.setClickable(false);				
			}
			break;

		case 104:
			String pkgName = msg.getData().getString("pkgName");
			int itemId104 = msg.getData().getInt("itemId");
			View item104 = owner.rowView.getChildAt(itemId104);
			if(item104 != null) {
				item104.setClickable(true);
			}

			if(pkgName != null) {
				// Launches only an intent that ItemClickListener parked for this item, then
				// removes it so it launches once.
				if(owner.pendingIntents.containsKey(itemId104)) {
					try {
						HallActivity.recordAppStart(pkgName);
						owner.context.startActivity(owner.pendingIntents.get(itemId104));
					} catch (Exception e) {
						e.printStackTrace();
					}
					owner.pendingIntents.remove(itemId104);
				}
			}
			break;
		default:
			break;
		}
	}
}
