/*
 * Makes lowest-priority threads wired to the application's uncaught-exception handler.
 */
package com.selsarix.x.framework.app;

import java.util.concurrent.ThreadFactory;

final class TaskThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        // Named after the current millisecond, so threads made in the same millisecond share a
        // name.
        Thread t = new Thread(r, "AsyncTask" + System.currentTimeMillis());
        t.setPriority(Thread.MIN_PRIORITY);
        t.setUncaughtExceptionHandler(SelsarixApplication.exceptionHandler);
        return t;
    }
}
