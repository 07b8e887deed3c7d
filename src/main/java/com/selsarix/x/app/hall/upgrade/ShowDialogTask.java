/*
 * Runnable queued by prepare. On its first run it creates the kernel's shared install dialog and
 * wires DialogInstallCallback to it. It shows the dialog only when dialogs are enabled and the
 * params ask for the loading display.
 */
package com.selsarix.x.app.hall.upgrade;

import com.selsarix.x.service.liteupgrade.aidl.UpgradeParams;
import com.selsarix.x.uipackage.dialog.InstallDialog;

/**
 * 描述：创建APK下载升级对话框
 */
class ShowDialogTask implements Runnable {
    final UpgradeParams params;
    final HallUpgradeKernel kernel;

    ShowDialogTask(HallUpgradeKernel kernel, UpgradeParams params) {
        this.kernel = kernel;
        this.params = params;
    }

    @Override
    public void run() {
        if (kernel.upgradeDialog == null) {
            kernel.upgradeDialog = new InstallDialog(kernel.mContext);
            kernel.upgradeDialog.setInstallListener(new DialogInstallCallback(this));
        }

        String value = params.params.get("can_show_loading");
        // Boolean.valueOf gives true only for "true" in any case; a missing key gives false.
        boolean can_show_loading = Boolean.valueOf(value).booleanValue();
        if (kernel.can_show_dialog && can_show_loading) {
            kernel.upgradeDialog.show();
        }
    }
}
