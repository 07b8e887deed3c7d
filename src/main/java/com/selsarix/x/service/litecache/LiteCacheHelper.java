/*
 * Holds the process-wide state of the lite cache and grants exclusive locks on cached URLs. The
 * constructor posts a LoadTablesTask to fill tableCache from stored records; createTask,
 * requestCache and removeFromQueue wait on the instance monitor until that task sets ready. Locks
 * are kept per URL in a FIFO of pending requests: the head holds the lock, and when it is removed
 * the next entry is granted by running requestCache again. The maps are package-visible so
 * CacheTask and LoadTablesTask lock and update them directly.
 */
package com.selsarix.x.service.litecache;

import com.selsarix.x.service.litecache.data.common.LiteCacheObject;
import com.selsarix.x.service.litedb.data.support.LiteDBRecord;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class LiteCacheHelper {
	public static final LiteCacheHelper INSTANCE = new LiteCacheHelper();
	public static LiteCacheHelper getInstance(){return INSTANCE;}
   
	/**
	 * Key or URL to its stored record; a lock is granted only for URLs found here.
	 */
	static final Map<String, LiteCacheTable> tableCache = new HashMap<String, LiteCacheTable>();
	/**
	 * Key to the in-memory cache object; a URL missing here is refused a lock.
	 */
	static final Map<String, LiteCacheObject> objectCache = new HashMap<String, LiteCacheObject>();
	/**
	 * Key to the task now running for it, used to merge duplicate requests.
	 */
	static final Map<String, CacheTask> taskMap = new HashMap<String, CacheTask>();
	
	/**
	 * URL to the queue of lock requests; the head entry holds the lock.
	 */
	private final static Map<String, Queue<PendingRequest>> queueMap = new HashMap<String, Queue<PendingRequest>>();
	
	
	
	
	
	
	/**
	 * Set to true by LoadTablesTask under this monitor, followed by notifyAll.
	 */
	boolean ready = false;
	
	private LiteCacheHelper(){
		loadTables();
	}
	private void loadTables(){
		LiteCacheObject.postAction(new LoadTablesTask(this));
	}
	public CacheTask createTask(String key , CacheResultCallback callback){
		synchronized(this){
			// Waits once for the tables; if interrupted, the trace is printed and the method goes
			// on.
			if(!ready){
				try {
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
		// The task is not started; the caller must call execute.
		return CacheTask.create(key, callback);
	}
	/**
	 * Fails at once if the URL has no object or no record. Otherwise a request that becomes or
	 * already is the head is granted with the cache path. A request queued behind another gets no
	 * callback now: with A holding the URL and B asking, the queue is [A, B] and B waits until A
	 * is removed.
	 */
	public void requestCache(LiteCacheObject object, CacheLockCallback callback){
		synchronized(this){
			if(!ready){
				try {
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
		//判断是否已经存在url和本地缓存存在
		String cache_url = "";
		
		synchronized(objectCache)
		{
			if(!objectCache.containsKey(object.url)){
				callback.onLockResult(object, false, "", "");
			}else{
				LiteCacheTable table = null;
				synchronized(tableCache)
				{
					table = tableCache.get(object.url);
				}
				if(table == null){
					callback.onLockResult(object, false, "", "");
				}else{
					cache_url = table.cache_url;
					if(this.enqueue(object, callback)){
						callback.onLockResult(object, true, "", cache_url);
					}
				}
			}
		}
	}

	/**
	 * Returns true when the object is now or already was the head of its URL queue, and false when
	 * it was appended behind another holder.
	 */
	private boolean enqueue(LiteCacheObject object,
			CacheLockCallback callback) {
		
		Queue<PendingRequest> pqueue = null;
		synchronized(queueMap){
			pqueue = queueMap.get(object.url);
			if(pqueue == null){
				pqueue = new LinkedList<PendingRequest>();
				queueMap.put(object.url ,pqueue);
			}
		}
		
		
		synchronized (pqueue) {
			if(pqueue.size() == 0){
			   pqueue.offer(new PendingRequest(object, callback));
			   return true;
			}else{
				// Asking again as the current holder is granted without adding a second entry.
				if(pqueue.size() > 0 && pqueue.peek().object.equals(object)){
					return true;
				}else{
					pqueue.offer(new PendingRequest(object, callback));
					return false;
				}
			}
		}
		
	}
	
	/**
	 * Removing the head passes the lock to the next entry; removing a queued entry only drops the
	 * first equal one, with no callback.
	 */
	public void removeFromQueue(LiteCacheObject object){
		synchronized(this){
			if(!ready){
				try {
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
		Queue<PendingRequest> pqueue = null;
		synchronized (LiteCacheHelper.queueMap) {
			pqueue = LiteCacheHelper.queueMap.get(object.url);
			if(pqueue == null || pqueue.size() == 0){
				return ;
			}
		}
		
		PendingRequest next = null;
		synchronized (pqueue) {
			if(pqueue.size() > 0 && pqueue.peek().object.equals(object)){
				//poll and notify top element
				pqueue.poll();
				if(pqueue.size() > 0){
					next = pqueue.peek();
					
				}
			}else{
				for(PendingRequest preq : pqueue){
					if(preq.object.equals(object)){
						pqueue.remove(preq);
						break;
					}
				}
			}
			
		}
		// The next request runs after the queue lock is released, because requestCache locks the
		// same queue again inside enqueue.
		if(next != null){
			this.requestCache(next.object, next.listener);
		}
		
	} 
	
	/**
	 * One stored row of the tb_litecache table, linking a URL to its local file and its last use
	 * time.
	 */
	public static class LiteCacheTable extends LiteDBRecord {

		public LiteCacheTable(){
			super("tb_litecache", 1);
		}
		// URL
		public String url = null;
		// URL对应的本地资源地址
		public String cache_url = null;
		//最后使用时间
		public long recent_used = 0L;
		
	}
	
}
