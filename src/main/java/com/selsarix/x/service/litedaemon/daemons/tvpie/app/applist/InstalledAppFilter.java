/*
 * Reduces the package service's app list to the entries shown to the mobile side. Non-system apps
 * that have a name and a package are kept in input order. System apps are kept unless
 * AppTagProperties lists their package without the "myapp" tag. The app store package is replaced
 * by one entry per activity, placed at the front of the list. Two of those entries can be hidden
 * by the game center and launcher properties.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.applist;

import android.text.TextUtils;
import android.util.Log;

import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$GetInstalled;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.MActivityInfo;
import com.obbetia.framework.skysdk.properties.AppTagProperties;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstalledAppFilter {

    public static ArrayList<AppResultBean$GetInstalled> filterInstalledApps(List<AppInfo> oriApps) {

        ArrayList<AppResultBean$GetInstalled> arr = new ArrayList<AppResultBean$GetInstalled>();

        // A null or empty input returns an empty list without reading any tags.
        if (oriApps == null || oriApps.isEmpty()) return arr;

        Map<String, Boolean> names = getMyAppMap();
        for (AppInfo pi : oriApps) {
            Log.i("skyde", "appName:" + pi.appName + " pkgName=" + pi.pkgName + " version:" + pi.versionCode);

            // Non-system apps skip the tag lookup entirely, and ones missing a name or package are
            // dropped.
            if (!pi.isSystemApp) {
                if (!TextUtils.isEmpty(pi.appName) && !TextUtils.isEmpty(pi.pkgName)) {
                    AppResultBean$GetInstalled ai = new AppResultBean$GetInstalled(pi);
                    ai.usedTimes = 1;
                    arr.add(ai);
                }

                continue;
            }

            if (!TextUtils.isEmpty(pi.appName) && !TextUtils.isEmpty(pi.pkgName)) {

                Boolean isMyApp = names.get(pi.pkgName);
                Log.i("skyde", pi.appName + " is systemApp, isMyApp:" + ((isMyApp != null && isMyApp == false) ? "false" : "true"));
                if (pi.pkgName.equals("com.elraro.appstore")) {

                    // 应用商店的每个入口作为单独的应用放在列表最前
                    if (pi.activityList != null && pi.activityList.size() > 1) {
                        for (MActivityInfo ai : pi.activityList) {
                            if (ai.className.equals("com.selsarix.app.gamecenter.pages.home.GameMainActivity") && !isGameCenterEnabled()) continue;
                            if (ai.className.equals("com.selsarix.launcher.EasyLauncherActivity") && !isLauncherEnabled()) continue;

                            AppResultBean$GetInstalled subApp = new AppResultBean$GetInstalled(pi);
                            subApp.usedTimes = 1;
                            subApp.appName = ai.name;
                            subApp.mainActivity = ai.className;

                            arr.add(0, subApp);
                        }
                    }

                    continue;
                }

                // Only an explicit false drops the app; a package absent from the map (null) is
                // kept.
                if (isMyApp != null && isMyApp == false) {
                    continue;
                }

                AppResultBean$GetInstalled ai = new AppResultBean$GetInstalled(pi);
                ai.usedTimes = 1;
                arr.add(ai);
            }
        }

        return arr;
    }

    /**
     * Returns true when the property is unset. Otherwise it returns true only for a value
     * Boolean.parseBoolean accepts, which is "true" in any case, so "yes" or "1" disables the
     * entry.
     */
    public static boolean isGameCenterEnabled() {
        String key = SkyGeneralProperties.getProperty("x_gamecenter_entry");

        return (key != null) ? Boolean.parseBoolean(key) : true;
    }

    /**
     * Applies the same rule as isGameCenterEnabled to the launcher property.
     */
    public static boolean isLauncherEnabled() {
        String key = SkyGeneralProperties.getProperty("x_launcher_entry");
        return (key != null) ? Boolean.parseBoolean(key) : true;
    }

    /**
     * Maps each package that AppTagProperties lists to whether its tags contain "myapp".
     */
    public static Map<String, Boolean> getMyAppMap() {
        Map<String, Boolean> names = new HashMap<>();
        ArrayList<String> myapp = new ArrayList<>();

        for (String pkg : AppTagProperties.getPackageNames()) {
            if (AppTagProperties.getTags(pkg).contains("myapp")) {
                names.put(pkg, true);
            } else {
                names.put(pkg, false);
            }
        }

        return names;
    }
}
