/*
 * Uncaught-exception handler for cache worker threads; it prints the stack trace and keeps a
 * reference to the factory that created it.
 */
package com.selsarix.x.service.litecache;

class CacheThreadExceptionHandler implements Thread.UncaughtExceptionHandler{

    final CacheThreadFactory factory;
    CacheThreadExceptionHandler(CacheThreadFactory factory){
        this.factory = factory;
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
    }
}
