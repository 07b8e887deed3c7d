/*
 * Answers "/update_apps" requests. With action=web it sends the package name and version code of
 * every cached installed app to the app store and replaces the owner's updateBeanMap with the
 * reply. Any other action answers from that map instead, either for one package, for all packages,
 * or both. Every access to the map synchronizes on the map itself, because concurrent requests
 * share it. The entries found are wrapped into an RP_Update_Apps package.
 */
package com.selsarix.x.service.litecontent.providers.apps.appproviders;

import android.net.Uri;
import android.util.Log;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppData;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppUpdateBean;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.RP_Update_Apps;
import com.selsarix.x.service.litecontent.providers.apps.LocalAppManager;
import com.obbetia.logsdk.report.ErrorReporter;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreException;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreUpdateBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class UpdateAppsHandler extends ResourceHandler {
	final AppsProvider owner;

	UpdateAppsHandler(AppsProvider owner, ServiceProvider parent, String path) {
		super(parent, path);
		this.owner = owner;
	}
	
	/**
	 * Only the exact, case-sensitive value "web" triggers the network call. A null action or any
	 * other value reads the cache.
	 */
	private List<AppUpdateBean> fetchUpdates(String action, String pkg,
			String needAll) {
		List<AppUpdateBean> list = null;
		if (action != null && action.equals("web"))
			list = fetchWebUpdates();
		else
			list = fetchCachedUpdates(pkg, needAll);
		return list;
	}

	private List<AppUpdateBean> fetchCachedUpdates(String pkg, String needAll) {
		Log.d("update", "getUpdateApps from cache ###############################pkg:"+pkg);
		List<AppUpdateBean> out = new ArrayList<AppUpdateBean>();

		// When pkg is given, that package is looked up first. Without pkg, the method goes
		// straight to listing every cached entry.
		boolean getOne = true;
		if (pkg == null || pkg.equals(""))
			getOne = false;

		AppData appData = null;
		AppCache<String, AppData> appCache = LocalAppManager.getInstance().getAppCache();
		synchronized (owner.updateBeanMap) {
			if (getOne) {
				if (owner.updateBeanMap.containsKey(pkg)) {
					Log.d("update", "getUpdateApps  get from cache:"+owner.updateBeanMap.size());
					appData = appCache.get(pkg);
					AppUpdateBean bean = owner.updateBeanMap.get(pkg);
					Log.d("update", "getUpdateApps  data version:"+(appData == null ? "none" : String.valueOf(appData.info.versionCode))+" dataMap version:"+bean.bean.version);
					// The entry is kept only if the installed version code is lower than the store
					// version parsed as an int. For example, installed 5 against store "7" is
					// returned. Installed 7, or an app missing from appCache, removes the entry,
					// so later lookups for that package find nothing.
					if (appData != null && appData.info.versionCode < Integer.parseInt(bean.bean.version)) {
						out.add(bean);
					}else{
						owner.updateBeanMap.remove(pkg);
					}
					Log.d("update", "getUpdateApps updateBeanMap.size(): "+owner.updateBeanMap.size());
				}
				// With pkg set, only that package is returned unless needall parses as true
				// (Boolean.parseBoolean accepts "true" in any letter case).
				if (needAll == null || !Boolean.parseBoolean(needAll))
					return out;
			}

			// Cached packages that are no longer installed are dropped from the map. Every other
			// entry is added without a version check. The entry for pkg is skipped because the
			// single lookup already handled it. Example: pkg="a", needall=true, map {a,b,c} with c
			// uninstalled gives out [a if newer, b] and leaves the map as {a,b}.
			if (owner.updateBeanMap != null) {
				if (owner.updateBeanMap.size() > 0) {
					// drop cached updates of apps that are no longer installed
					final Iterator<String> iter = owner.updateBeanMap.keySet().iterator();
							while (iter.hasNext()) {
								final String key = iter.next();
								if (!appCache.contains(key)) {
									iter.remove();
									owner.updateBeanMap.remove(key);
									continue;
								}
								if (getOne && key.equals(pkg))
									continue;
								out.add(owner.updateBeanMap.get(key));
							}
					Log.d("update", "getUpdateApps 123 size:" + out.size()+" "+owner.updateBeanMap.size());
				}
			}
		}

		return out;
	}
	/**
	 * Synchronized on the handler, so two web refreshes never run at the same time. Each one
	 * builds the request from a snapshot of appCache values.
	 */
	private synchronized List<AppUpdateBean> fetchWebUpdates() {
		Log.d("update", "getUpdateApps from web ###############################");

		List<AppUpdateBean> out = new ArrayList<AppUpdateBean>();
			List<AppData> dataList;
			AppCache<String, AppData> appCache = LocalAppManager.getInstance().getAppCache();
			Log.d("update", "getUpdateApps  size:"+appCache.size());
			dataList = appCache.getValues();

			List<AppStoreUpdateBean> _beans = new ArrayList<AppStoreUpdateBean>();
			for (AppData data : dataList) {
				AppStoreUpdateBean bean = new AppStoreUpdateBean();
				bean.packagename = data.info.pkgName;
				bean.version = String.valueOf(data.info.versionCode);
				_beans.add(bean);
			}
			try {
				Log.d("update", "getUpdateApps from web"+_beans.size());
				_beans = SelsarixApplication.getWebService().getAppStore().getUpdateInfos(_beans);
				Log.d("update", "getUpdateApps _beans size:"+_beans.size());
				// The map is cleared and refilled only when the store returns entries. An empty
				// reply leaves the previous cache in place and returns an empty list.
				if (_beans != null && _beans.size() > 0) {
					synchronized (owner.updateBeanMap) {
						owner.updateBeanMap.clear();
						for (AppStoreUpdateBean bean : _beans) {
							AppUpdateBean data = new AppUpdateBean(bean);
							out.add(data);
							owner.updateBeanMap.put(bean.packagename, data);
						}
					}

				}
			} catch (AppStoreException e) {
				Log.d("update", "getUpdateApps _beans error:");
				// On an AppStoreException the failure goes to ErrorReporter, the cache is left
				// unchanged and an empty list is returned.
				ErrorReporter.report("通过包名，版本号获取应用升级信息", MetaDataUtil.exceptionToString(e));
			}
		return out;
	}
	
	@Override
	public ResultPackage handle(Uri uri) {
		String action = uri.getQueryParameter("action");
		String pkg = uri.getQueryParameter("pkg");
		String needAll = uri.getQueryParameter("needall");
		Log.d("update", "update_apps    call"+ "  uri:" + uri.toString());
		final List<AppUpdateBean> list = fetchUpdates(action, pkg, needAll);
		RP_Update_Apps pack = new RP_Update_Apps();
		if (list != null && list.size() > 0) {
			for (AppUpdateBean p : list) {
				pack.resource.add(p);
			}
		}
		return pack;
	}

}
