package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall;

import android.net.Uri;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_Content;
import com.obbetia.webSDK.webservice.tcappstore.GeneralZoneInfo;

import java.util.ArrayList;

/**
 * zonepage?id=: a zone's page, its cover as the background and its blocks as JSON strings;
 * error_code -1 when the store has no such zone.
 */
class ZonePageProvider extends ResourceHandler {
	ZonePageProvider(ServiceProvider provider, String path) {
		super(provider, path);
	}

	@Override
	public ResultPackage handle(Uri uri) {
		String id = uri.getQueryParameter("id");
		RP_Content rp = new RP_Content();
		// an answer without blocks carries an empty list
		rp.resource.resource_items = new ArrayList<String>();
		GeneralZoneInfo zone = SelsarixApplication.getWebService().getAppStoreService().getZoneInfo(id);
		if (zone == null) {
			rp.error_code = -1;
			rp.error_msg = "no zone " + id;
			return rp;
		}
		rp.head.id = id;
		rp.head.bg_url = zone.getZonecover();
		if (zone.getResource_items() != null)
			for (String item : zone.getResource_items())
				rp.resource.add(item);
		return rp;
	}
}
