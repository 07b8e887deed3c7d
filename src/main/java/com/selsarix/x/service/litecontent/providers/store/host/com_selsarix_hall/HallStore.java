package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;

/**
 * Host com.selsarix.hall: the hall's ads, tags, tag pages and zone pages from the app store. Tags
 * and pages are kept in the local tables, which answer when the store does not.
 */
public class HallStore extends ServiceProvider {
	private static HallStore instance = null;

	private ResourceHandler adInfoProvider = new AdInfoProvider(this, "/adinfo");
	private ResourceHandler tagDataProvider = new TagDataProvider(this, "/tagdata");
	private ResourceHandler contentDataProvider = new ContentDataProvider(this, "/contentdata");
	private ResourceHandler zonePageProvider = new ZonePageProvider(this, "/zonepage");

	private HallStore(Context context, BaseProvider provider) {
		super(context, provider);
	}

	public static synchronized void init(Context context, BaseProvider provider) {
		if (instance == null)
			instance = new HallStore(context, provider);
	}

	@Override
	public String getHost() {
		return "com.selsarix.hall";
	}
}
