/*
 * Receives install events from the package manager stub and mirrors them onto every
 * TaskProgressView registered for the package in viewMap. onInstallStart consumes the package's
 * taskFlags entry, then moves saved states and views to INSTALLING for downloads or UPGRADING for
 * upgrades. onInstallResult clears saved state, posts a cancel for each bound task and a
 * ViewActionTask per callback per view, then removes the package from viewMap. viewMap and each
 * inner view map are locked while read or changed.
 */
package com.selsarix.x.app.hall.view.widget;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;

import java.util.Iterator;
import java.util.Map;

final class HallInstallListener extends InstallListenerStub {

    @Override
    public void onInstallStart(String taskId, AppInfo pkg, InstallParams params) {
        if (pkg == null) {
            return;
        }
        Logger.debug("factory", "onInstallStart pkgName:" + pkg.pkgName);
        String taskType = CircleProgressViewFactory.taskFlags.get(pkg.pkgName);
        // The flag is removed as soon as it is read, so it is used once. A second start event for
        // the same package finds null and returns.
        CircleProgressViewFactory.taskFlags.remove(pkg.pkgName);
        Logger.debug("factory", "flag = " + taskType);
        // A package with no flag was not started by these runnables and is ignored.
        if (taskType == null) {
            return;
        }

        if (taskType.equals(CircleProgressViewFactory.DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD)) {
            Map<String, TaskProgressView> appViewMap;
            synchronized (CircleProgressViewFactory.viewMap) {
                appViewMap = CircleProgressViewFactory.viewMap.get(pkg.pkgName);
            }
            if (appViewMap != null) {
                Map<String, String> savedStateMap = CircleProgressViewFactory.savedStateMap.get(pkg.pkgName);
                if (savedStateMap != null) {
                    synchronized (savedStateMap) {
                        Iterator<String> it = savedStateMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = it.next();
                            // Only values of keys already present are replaced, so the key set
                            // being iterated neither grows nor shrinks.
                            savedStateMap.put(key, CircleProgressViewFactory.VIEW_STATE.INSTALLING.toString());
                        }
                    }
                }
                synchronized (appViewMap) {
                    Iterator<String> it = appViewMap.keySet().iterator();
                    while (it.hasNext()) {
                        TaskProgressView view = appViewMap.get(it.next());
                        view.setState(CircleProgressView.PROGRESS_STATE.INSTALLING);
                    }
                }
            }
        } else if (taskType.equals(CircleProgressViewFactory.DownloadTaskExtra.HALL_TASK_FLAG_UPGRADE)) {
            Map<String, TaskProgressView> appViewMap;
            synchronized (CircleProgressViewFactory.viewMap) {
                appViewMap = CircleProgressViewFactory.viewMap.get(pkg.pkgName);
            }
            if (appViewMap != null) {
                Map<String, String> savedStateMap = CircleProgressViewFactory.savedStateMap.get(pkg.pkgName);
                if (savedStateMap != null) {
                    synchronized (savedStateMap) {
                        Iterator<String> it = savedStateMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = it.next();
                            savedStateMap.put(key, CircleProgressViewFactory.VIEW_STATE.UPGRADING.toString());
                        }
                    }
                }
                synchronized (appViewMap) {
                    Iterator<String> it = appViewMap.keySet().iterator();
                    while (it.hasNext()) {
                        TaskProgressView view = appViewMap.get(it.next());
                        view.setState(CircleProgressView.PROGRESS_STATE.UPGRADING);
                    }
                }
            }
        }
    }

    /**
     * resultCode is only logged. Success and failure both take the same teardown path.
     */
    @Override
    public void onInstallResult(String taskId, AppInfo pkg, int resultCode, String resultMsg, InstallParams params) {
        if (pkg == null) {
            return;
        }
        Logger.debug("factory", "onInstallEnd pkgName:" + pkg.pkgName
                + "  result:" + resultCode);
        Map<String, TaskProgressView> appViewMap = null;
        synchronized (CircleProgressViewFactory.viewMap) {
            appViewMap = CircleProgressViewFactory.viewMap.get(pkg.pkgName);
        }
        // Without registered views nothing was tracked for this package, so there is nothing to
        // tear down.
        if (appViewMap == null) {
            // no task
            return;
        }

        synchronized (appViewMap) {
            // end download task
            for (String tag : appViewMap.keySet()) {
                TaskProgressView view = appViewMap.get(tag);
                // Saved state is deleted per view, keyed by package name and the view's tag.
                CircleProgressViewFactory.deleteSavedState(pkg.pkgName, view.getTAG());
                DownloadTask task = view.getBindTask();
                if (task != null) {
                    // The cancel runs later as a posted CancelDownloadTask, not inline inside this
                    // callback.
                    SelsarixApplication.post(new CancelDownloadTask(this, task));
                } else {
                    Logger.debug("factory", "task null");
                }
                synchronized (CircleProgressViewFactory.listeners) {
                    Iterator<ProgressViewCallback> iterator = CircleProgressViewFactory.listeners.iterator();
                    while (iterator.hasNext()) {
                        ProgressViewCallback callback = iterator.next();
                        // One task is posted per callback for every view. For example, 2 views and
                        // 3 callbacks post 6 ViewActionTasks.
                        SelsarixApplication.post(new ViewActionTask(this, callback, view));
                    }
                }
            }
            // clear task
            appViewMap.clear();
        }
        // remove view description
        synchronized (CircleProgressViewFactory.viewMap) {
            // Removing the package after its inner map is cleared means a repeated result event
            // finds null and returns early.
            CircleProgressViewFactory.viewMap.remove(pkg.pkgName);
        }
        Logger.debug("factory", "onInstallEnd end");
    }

}
