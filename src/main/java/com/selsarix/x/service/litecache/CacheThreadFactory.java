/*
 * Creates the cache pool's worker threads, each named DoCacheThread and given its own exception
 * handler.
 */
package com.selsarix.x.service.litecache;

import java.util.concurrent.ThreadFactory;

final class CacheThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "DoCacheThread");
        t.setUncaughtExceptionHandler(new CacheThreadExceptionHandler(this));
        return t;
    }
}
