package com.selsarix.x.service.litecontent.providers.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the games: the apps whose manifest declares them a game.
 */
public class GameAppFilter {
	private static GameAppFilter instance = null;

	public static synchronized GameAppFilter getInstance() {
		if (instance == null)
			instance = new GameAppFilter();
		return instance;
	}

	private GameAppFilter() {
	}

	@SuppressWarnings("deprecation")
	public List<AppData> filterGames(List<AppData> apps) {
		PackageManager pm = SelsarixApplication.getContext().getPackageManager();
		List<AppData> out = new ArrayList<AppData>();
		for (AppData app : apps) {
			try {
				ApplicationInfo ai = pm.getApplicationInfo(app.info.pkgName, 0);
				if (ai.category == ApplicationInfo.CATEGORY_GAME || (ai.flags & ApplicationInfo.FLAG_IS_GAME) != 0)
					out.add(app);
			} catch (PackageManager.NameNotFoundException e) {
				// uninstalled meanwhile
			}
		}
		return out;
	}
}
