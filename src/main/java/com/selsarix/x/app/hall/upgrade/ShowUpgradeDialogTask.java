/*
 * Runnable that, when dialogs are enabled, shows the shared dialog with the kernel's upgrade log
 * and the prepared APK path. It expects the dialog that ShowDialogTask creates.
 */
package com.selsarix.x.app.hall.upgrade;

/**
 * 描述：显示升级对话框
 */
class ShowUpgradeDialogTask implements Runnable {
    final String szFile;
    final HallUpgradeKernel kernel;

    ShowUpgradeDialogTask(HallUpgradeKernel kernel, String szFile) {
        this.kernel = kernel;
        this.szFile = szFile;
    }

    @Override
    public void run() {
        if (kernel.can_show_dialog) {
            kernel.upgradeDialog.show();
            kernel.upgradeDialog.setContent(kernel.info.upgradeLog, szFile);
        }
    }
}
