package com.selsarix.x.service.litecontent.providers.setting.hosts;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher.RP_Current_Launcher;
import com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher.RP_Current_Launcher$Current_Launcher_Item;

/**
 * current_launcher: the home activity the system starts now; no item when none answers HOME.
 */
class CurrentLauncherHandler extends ResourceHandler {
    CurrentLauncherHandler(ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
    }

    @Override
    public ResultPackage handle(Uri uri) {
        RP_Current_Launcher rp = new RP_Current_Launcher();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo ri = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (ri != null && ri.activityInfo != null) {
            rp.resource.add(new RP_Current_Launcher$Current_Launcher_Item(ri.activityInfo.packageName, ri.activityInfo.name));
        }
        return rp;
    }
}
