package com.selsarix.x.service.litecontent.providers.apps;

import android.util.Log;

import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppData;
import com.selsarix.x.service.litecontent.providers.apps.starttimes.LastStartTimesController;
import com.selsarix.x.service.litecontent.providers.apps.starttimes.StartTimesController;
import com.selsarix.x.service.litepm.data.AppInfo;

import java.util.List;
import java.util.Map;

/**
 * The installed apps as the package manager service lists them, each with its start counts: all
 * starts (usedTimes) and its share of the last 50 starts (recentlyUsedTimes).
 */
public class LocalAppManager {
	private static LocalAppManager instance = null;

	public static synchronized LocalAppManager getInstance() {
		if (instance == null)
			instance = new LocalAppManager();
		return instance;
	}

	private LocalAppManager() {
	}

	/**
	 * Read anew on each call, keyed by package name. Empty when the package manager service fails.
	 */
	public AppCache<String, AppData> getAppCache() {
		AppCache<String, AppData> cache = new AppCache<String, AppData>();
		try {
			List<AppInfo> infos = ServiceProvider.getPmService().getAppList();
			Map<String, Integer> used = StartTimesController.getInstance().getStartTimesMap();
			Map<String, Integer> recent = LastStartTimesController.getInstance().getStartCountMap();
			for (AppInfo info : infos) {
				AppData data = new AppData();
				data.info = info;
				if (used.containsKey(info.pkgName))
					data.usedTimes = used.get(info.pkgName);
				if (recent.containsKey(info.pkgName))
					data.recentlyUsedTimes = recent.get(info.pkgName);
				cache.put(info.pkgName, data);
			}
		} catch (Exception e) {
			Log.d("app", "getAppList failed: " + e);
		}
		return cache;
	}

	public List<AppData> getAppList() {
		return getAppCache().getValues();
	}
}
