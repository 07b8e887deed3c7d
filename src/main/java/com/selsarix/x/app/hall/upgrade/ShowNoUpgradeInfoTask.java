/*
 * Runnable that, when dialogs are enabled and the kernel is in ALL mode, shows the shared dialog
 * with the no-upgrade string and an empty file path. It expects upgradeDialog to have been created
 * already.
 */
package com.selsarix.x.app.hall.upgrade;

import com.selsarix.x.app.hall.R;

/**
 * 描述：没有升级数据对话框
 */
class ShowNoUpgradeInfoTask implements Runnable {
    final HallUpgradeKernel kernel;

    ShowNoUpgradeInfoTask(HallUpgradeKernel kernel) {
        this.kernel = kernel;
    }

    @Override
    public void run() {
        // 0: show the dialog for all results
        if (kernel.can_show_dialog && kernel.show_dialog_type == 0) {
            kernel.upgradeDialog.show();
            kernel.upgradeDialog.setContent(kernel.mContext.getResources().getString(R.string.upgrade_no_upgradeinfo), "");
        }
    }
}
