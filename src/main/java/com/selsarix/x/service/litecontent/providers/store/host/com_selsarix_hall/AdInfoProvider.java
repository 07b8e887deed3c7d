package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall;

import android.net.Uri;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_ADInfo;
import com.obbetia.webSDK.webservice.tcappstore.AppAdInfo;

/**
 * adinfo?name=: the store's ad of that name (its ad type); no item when there is none.
 */
class AdInfoProvider extends ResourceHandler {
	AdInfoProvider(ServiceProvider provider, String path) {
		super(provider, path);
	}

	@Override
	public ResultPackage handle(Uri uri) {
		RP_ADInfo rp = new RP_ADInfo();
		AppAdInfo ad = SelsarixApplication.getWebService().getAppStoreService().getGeneralAd(uri.getQueryParameter("name"), "");
		if (ad != null) {
			RP_ADInfo.ADInfo_Item item = new RP_ADInfo.ADInfo_Item();
			item.picUrl = ad.adpic;
			rp.resource.add(item);
		}
		return rp;
	}
}
