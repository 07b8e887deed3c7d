/*
 * Upgrade kernel for the hall app. prepare reads the dialog options, queues ShowDialogTask and
 * then asks the store web service for the latest build, filling the shared info and url that
 * getUpgradeInfo and getDownloadUrl return. onUpdateFilePrepared and onUpdateFileNotExist queue
 * tasks that show the same lazily created dialog, either with the upgrade log or with a no-upgrade
 * message. exec toggles can_show_dialog, which gates every dialog display. The install helpers
 * start either the auto installer or the system installer, the latter with a preferred install
 * location read from the APK.
 */
package com.selsarix.x.app.hall.upgrade;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.FrameworkHelper;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.liteupgrade.UpgradeKernel;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeInfo;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeParams;
import com.selsarix.x.uipackage.dialog.InstallDialog;
import com.obbetia.framework.skysdk.android.SkyAndroidUtil;
import com.obbetia.logsdk.report.ErrorReporter;
import com.obbetia.webSDK.webservice.tcappstore.StoreApkInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 大厅升级内核实现
 */
public class HallUpgradeKernel extends UpgradeKernel {

    /**
     * Shared with the dialog tasks, which read upgradeLog from it; rewritten on each prepare.
     */
    UpgradeInfo info = new UpgradeInfo();
    /**
     * Empty whenever no upgrade is available or the lookup failed.
     */
    private String url = "";
    /**
     * Created on the first run of ShowDialogTask and reused by the other dialog tasks.
     */
    InstallDialog upgradeDialog = null;
    /**
     * False until exec receives "enable_dialog"; each dialog task checks it before showing
     * anything.
     */
    boolean can_show_dialog = false;
    /**
     * ALL (0) also shows a dialog when there is no upgrade; ONLY_HAS_UPDATE (1) suppresses that
     * dialog.
     */
    int show_dialog_type = SHOW_DIALOG_TYPE_ALL;
    private static final int SHOW_DIALOG_TYPE_ALL = 0;
    private static final int SHOW_DIALOG_TYPE_ONLY_HAS_UPDATE = 1;

    public HallUpgradeKernel() {
        Log.d("upgrade", "HallUpgradeKernel...");
    }

