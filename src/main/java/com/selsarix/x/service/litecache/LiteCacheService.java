/*
 * Binder-facing service that exposes caching and URL locking to clients through
 * LiteCacheServiceStub. A caching request creates a CacheTask and stores the client's listener
 * under the task uuid; when the task reports back, the listener is removed and a
 * LockResultNotifier is posted to call it. A lock request parses a LiteCacheObject from JSON,
 * stores the listener under the object id and asks LiteCacheHelper for the lock. The helper
 * answers through onLockResult, at once or after earlier holders release. A stored listener is
 * dropped as soon as its result arrives, so it is notified at most once.
 */
package com.selsarix.x.service.litecache;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litecache.aidl.ICacheCachingListener;
import com.selsarix.x.service.litecache.aidl.ICacheLockingListener;
import com.selsarix.x.service.litecache.aidl.LiteCacheServiceStub;
import com.selsarix.x.service.litecache.data.common.LiteCacheObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 对象：
 *   1. 请求
 *   2. 结果
 *   3. 锁
 *   
 *   外部需求： 
 *    1. 请求：
 *         a. 传递：key
 *         b: 生成request uuid， 
 *         c. 回调 request uuid and 结果
 *         
 *    2. 加锁：
 *         a: 传递 自定义cacheObject
 *         b: 回调成功或者失败 
 *    3. 取消锁:
 *         a: 传递 自定义cacheObject
 *         b: 自动在队列中删除auto-lock，并且通知下一个lock
 **/
public class LiteCacheService extends LiteCacheServiceStub implements CacheResultCallback,
																		CacheLockCallback{

	/**
	 * Getting the singleton also starts the table loading on first use.
	 */
	private LiteCacheHelper cacheHelper = LiteCacheHelper.getInstance();
	private Map<String, BinderWrapper<ICacheCachingListener>> taskClients = 
			new HashMap<String, BinderWrapper<ICacheCachingListener>>();
	private Map<String, BinderWrapper<ICacheLockingListener>> lockClients = 
			new HashMap<String, BinderWrapper<ICacheLockingListener>>(); 
	private Context context = null;
	
	public LiteCacheService(Context context){
		this.context = context;
		// Sets the directory cache files go into to the app-private lite_cache folder; Android
		// creates it if missing.
		CacheDirectory.path = context.getDir("lite_cache", Context.MODE_PRIVATE).getAbsolutePath();
	}
	/**
	 * Runnables go to LiteCacheObject.postAction, the same queue that table loading is posted to.
	 */
	private static void post(Runnable r){
		LiteCacheObject.postAction(r);
	}
	
	@Override
	public void clearCache() {

		Logger.log("wai","<<LiteCacheService>> who am i??  " + this.context.getPackageName());
		
	}
	

	@Override
	public void registerCachingListener(String url, ICacheCachingListener listener) {
		 // May block until the tables are loaded; the task runs even when no listener is given.
		 CacheTask task = this.cacheHelper.createTask(url, this);
		 if(listener != null){
			 IBinder binder = listener.asBinder();
			 BinderWrapper<ICacheCachingListener> wrapper = new BinderWrapper<ICacheCachingListener>(binder, listener);
			 synchronized(this.taskClients)
			 {
				 // The listener is stored before execute, so the result cannot arrive before its
				 // listener is registered.
				 this.taskClients.put(task.getUuid(), wrapper);
			 }
		 }
		 task.execute();
	}

	@Override
	public void registerLockingListener(String jsonString,
			ICacheLockingListener listener) {
		//从json中反序列化
		Log.i("lite","service lock json:"+jsonString);
		LiteCacheObject cacheObj = LiteCacheObject.parseJObject(jsonString , LiteCacheObject.class);
		//将listener注册到Listener列表中
		if(listener != null){
			synchronized(this.lockClients){
				BinderWrapper<ICacheLockingListener> client_test = this.lockClients.get(cacheObj.id);
				if(client_test != null){
					// Only one pending lock listener is allowed per object id; a second
					// registration throws.
					throw new RuntimeException("The cacheobj "+ cacheObj + " has already been in locking!!"); 
				}
				IBinder binder = listener.asBinder();
				BinderWrapper<ICacheLockingListener> wrapper = new BinderWrapper<ICacheLockingListener>(binder, listener);
				this.lockClients.put(cacheObj.id, wrapper);
			}
		}
		//询问lockHelper是否可以lock
		this.cacheHelper.requestCache(cacheObj, this);
	}

	@Override
	public void removeCache(String jsonString) {
		LiteCacheObject cacheObj = LiteCacheObject.parseJObject(jsonString , LiteCacheObject.class);
		// Releases this object's place in its URL queue; if it held the lock, the next request is
		// granted.
		this.cacheHelper.removeFromQueue(cacheObj);
	}

	@Override
	public void onLockResult(LiteCacheObject cacheObject, boolean success,
			String message, String cache_url) {
		 
		 // The listener is removed by id, found or not, and called on the current thread while
		 // lockClients is held.
		 synchronized(this.lockClients){
			 BinderWrapper<ICacheLockingListener> holder = this.lockClients.get(cacheObject.id);
			 this.lockClients.remove(cacheObject.id);
			 if(holder != null){
				try {
					// The object goes back to the client through toString; the caching path uses
					// toJSONString.
					holder.value.notifyLocking(cacheObject.toString(), success, message,cache_url);
					holder.value = null;
					holder.binder = null;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			 }
		 }
	}

	@Override
	public void onCacheResult(CacheTask task, 
							  LiteCacheObject cacheObject,
			                  boolean success, 
			                  String message,
			                  String cache_url) {
		// task here is the listener's own task, so a request merged into another task still finds
		// the listener stored under its own uuid.
		synchronized(this.taskClients){
			BinderWrapper<ICacheCachingListener> holder = this.taskClients.get(task.getUuid());
			this.taskClients.remove(task.getUuid());
			if(holder != null){
				this.post(new LockResultNotifier(this, holder, cacheObject,
						                          success, 
						                          message,
						                          cache_url));
			}
		}
	}
	

}
