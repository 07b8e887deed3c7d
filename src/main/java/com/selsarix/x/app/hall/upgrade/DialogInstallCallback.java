/*
 * Install listener for the upgrade dialog: given a downloaded APK path, it installs through the
 * kernel, using the auto installer when the framework's major version is 5 or higher and the
 * system package installer otherwise.
 */
package com.selsarix.x.app.hall.upgrade;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.uipackage.dialog.InstallDialogListener;

/**
 * 描述：调用系统安装程序安装下载完成的apk
 */
class DialogInstallCallback implements InstallDialogListener {
    final ShowDialogTask task;

    DialogInstallCallback(ShowDialogTask task) {
        this.task = task;
    }

    @Override
    public void onApkFileReady(String szFileName) {
        // Null or empty paths are ignored, so nothing is installed.
        if (szFileName != null && szFileName.length() > 0) {
            try {
                if (SelsarixApplication.getVersion().major >= 5) {
                    task.kernel.installWithAutoInstaller(szFileName);
                } else {
                    task.kernel.installWithPackageInstaller(szFileName);
                }
            } catch (Exception e) {
                // Any exception, including one from reading the version, falls back to the system
                // package installer.
                task.kernel.installWithPackageInstaller(szFileName);
            }
        }
    }
}
