/*
 * Handles a click on a topic item: the item's tag selects its JSON, and ActionParser turns that
 * JSON's action into an Intent that may carry a package name. If that package has views registered
 * in pendingViews, the intent is parked in pendingIntents and a progress load is posted, and
 * handler message 104 launches it later. Any other intent is launched here according to its type
 * extra. With no intent but a package name, the click opens the app detail page after a network
 * check.
 */
package com.selsarix.x.app.hall.topic;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;

import com.selsarix.x.app.base.util.ConditionChecker;
import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.parser.ActionParser;
import com.selsarix.x.app.hall.parser.ParserData;
import com.selsarix.x.app.hall.view.widget.ToastManager;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.ServiceProvider;

import java.util.HashMap;
import java.util.List;

class ItemClickListener implements View.OnClickListener {
	final TopicView owner;
	ItemClickListener(TopicView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		String tempPkgNameString = null;
		ActionParser parser = null;
		Intent intent = null;
		Logger.debug("",
				"onClick 000:; " + tempPkgNameString);
		try {
			// The tag is the item's index, set by TopicRowView.setAdapter, and it indexes
			// owner.items.
			int position = (Integer) v.getTag();
			String json = owner.items.get(position);
			ParserData.Root_Node jInfo = ParserData.Layout_Node.parseJObject(
					json, ParserData.Root_Node.class);
			String action = jInfo.action;
			parser = new ActionParser();
			intent = parser.parseAction(action);
			tempPkgNameString = intent.getStringExtra("pkgName");
			Logger.debug("", "onClick 988:; " + tempPkgNameString);
		} catch (PackageManager.NameNotFoundException e) {
			// When no intent is parsed, the exception message is kept as the package name, which
			// leads to the detail-page branch below.
			tempPkgNameString = e.getMessage();
			e.printStackTrace();
		}
		HashMap<Integer, String> pkgNames = new HashMap<Integer, String>();
		List<View> views = owner.pendingViews.get(tempPkgNameString);
		if(tempPkgNameString != null){
			if (!owner.isNetworkAvailable(owner.context)) {
				ToastManager.getInstance().showMessage(owner.context.getString(R.string.connect_Internet));
			} else if (views != null) {
				String viewName;
				// Keyed by view id, which equals the child index, so message 104 can find this
				// item with getChildAt.
				pkgNames.put(v.getId(), tempPkgNameString);
				// Message 104 launches it when the item needs no overlay (installed, no update).
				owner.pendingIntents.put(v.getId(), intent);
				viewName = "topic";
				// The item stays disabled until message 104 re-enables it, and is restored at once
				// if postLoad posted nothing.
				v.setClickable(false);
				if(!owner.postLoad(pkgNames, viewName, false)) {
					v.setClickable(true);
				}
			}
		}
		
		// A parked intent is skipped here. When the network check above failed, nothing was parked
		// on this click, so this block runs after the toast.
		if(intent != null && !owner.pendingIntents.containsKey(v.getId())){
			// A type extra of 1 means play a video through the connector service. A type extra of 2
			// starts the intent after a network check, and anything else starts it directly.
			if (intent.getIntExtra("type", -1) == 1) {
				if (ConditionChecker.check(ToastManager.checkNetworkTask)) {

					String playerId = intent.getStringExtra("name");
					String videoUrl = intent.getStringExtra("url");
					Logger.debug("play", "testPlayeVideo  name:" + playerId);
					try {
						ServiceProvider
								.getConnectorService()
								.playVideo(playerId, videoUrl, false);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			} else if (intent.getIntExtra("type",-1) == 2) {
				if (ConditionChecker.check(ToastManager.checkNetworkTask)) {
					try {
						owner.context.startActivity(intent);	
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					owner.context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(intent == null && tempPkgNameString != null){
			if(ConditionChecker.check(ToastManager.checkNetworkTask)){
				Uri browserUri = Uri.parse("skyview://com.selsarix.x/app/detail");
				Intent sIntent = new Intent();
				sIntent.setData(browserUri);
				sIntent.putExtra("id", tempPkgNameString);
				// Needed because the activity is started from the application context, which has
				// no activity task.
				sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					owner.context.getApplicationContext().startActivity(sIntent);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}
	}
}