    /**
     * An upgrade exists only when the store's version code is strictly greater than the installed
     * one. Store 81 over installed 80 sets hasUpgrade and copies the name, version name, log and
     * download URL; 80 over 80 clears it. Every other outcome leaves hasUpgrade false and url
     * empty: a null reply, a missing own package, or any exception from the fetch or the version
     * conversion. Exceptions are also reported to ErrorReporter.
     */
    private void _getUpgradeInfo(String device_channel) {
        Log.e("upgrade", "_getUpgradeInfo  device_channel:" + device_channel);
        try {
            StoreApkInfo apkinfo = SelsarixApplication.getWebService().getAppStore().updateGeneralPlat(device_channel);
            if (apkinfo != null) {
                Log.i("upgrade", "apkinfo:" + JSONObject.toJSONString(apkinfo));
                // Stored before the comparison, so versionCode holds the store value even when no
                // upgrade results.
                info.versionCode = Integer.valueOf(apkinfo.verCode);
                try {
                    Log.i("upgrade", "web info.versionCode:" + info.versionCode + " app verCode:" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
                    if (info.versionCode > mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode) {
                        info.hasUpgrade = true;
                        info.versionName = apkinfo.verName;
                        info.name = apkinfo.appName;
                        // Size is always set to 0.
                        info.size = 0;
                        info.upgradeLog = apkinfo.updateInfo;
                        url = apkinfo.apkDownUrl;
                    } else {
                        info.hasUpgrade = false;
                        url = "";
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    info.hasUpgrade = false;
                    url = "";
                }
            } else {
                info.hasUpgrade = false;
                url = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report("获取商城APK信息", MetaDataUtil.exceptionToString(e));
            info.hasUpgrade = false;
            url = "";
        }
    }

    private void test() {
        info.hasUpgrade = true;
        info.versionCode = 81;
        info.versionName = "2.3";
        info.name = "测试升级app";
        info.size = 0;
        info.upgradeLog = "測試升級app日誌:\n1、zcvzxczxczxczczx3123123\n2、支持v131312312字吃頓飯犬瘟熱1 12全文啊";
        url = "http://stockapp.finance.qq.com/apk/QQStock_Android_4.0.1_18.apk";
    }

    @Override
    public void prepare(UpgradeParams param) {

        // Any value other than "only_has_update", including a missing key, selects ALL.
        String value = param.params.get("show_dialog");
        if (value != null && value.equals("only_has_update")) {
            show_dialog_type = SHOW_DIALOG_TYPE_ONLY_HAS_UPDATE;
        } else {
            show_dialog_type = SHOW_DIALOG_TYPE_ALL;
        }
        Log.i("upgrade", "show_dialog_type:" + show_dialog_type + " value:" + value);

        // The dialog task is queued before the lookup below, and that lookup runs on the calling
        // thread.
        FrameworkHelper.post(new ShowDialogTask(this, param));

        String device_channel = param.params.get("device_channel");
        _getUpgradeInfo(device_channel);
    }

    /**
     * 执行其它命令
     */
    @Override
    public String exec(String cmd, UpgradeParams param) {
        // Only "enable_dialog" and "disable_dialog" have an effect; other commands are ignored,
        // and the result is always empty.
        Log.i("upgrade", "cmd:" + cmd);
        if (cmd.equals("enable_dialog")) {
            can_show_dialog = true;
        } else if (cmd.equals("disable_dialog")) {
            can_show_dialog = false;
        }
        return "";
    }

    @Override
    public String getDownloadUrl() {
        return url;
    }

    @Override
    public UpgradeInfo getUpgradeInfo() {
        return info;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onProgress(int what, long arg1, long arg2) {
        super.onProgress(what, arg1, arg2);
    }

    @Override
    public void onError() {
        super.onError();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }

    @Override
    public void onCancel() {
        super.onCancel();

    }

    @Override
    public void onUpdateFilePrepared(String szFile) {
        super.onUpdateFilePrepared(szFile);
        // Queued so the dialog shows the upgrade log together with the prepared file.
        FrameworkHelper.post(new ShowUpgradeDialogTask(this, szFile));
    }

    @Override
    public void onUpdateFileNotExist() {
        super.onUpdateFileNotExist();
        // Queued so that, in ALL mode, the dialog reports that no upgrade exists.
        FrameworkHelper.post(new ShowNoUpgradeInfoTask(this));
    }

    /**
     * Same values as the platform's PackageInfo install-location constants.
     */
    private static final int INSTALL_LOCATION_UNSPECIFIED = -1;
    private static final int INSTALL_LOCATION_AUTO = 0;
    private static final int INSTALL_LOCATION_INTERNAL_ONLY = 1;// 仅安装在内部存储
    private static final int INSTALL_LOCATION_PREFER_EXTERNAL = 2;// 建议安装在外部存储


    /**
     * 获取apk偏好安装区域
     */
    private int getApkPreferInstallLocation(String apkFilePath) {
        // AUTO is returned when parsing fails with one of the caught reflection errors or yields
        // no package.
        int preferLocation = INSTALL_LOCATION_AUTO;
        try {
            PackageParser.PackageLite parsedPkg = null;
            // The hidden parsePackageLite is reached by reflection. Before API 21 it takes a path
            // string and from 21 a File, both with flags 0. It is static, so it is invoked with a
            // null receiver.
            if (Build.VERSION.SDK_INT < 21) {
                Method method = PackageParser.class.getDeclaredMethod("parsePackageLite",
                        String.class, int.class);
                parsedPkg = (PackageParser.PackageLite) method.invoke(
                        null,
                        apkFilePath, 0);
            } else {
                Method method = PackageParser.class.getDeclaredMethod("parsePackageLite",
                        File.class, int.class);
                parsedPkg = (PackageParser.PackageLite) method.invoke(
                        null,
                        new File(apkFilePath), 0);
            }
            if (null != parsedPkg) {
                preferLocation = parsedPkg.installLocation;
            }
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
        return preferLocation;
    }

    /**
     * Opens the system installer with a VIEW intent carrying the file URI and the APK MIME type,
     * plus the caller's package name and a preferred install location. Errors are printed and
     * reported, not thrown.
     */
    final void installWithPackageInstaller(String szFileName) {
        try {
            Uri uri = Uri.fromFile(new File(szFileName));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            // Starting an activity from a context that is not an activity requires NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("OBBETIA_HIDE_FLAG_PACKAGENAME", mContext.getPackageName());
            // "APP_INSTALL_LOCATION"模式为安装时的推荐位置
            int prefer_location = getApkPreferInstallLocation(szFileName);
            Logger.debug("HHHH", "preferlocation:" + prefer_location);
            // Auto, unspecified and prefer-external all become prefer-external when external
            // storage exists, and auto otherwise. Internal-only is passed through unchanged. Any
            // other value adds no location extra.
            switch (prefer_location) {
                case INSTALL_LOCATION_AUTO:
                case INSTALL_LOCATION_UNSPECIFIED:
                case INSTALL_LOCATION_PREFER_EXTERNAL:
                    if (SkyAndroidUtil.hasExternalStorage()) {
                        intent.putExtra("APP_INSTALL_LOCATION",
                                INSTALL_LOCATION_PREFER_EXTERNAL);
                    } else {
                        intent.putExtra("APP_INSTALL_LOCATION",
                                INSTALL_LOCATION_AUTO);
                    }
                    break;
                case INSTALL_LOCATION_INTERNAL_ONLY:
                    intent.putExtra("APP_INSTALL_LOCATION",
                            INSTALL_LOCATION_INTERNAL_ONLY);
                    break;
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report("启动系统安装器", MetaDataUtil.exceptionToString(e));
        }
    }

    /**
     * Starts the auto-installer activity with the path under "apkfilepath". If starting it throws,
     * for example because no activity handles the action, it falls back to the system installer.
     */
    final void installWithAutoInstaller(String szFileName) {
        try {
            Intent intent = new Intent("selsarix.intent.action.AUTOINSTALLER");
            intent.putExtra("apkfilepath", szFileName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            installWithPackageInstaller(szFileName);
        }
    }
}
