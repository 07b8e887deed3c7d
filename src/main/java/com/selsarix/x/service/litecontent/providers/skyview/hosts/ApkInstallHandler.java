package com.selsarix.x.service.litecontent.providers.skyview.hosts;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.net.Uri;
import android.os.Build;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.uipackage.dialog.InstallDialog;
import com.obbetia.framework.skysdk.android.SkyAndroidUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

class ApkInstallHandler extends ResourceHandler {
    final UpgradeProvider owner;
    ApkInstallHandler(UpgradeProvider owner, ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
        this.owner = owner;
    }

    InstallDialog dialog = null;

    private int getInstallLocation(String path){
        int location = 0;

        try {
            PackageParser.PackageLite packageLite = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                packageLite = (PackageParser.PackageLite) PackageParser.class.getDeclaredMethod("parsePackageLite", String.class, Integer.TYPE).invoke(null, new Object[]{path, 0});
            } else {
                packageLite = (PackageParser.PackageLite) PackageParser.class.getDeclaredMethod("parsePackageLite", File.class, Integer.TYPE).invoke(null, new Object[]{new File(path), Integer.valueOf(0)});
            }
            location = packageLite != null?packageLite.installLocation : 0;
            Runtime.getRuntime().gc();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return location;
    }

    final void installApk(String path){
        try{
            Uri uri = Uri.fromFile(new File(path));
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");

            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.putExtra("OBBETIA_HIDE_FLAG_PACKAGENAME", context.getPackageName());

            int location = getInstallLocation(path);
            Logger.debug("HHHH", "preferlocation:" + location);
            // -1 is the unspecified install location
            switch(location){
                case -1:
                case PackageInfo.INSTALL_LOCATION_AUTO:
                case PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL:{
                    if (SkyAndroidUtil.isSupported())
                        install.putExtra("APP_INSTALL_LOCATION", 2);
                    else
                        install.putExtra("APP_INSTALL_LOCATION", 0);
                }
                break;

                case PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY:{
                    install.putExtra("APP_INSTALL_LOCATION", 1);
                }
                break;
            }
            context.startActivity(install);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    final void autoInstall(String path){
        try{
            Intent intent = new Intent("selsarix.intent.action.AUTOINSTALLER");
            intent.putExtra("apkfilepath", path);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch(Exception e){
            installApk(path);
        }
    }

    final synchronized void ensureDialog(){
        if(dialog == null){
            dialog = new InstallDialog(context);
            dialog.setInstallListener(new ApkSelectionListener(this));
        }
    }

    private void showDialog() {
               UpgradeProvider.runAsync(new ShowDialogTask(this));
    }

    private void showUpdate(String msg, String path, String version, String uploadtime) {
           UpgradeProvider.runAsync(new RefreshTask(this, msg, path));
    }

    @Override
    public ResultPackage handle(Uri uri) {
        ResultPackage rp = new ResultPackage();
        String action = uri.getQueryParameter("action");
        if(action.equals("show")){
            showDialog();
        }else if(action.equals("refresh")){
            String path = uri.getQueryParameter("apkfile");
            String msg = uri.getQueryParameter("msg");
            String version = uri.getQueryParameter("version");
            String size = uri.getQueryParameter("size");
            String uploadtime = uri.getQueryParameter("uploadtime");
            try {
                //to guarantee the file has the read permission to all
                Runtime.getRuntime().exec(new String[]{"chmod", "-R", "755", String.valueOf(path)});
            } catch (IOException e) {
                e.printStackTrace();
            }
            showUpdate(msg, path, version, uploadtime);
        }

        return rp;
    }
}
