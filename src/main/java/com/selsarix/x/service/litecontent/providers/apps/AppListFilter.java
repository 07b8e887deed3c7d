package com.selsarix.x.service.litecontent.providers.apps;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks and orders the installed apps for each list the content service answers. Each method
 * returns a new list and leaves its argument as it was.
 */
public class AppListFilter {
	private static AppListFilter instance = null;

	public static synchronized AppListFilter getInstance() {
		if (instance == null)
			instance = new AppListFilter();
		return instance;
	}

	private AppListFilter() {
	}

	private List<AppData> sorted(List<AppData> apps, Comparator<AppData> order) {
		List<AppData> out = new ArrayList<AppData>(apps);
		Collections.sort(out, order);
		return out;
	}

	/** The latest installed first. */
	public List<AppData> sortByInstallTime(List<AppData> apps) {
		return sorted(apps, new Comparator<AppData>() {
			public int compare(AppData a, AppData b) {
				return Long.compare(b.info.firstInstallTime, a.info.firstInstallTime);
			}
		});
	}

	/** The most started first. */
	public List<AppData> sortByUsedTimes(List<AppData> apps) {
		return sorted(apps, new Comparator<AppData>() {
			public int compare(AppData a, AppData b) {
				return b.usedTimes - a.usedTimes;
			}
		});
	}

	/** The most started of late first, then the latest installed. */
	public List<AppData> sortDefault(List<AppData> apps) {
		return sorted(sortByInstallTime(apps), new Comparator<AppData>() {
			public int compare(AppData a, AppData b) {
				return b.recentlyUsedTimes - a.recentlyUsedTimes;
			}
		});
	}

	/** The apps that can be started: those with a main activity. */
	public List<AppData> filterVisible(List<AppData> apps) {
		List<AppData> out = new ArrayList<AppData>();
		for (AppData app : apps)
			if (app.info.mainActivity != null && !app.info.mainActivity.equals(""))
				out.add(app);
		return out;
	}

	/** The apps the user installed, which can be uninstalled. */
	public List<AppData> filterDeletable(List<AppData> apps) {
		List<AppData> out = new ArrayList<AppData>();
		for (AppData app : apps)
			if (!app.info.isSystemApp)
				out.add(app);
		return out;
	}

	/** The apps the user installed that start themselves at boot. */
	public List<AppData> filterAutoStart(List<AppData> apps) {
		Set<String> bootPackages = new HashSet<String>();
		for (ResolveInfo ri : SelsarixApplication.getContext().getPackageManager().queryBroadcastReceivers(
				new Intent(Intent.ACTION_BOOT_COMPLETED), 0))
			bootPackages.add(ri.activityInfo.packageName);
		List<AppData> out = new ArrayList<AppData>();
		for (AppData app : filterDeletable(apps))
			if (bootPackages.contains(app.info.pkgName))
				out.add(app);
		return out;
	}

	public List<AppData> toMineList(List<AppData> apps) {
		return new ArrayList<AppData>(apps);
	}

	public List<AppData> toDeleteList(List<AppData> apps) {
		return toMineList(apps);
	}

	public List<AppData> toAutoStartList(List<AppData> apps) {
		return toMineList(apps);
	}

	public List<AppData> toGameList(List<AppData> apps) {
		return toMineList(apps);
	}

	public List<AppData> toLauncherAllList(List<AppData> apps) {
		return toMineList(apps);
	}

	public List<AppData> toLauncherPickList(List<AppData> apps) {
		return toMineList(apps);
	}
}
