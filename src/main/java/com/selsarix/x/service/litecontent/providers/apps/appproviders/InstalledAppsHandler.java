/*
 * Answers "/installed_apps" requests. It takes the installed-app list from LocalAppManager, keeps
 * the apps that match the "filter" query value, sorts them by the "order" value and converts them
 * into the list for that view. The result is copied into an RP_Installed_Apps package. A missing
 * or unknown filter, or an empty app list, returns an empty package.
 */
package com.selsarix.x.service.litecontent.providers.apps.appproviders;

import android.net.Uri;
import android.util.Log;

import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppData;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.RP_Installed_Apps;
import com.selsarix.x.service.litecontent.providers.apps.GameAppFilter;
import com.selsarix.x.service.litecontent.providers.apps.LocalAppManager;
import com.selsarix.x.service.litecontent.providers.apps.AppListFilter;

import java.util.ArrayList;
import java.util.List;

class InstalledAppsHandler extends ResourceHandler {
	final AppsProvider owner;

	InstalledAppsHandler(AppsProvider owner, ServiceProvider parent, String path) {
		super(parent, path);
		this.owner = owner;
	}
	
	/**
	 * A null or empty order falls back to "nb", the default sort. "installtime" and "usedtimes"
	 * pick the other two sorts. Any other value leaves out empty, so the whole response comes back
	 * with no apps.
	 */
	private List<AppData> sortApps(String order, List<AppData> list){
		List<AppData> out = new ArrayList<AppData>();
		if(order == null || order.equals(""))
			order = "nb";
		if(order.equals("installtime")){
			out = AppListFilter.getInstance().sortByInstallTime(list);
		}else if(order.equals("usedtimes"))
			out = AppListFilter.getInstance().sortByUsedTimes(list);
		else if(order.equals("nb"))
			out = AppListFilter.getInstance().sortDefault(list);
		
		return out;
	}

	@Override
	public ResultPackage handle(Uri uri) {
		String order = uri.getQueryParameter("order");
		String ft = uri.getQueryParameter("filter");
		Log.d("app", "installed_apps  call" + "  order:" + order+" filter:"+ ft);

		
		List<AppData> list =new ArrayList<AppData>();
		
		final List<AppData> appList = LocalAppManager.getInstance().getAppList();
		Log.d("app", "installed_apps  appList size:" + appList.size());
		
		// Without a filter value, list stays the empty list created above and the package is
		// returned with no resources.
		if(appList != null && appList.size() > 0 && ft != null)
		{
			// The filter value is trimmed, so " mine " also matches, but the match is
			// case-sensitive. "mine", "launcherall" and "launcherpick" all start from the same
			// visible-app subset and differ only in the final conversion.
			if (ft.trim().equals("mine")) {
				final List<AppData> goodApps = AppListFilter.getInstance().filterVisible(appList);
				final List<AppData> sortedApps = sortApps(order, goodApps);
				list = AppListFilter.getInstance().toMineList(sortedApps);
			}  else if (ft.trim().equals("delete")) {
				final List<AppData> goodApps = AppListFilter.getInstance().filterDeletable(appList);
				final List<AppData> sortedApps = sortApps(order, goodApps);
				list = AppListFilter.getInstance().toDeleteList(sortedApps);
			} else if (ft.trim().equals("autostart")) {
				final List<AppData> goodApps = AppListFilter.getInstance().filterAutoStart(appList);
				final List<AppData> sortedApps = sortApps(order, goodApps);
				list = AppListFilter.getInstance().toAutoStartList(sortedApps);
			} else if (ft.trim().equals("game")) {
				// Games are selected with GameAppFilter, while the conversion to the game list
				// still goes through AppListFilter.
				final List<AppData> goodApps = GameAppFilter.getInstance().filterGames(appList);
				final List<AppData> sortedApps = sortApps(order, goodApps);
				list = AppListFilter.getInstance().toGameList(sortedApps);
			}else if (ft.trim().equals("launcherall")) {
				final List<AppData> goodApps = AppListFilter.getInstance().filterVisible(appList);
				final List<AppData> sortedApps = sortApps(order, goodApps);
				list = AppListFilter.getInstance().toLauncherAllList(sortedApps);
			}else if (ft.trim().equals("launcherpick")) {
				final List<AppData> goodApps = AppListFilter.getInstance().filterVisible(appList);
				final List<AppData> sortedApps = sortApps(order, goodApps);
				list = AppListFilter.getInstance().toLauncherPickList(sortedApps);
			}
		}
		
		Log.d("app", "installed_apps  list size:" + list.size());
		
		RP_Installed_Apps pack = new RP_Installed_Apps();
		
		// The filtered, sorted and converted entries are appended to the response one by one,
		// keeping the order that sortApps produced.
		if(list != null && list.size() > 0)
		{
			for (AppData p : list) {
				pack.resource.add(p);
			}
		}
		return pack;
	}

}
