package com.selsarix.x.service.litecontent.providers.skyview.hosts;

class ShowDialogTask implements Runnable {
    final ApkInstallHandler owner;

    ShowDialogTask(ApkInstallHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.ensureDialog();
        owner.dialog.show();
    }
}
