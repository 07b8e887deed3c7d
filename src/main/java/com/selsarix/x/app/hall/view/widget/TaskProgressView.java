/*
 * CircleProgressView that also carries its bound download task, a package name, a tag and a
 * factory VIEW_STATE. DownloadTaskRunnable binds the task. HallInstallListener reads the task back
 * to cancel it and uses the tag to delete saved state. startFakeProgress runs a simulated progress
 * sequence on a new thread.
 */
package com.selsarix.x.app.hall.view.widget;

import android.content.Context;

import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;

public class TaskProgressView extends CircleProgressView {
    private DownloadTask bindTask       = null;
    private CircleProgressViewFactory.VIEW_STATE viewState        = null;

    public TaskProgressView(Context context, DownloadTask task) {
        super(context);
        // The context is kept so that FakeProgressRunnable can check installation of pkgName
        // against it.
        this.context = context;
        setBindTask(task);
    }


    public TaskProgressView(Context context) {
        // Starts with no bound task until setBindTask is called.
        this(context, null);
    }

    String pkgName      = null;
    private String tag          = null;
    public void setTAG(String tag){
        this.tag = tag;
    }
    public String getTAG(){

        return tag;
    }
    public void setPkgName(String pkgName){
        this.pkgName = pkgName;
    }
    public String getPkgName(){
        return pkgName;
    }

    Context context               = null;
    public void setBindTask(DownloadTask task) {
        bindTask = task;
    }

    public void setViewState(CircleProgressViewFactory.VIEW_STATE state){
        viewState = state;
    }

    public CircleProgressViewFactory.VIEW_STATE getViewState(){
        return viewState;
    }

    /*
    采用线程模拟进度变化，加载假数据
     */
    public void startFakeProgress(){
         // Each call starts a separate thread, so repeated calls run overlapping sequences on the
         // same view.
         new Thread(new FakeProgressRunnable(this)).start();
    }

    public DownloadTask getBindTask() {
        return bindTask;
    }
}
