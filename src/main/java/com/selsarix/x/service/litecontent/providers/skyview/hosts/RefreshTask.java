package com.selsarix.x.service.litecontent.providers.skyview.hosts;

import android.net.Uri;

class RefreshTask implements Runnable {
    final ApkInstallHandler owner;
    final String message;
    final String apkPath;

    RefreshTask(ApkInstallHandler owner, String message, String apkPath) {
        this.owner = owner;
        this.message = message;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        owner.ensureDialog();
        String msg = Uri.decode(apkPath == null || apkPath.equals("") ? "無升級信息" : message);
        owner.dialog.show();
        owner.dialog.setContent(msg, apkPath);
    }
}
