/*
 * Pairs a result callback with the task it was registered for, so merged tasks still report the
 * original task.
 */
package com.selsarix.x.service.litecache;

public class TaskListener {
    public CacheResultCallback callback;
    public CacheTask task;
    public TaskListener(CacheResultCallback callback, CacheTask task){
        this.callback = callback;
        this.task = task;
    }
}
