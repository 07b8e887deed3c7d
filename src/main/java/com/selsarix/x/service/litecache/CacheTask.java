/*
 * Runs one cache request for a key on a shared pool of worker threads and merges concurrent
 * requests for the same key. run first registers the task in LiteCacheHelper.taskMap; if a task
 * for the key is already there, it hands its listeners to that task and stops. The registered task
 * then uses an object already in memory, or loads or creates one through the table records. It
 * removes itself from taskMap and then calls every listener with the result. Subclasses supply
 * only createTable, the record built when the cache has no usable entry.
 */
package com.selsarix.x.service.litecache;

import com.selsarix.x.service.litecache.LiteCacheHelper.LiteCacheTable;
import com.selsarix.x.service.litecache.data.common.LiteCacheObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class CacheTask implements Runnable{
    private static ThreadPoolExecutor executor = null;
    
    static{
        // Three core threads, a maximum of three and an unbounded queue, so a fourth request waits
        // in the queue instead of being rejected; the ten-day keep-alive only affects threads
        // beyond the core size, and there are none.
        executor = new ThreadPoolExecutor(3, 3, 10, TimeUnit.DAYS, new LinkedBlockingQueue<Runnable>(), new CacheThreadFactory());
        // Starts all three workers when the class loads rather than on the first execute.
        executor.prestartAllCoreThreads();
    }
    
    /**
     * LiteCacheService keys each client listener by this id, so it must stay fixed for the task's
     * life.
     */
    private String uuid = UUID.randomUUID().toString();
    
    /**
     * Always builds a UrlCacheLoader, whatever the key.
     */
    public static CacheTask create(String key , CacheResultCallback callback){
        return new UrlCacheLoader(key, callback);
    }
    
    protected String key = null;
    private List<TaskListener> listeners = new ArrayList<TaskListener>();
    public String getUuid() {
        return uuid;
    }
    
    /**
     * Copies each given listener into this task; tryMergeExisting uses it to move a duplicate
     * task's listeners onto the running task.
     */
    public void addListeners(List<TaskListener> listeners){
    	synchronized(listeners){
	    	for(TaskListener listener : listeners){
	    		this.addListener(listener);
	    	}
    	}
    }
    public void addListener(TaskListener listener){
        synchronized(listeners){
            listeners.add(listener);
        }
    }
    
    /**
     * The first listener pairs the caller's callback with this task, so even after a merge the
     * callback reports this task and its uuid, not the task that did the work.
     */
    public CacheTask(String key, CacheResultCallback callback){
        this.key = key;
        this.addListener(new TaskListener(callback, this));
    }
    /**
     * Check and insert happen under one taskMap lock, so only one task per key is registered; it
     * returns true when another task already owns the key.
     */
    private boolean tryMergeExisting(){
        synchronized(LiteCacheHelper.taskMap){
            CacheTask task = LiteCacheHelper.taskMap.get(this.key);
            if(task != null){
                //merge listeners;
                task.addListeners(this.listeners);
                return true;
            }else{
                LiteCacheHelper.taskMap.put(key, this);
                return false;
            }
        }
    }
    /**
     * Hit means a table record exists and its cache file is still on disk: the in-memory object is
     * reused or created and recent_used is updated. Otherwise createTable builds a new record,
     * which is inserted and stored in both maps.
     */
    private LiteCacheObject loadOrCreateCache() throws IOException,InterruptedException{
        LiteCacheObject result = null;
        LiteCacheTable table = null;
        //判断是否已经存在url和本地缓存存在
        synchronized(LiteCacheHelper.tableCache){
            table = LiteCacheHelper.tableCache.get(this.key);
        }
        
        // A record whose file has been deleted counts as a miss, so a new record is created and
        // inserted.
        if(table != null && new File(table.cache_url).exists()){ 
        	//命中
        	synchronized(LiteCacheHelper.objectCache){
        		LiteCacheObject obj = LiteCacheHelper.objectCache.get(this.key);
        		if(obj == null){
        			obj = new LiteCacheObject(this.key);
        			LiteCacheHelper.objectCache.put(this.key, obj);
        		}
        		result = obj;
        	}
            table.recent_used = System.currentTimeMillis();
            // The WHERE clause binds table.url, so only this URL's row gets the new recent_used
            // time.
            table.update("url=?", table.url);
        }else{ //没有命中
            result = new LiteCacheObject(this.key);
            LiteCacheTable newtb = this.createTable();
            newtb.insert();
            synchronized(LiteCacheHelper.objectCache){
                LiteCacheHelper.objectCache.put(this.key, result);
            }
            synchronized(LiteCacheHelper.tableCache){
                LiteCacheHelper.tableCache.put(this.key, newtb);
            }
            
        }
        
        return result;
    }
    /**
     * Removing the key first lets the next request for it start a fresh task instead of merging
     * into this finished one.
     */
    private void notifySuccess(LiteCacheObject object){
        synchronized(LiteCacheHelper.taskMap){
            LiteCacheHelper.taskMap.remove(this.key);
        }
        synchronized(listeners){
            for(TaskListener listener : listeners){
            	// Each listener gets its own clone, so listeners do not share one object.
            	LiteCacheObject object2 = (LiteCacheObject) object.clone();
                listener.callback.onCacheResult(listener.task, object2, true, "", "");
            }
        }
    }
    private void notifyFailure(String message){
        synchronized(LiteCacheHelper.taskMap){
            LiteCacheHelper.taskMap.remove(this.key);
        }
        synchronized(listeners){
            for(TaskListener listener : listeners){
                // On failure each listener gets a new object holding only the key, with success
                // false and the exception message.
                listener.callback.onCacheResult(listener.task,  new LiteCacheObject(this.key), false, message, "");
            }
        }
    }
    
    @Override
    public void run() {
        //先检查这个文件是否正在被处理，如果有就合并回调
        if(!tryMergeExisting()){
        	
        	LiteCacheObject result = null;
        	
        	synchronized(LiteCacheHelper.objectCache)
        	{
        		// An object already in memory means the key is cached; loading is skipped and
        		// success is reported at once.
        		result = LiteCacheHelper.objectCache.get(this.key);
        	}
        	
        	if(result == null)
        	{
        		//在开始缓存前，判断是否已经存在该缓存Object。 如果存在，就不需再继续缓存了
        		try {
        			result = loadOrCreateCache();
				synchronized(LiteCacheHelper.objectCache)
				 {
				 	LiteCacheHelper.objectCache.put(this.key, result);
				 }
        		} catch (Exception e) {
        			// Any exception from loading, including IOException or InterruptedException
        			// from createTable, is sent to all listeners as a failure; return skips
        			// notifySuccess.
        			e.printStackTrace();
        			notifyFailure(e.getMessage());
        			return ;
        		}
        	}
            notifySuccess(result);
        }
        
    }
    /**
     * Only queues the task; run happens later on one of the pool threads.
     */
    public void execute(){
        executor.execute(this);
    }
    
    /**
     * Builds the record for a key with no usable entry, including its url and cache_url; it may
     * block or fail with I/O.
     */
    protected abstract LiteCacheTable createTable() throws IOException, InterruptedException;
    
    
}
