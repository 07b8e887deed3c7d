package com.selsarix.x.service.litecontent.providers.skyview.hosts;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.uipackage.dialog.InstallDialogListener;

class ApkSelectionListener implements InstallDialogListener {
    final ApkInstallHandler owner;

    ApkSelectionListener(ApkInstallHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onApkFileReady(String apkPath) {
        if(apkPath == null || apkPath.length() <= 0 )
            return ;
        try {
            if (SelsarixApplication.getVersionInfo().major >= 5)
                owner.autoInstall(apkPath);
            else
                owner.installApk(apkPath);
        }catch(Exception e){
            owner.installApk(apkPath);
        }
    }
}
