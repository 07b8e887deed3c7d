/*
 * Runs in the background for loadZone. It requests the zonepage content for zoneId through
 * LiteContentClient, parses it as RP_Content and stores the items and background URL on the owner.
 * A non-empty result is trimmed to maxItems and reported with message 100; an unparseable response
 * or an empty list shows a toast.
 */
package com.selsarix.x.app.hall.topic;

import android.os.RemoteException;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.UriBuilder;
import com.selsarix.x.service.litecontent.LiteContentClient;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_Content;

import java.util.ArrayList;

class ZonePageLoader implements Runnable {
	final TopicView owner;
	final String zoneId;
	ZonePageLoader(TopicView owner, String zoneId) {
		this.owner = owner;
		this.zoneId = zoneId;
	}

	@Override
	public void run() {
		// Reset first, so the size check below sees an empty list when getContent throws
		// RemoteException.
		owner.items = new ArrayList();
		UriBuilder localUri = UriBuilder.create("store://com.selsarix.hall/zonepage");
		localUri.addQueryParameter("id", zoneId);
		try {
			String response = LiteContentClient.getService().getContent(
					localUri.toString());
			RP_Content content = RP_Content.parseJObject(response,
					RP_Content.class);
			if (content == null) {
				owner.showToast("数据接收异常");
				return;
			} else {
				owner.items = content.resource.resource_items;
				owner.backgroundUrl = content.head.bg_url;
				for (String json : owner.items) {
					Logger.info("json RP_Content", "json rps:" + json.toString());
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (owner.items.size() > 0) {
			if (owner.items.size() > owner.maxItems) {
				// subList keeps the first twelve, so 15 items become indices 0 to 11; the result
				// is a view backed by the fetched list.
				owner.items = owner.items.subList(0, owner.maxItems);
			}
			owner.handler.sendEmptyMessage(100);
		} else {
			owner.showToast("数据接收异常");
		}
	}
}
