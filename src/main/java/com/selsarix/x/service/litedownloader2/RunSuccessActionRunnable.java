/*
 * Wraps TaskDownloadListener.runSuccessAction so a completed download can post it through
 * SelsarixApplication.post.
 */
package com.selsarix.x.service.litedownloader2;

class RunSuccessActionRunnable implements Runnable{
    final TaskDownloadListener owner;

    RunSuccessActionRunnable(TaskDownloadListener owner){
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.runSuccessAction();
    }
}
