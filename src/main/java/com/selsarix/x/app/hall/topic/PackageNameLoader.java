/*
 * Runs in the background after message 100. It resolves each item's action to a package name,
 * records item id to package in packageNames and package to item views in pendingViews, then sends
 * message 102 so the handler posts the initial progress load.
 */
package com.selsarix.x.app.hall.topic;

import android.view.View;

import com.selsarix.x.app.hall.parser.ParserData;

import java.util.ArrayList;

class PackageNameLoader implements Runnable {
	final TopicView owner;
	PackageNameLoader(TopicView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.items != null && owner.items.size() > 0) {
			for(String json : owner.items) {
				ParserData.Root_Node jInfo = ParserData.Layout_Node.parseJObject(
					json, ParserData.Root_Node.class);
				owner.actions.add(jInfo.action);
			}
			if(owner.actions != null && owner.actions.size() > 0) {
				int index = 0;
				for(String action : owner.actions) {
					String pkgName = owner.getPackageNameFromAction(action); 
					if(pkgName != null) {
						// Child order matches item order because setAdapter added one child per
						// item, so index selects the item for this action.
						View item = owner.rowView.getChildAt(index);
						owner.packageNames.put(item.getId(), pkgName);
						// A click on an item with a package goes through the progress overlays.
						if (!owner.pendingViews.containsKey(pkgName)) {
							owner.pendingViews.put(pkgName, new ArrayList<View>());
						}
						owner.pendingViews.get(pkgName).add(item);
					}
					index++;
				}
				owner.handler.sendEmptyMessage(102);
			}
		}
	}
}
