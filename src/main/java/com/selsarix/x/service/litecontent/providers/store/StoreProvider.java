package com.selsarix.x.service.litecontent.providers.store;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall.HallStore;
import com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme.WallpaperStore;

/**
 * Scheme "store": the app store's data, the wallpapers (host com.selsarix.theme) and the hall's
 * pages (host com.selsarix.hall).
 */
public class StoreProvider extends BaseProvider {
	@Override
	public String getScheme() {
		return "store";
	}

	public StoreProvider(Context context) {
		super(context);
		WallpaperStore.init(context, this);
		HallStore.init(context, this);
	}
}
