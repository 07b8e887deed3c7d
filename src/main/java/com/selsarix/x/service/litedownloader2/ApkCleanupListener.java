/*
 * Deletes downloaded APKs after the package manager reports an install. LoadTasksRunnable
 * registers this listener. On each install result it finds the stub's task whose save path matches
 * the installed file and cancels it, which removes the task and deletes the file.
 */
package com.selsarix.x.service.litedownloader2;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;

import java.util.List;

class ApkCleanupListener extends InstallListenerStub{
    final LiteDownloaderServiceStub stub;

    ApkCleanupListener(LiteDownloaderServiceStub stub){
        this.stub = stub;
    }

    @Override
    public void onInstallStart(String path, AppInfo app, InstallParams params){
    }

    @Override
    public void onInstallResult(String apkPath, AppInfo app, int result, String msg, InstallParams params){
        List<DownloadTask> tasks = stub.getTasks();
        Logger.log("delete", "install end delete apkfile");
        // This runs whether the install succeeded or failed. Only the first matching task is
        // cancelled. If no downloader is registered, as for tasks reloaded after a restart, cancel
        // returns -120002 and deletes nothing.
        if(tasks != null && tasks.size() > 0){
            for(DownloadTask task : tasks){
                if(task.save_path.equals(apkPath)){
                    stub.cancel(task);
                    return;
                }
            }
        }
    }
}
