/*
 * Drives a TaskProgressView through a simulated download on its own thread: WAITING for 500 ms,
 * then DOWNLOADING with progress rising to 100 in 10 ms steps, then INSTALLING. If MetaDataUtil
 * reports the package as installed, it waits another second and posts a ProgressCallbackRunnable
 * for each registered callback. An interruption stops the sequence at whatever state was last set.
 */
package com.selsarix.x.app.hall.view.widget;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.MetaDataUtil;

import java.util.Iterator;

class FakeProgressRunnable implements Runnable {
    final TaskProgressView view;
    FakeProgressRunnable(TaskProgressView v){
        view = v;
    }

    /*
    延时模拟进度变化
     */
    @Override
    public void run() {
        try {
            //模拟waiting
            view.setState(CircleProgressView.PROGRESS_STATE.WAITING);
            Thread.sleep(500);
            //模拟downloading状态
            view.setState(CircleProgressView.PROGRESS_STATE.DOWNLOADING);
            //模拟进度增加
            int count = 0;
            // The post-increment yields progress values 1 through 100. The first check is 0 < 100,
            // so setProgress(1) runs; the last is 99 < 100, so setProgress(100) runs. The whole
            // loop takes about one second.
            while(count++ < 100){
                view.setProgress(count);
                Thread.sleep(10);
            }
            //模拟安装
            view.setState(CircleProgressView.PROGRESS_STATE.INSTALLING);
            /*
            检查view.pkgName 是否安装成功，成功则调用回调
             */
            if(MetaDataUtil.isAppInstalled(view.context,view.pkgName)){
                Thread.sleep(1000);
                // The listeners lock is held while iterating so the callback list cannot change
                // under the iterator.
                synchronized(CircleProgressViewFactory.listeners) {
                    Iterator<ProgressViewCallback> iterator = CircleProgressViewFactory.listeners
                            .iterator();
                    while (iterator.hasNext()) {
                        ProgressViewCallback callback = iterator.next();
                        SelsarixApplication.post(new ProgressCallbackRunnable(this,callback));
                    }
                }
            }

        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }

}
