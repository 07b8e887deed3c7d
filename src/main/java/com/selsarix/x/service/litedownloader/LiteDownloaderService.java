/*
 * Exposes the download manager as a remote service and relays its events to remote listeners. The
 * constructor runs DownloaderSetup.init, takes the DownloadManager singleton and registers this
 * object as its listener, so every task callback lands here. Task operations delegate straight to
 * the manager and return its int results unchanged. Each callback posts one notifier Runnable per
 * registered listener through ThreadUtils.post, and those runnables call back into getTaskInfo
 * when they run. onFinished also asks the package manager service to install the downloaded file
 * silently.
 */
package com.selsarix.x.service.litedownloader;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.ThreadUtils;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadExtra;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;
import com.selsarix.x.service.litedownloader.data.TaskInfo.TASK_STATE;
import com.selsarix.x.service.litedownloader.downloader.DownloadListener;
import com.selsarix.x.service.litedownloader.downloader.DownloadManager;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceListener;
import com.selsarix.x.service.litedownloader.ipc.DownloaderServiceStub;
import com.selsarix.x.service.litedownloader.setup.DownloaderSetup;
import com.selsarix.x.service.litepm.data.InstallParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LiteDownloaderService extends DownloaderServiceStub implements DownloadListener {
	
	/**
	 * Registered remote listeners, each paired with its binder. Every add, remove and fan-out loop
	 * holds this Vector's own lock, so a callback cannot iterate while another thread edits the
	 * list.
	 */
	private Vector<BinderWrapper<DownloaderServiceListener>> listeners = new Vector<BinderWrapper<DownloaderServiceListener>>();
	
	private DownloadManager downloader = null;
	
	private Context context = null;
	
	public LiteDownloaderService(Context context) {
		this.context = context;
		DownloaderSetup.init(context);
		downloader = DownloadManager.getInstance();
		downloader.setListener(this);
	}
	

	@Override
	public void stopAll() {
		Logger.log("wai", "<<LiteDownloaderService>> who am i??  "+context.getPackageName());
		downloader.stopAll();
	}

	@Override
	public int addTask(DownloadTask task) {
		
		return downloader.addTask(task);
	}

	/**
	 * Start, pause, remove and update map to the manager's resumeTask, stopTask, deleteTask and
	 * prioritizeTask.
	 */
	@Override
	public synchronized int startTask(DownloadTask task) {
	
		return downloader.resumeTask(task);
	}

	@Override
	public synchronized int pauseTask(DownloadTask task) {

		return downloader.stopTask(task);
	}

	@Override
	public synchronized int removeTask(DownloadTask task) {

		return downloader.deleteTask(task);
	}

	@Override
	public synchronized int updateTask(DownloadTask task) {
		
		return downloader.prioritizeTask(task);
	}
	

	@Override
	public synchronized int getTaskCount() {
		return downloader.getTasks().size();
	}

	/**
	 * Counts tasks whose state string equals PROCESSING's. queryTasks takes no lock of its own,
	 * but here it runs under this object's monitor.
	 */
	@Override
	public synchronized int getActiveCount() {

		return queryTasks(TASK_STATE.PROCESSING.toString()).size();
	}

	/**
	 * Matches on the string form of each task's state, so the argument must be spelled exactly as
	 * TASK_STATE.toString() produces it; a null or unknown state yields an empty list.
	 */
	@Override
	public List<DownloadTask> queryTasks(String state) {
		
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		for ( DownloadTask task : downloader.getTasks() ){
			if ( task.info.state.toString().equals(state) == true ){
				tasks.add(task);
			}
		}
		
		return tasks;
	}


	/**
	 * Every notifier calls this when it runs, so listeners receive the task as the manager
	 * resolves it at delivery time rather than the instance passed to the callback.
	 */
	@Override
	public synchronized DownloadTask getTaskInfo(DownloadTask task) {
	
		return downloader.resolveTask(task);
	}

	@Override
	public synchronized List<DownloadTask> getAllTasks() {
		
		return downloader.getTasks();
	}
	

	/**
	 * Null is ignored. There is no duplicate check, so registering the same listener twice adds
	 * two wrappers and it receives each event twice.
	 */
	@Override
	public synchronized void registerListener(DownloaderServiceListener listener) {	
		synchronized (listeners) {
			Logger.log("setProviderListener:"+listener);
			if ( listener != null ){
				IBinder binder = listener.asBinder();
				Logger.log("setProviderListener IBinder:"+binder);
				BinderWrapper<DownloaderServiceListener> wrapper = new BinderWrapper<DownloaderServiceListener>(binder,listener);
				listeners.add(wrapper);
			}
		}
	}

	/**
	 * Matches by binder identity and removes only the first match. The break is needed because
	 * removing from the Vector and then continuing the for-each loop would throw
	 * ConcurrentModificationException.
	 */
	@Override
	public synchronized void unregisterListener(DownloaderServiceListener listener) {

		synchronized (listeners) {
			Logger.log("clearProviderListener:"+listener);
			if ( listener != null ){
				IBinder binder = listener.asBinder();
				Logger.log("clearProviderListener IBinder:"+binder);
				for ( BinderWrapper<DownloaderServiceListener> l : listeners ){
					if ( l.binder == binder ){
						listeners.remove(l);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * The remote call is made by the posted Runnable, not inside this loop, so the listeners lock
	 * is held only while posting; the other callbacks below follow the same pattern.
	 */
	@Override
	public void onReady(DownloadTask task) {
		Log.i("DownloaderService","DownloaderService onReady task:"+task.ID+"/"+task.title);
		synchronized (listeners) {
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new ReadyNotifier(this, listener, task));
			}	
		}
	}

	@Override
	public void onPrepared(DownloadTask task) {
		Log.i("DownloaderService","DownloaderService onPrepare task:"+task.ID+"/"+task.title);
		synchronized (listeners) {
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new PrepareNotifier(this,listener, task));
			}		
		}	
	}

	@Override
	public void onStarted(DownloadTask task) {
		Log.i("DownloaderService","DownloaderService onStart task:"+task.ID+"/"+task.title);
		synchronized (listeners) {
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new StartNotifier(this,listener, task));
			}		
		}	
	}

	@Override
	public void onStopped(DownloadTask task) {
		Log.i("DownloaderService","DownloaderService onStop task:"+task.ID+"/"+task.title);
		synchronized (listeners) {
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new StopNotifier(this,listener, task));
			}	
		}
	}

	/**
	 * Listeners are notified before installation is attempted. The APK path is a plain
	 * concatenation, so savepath must end with a separator: savepath dl/ and filename a.apk give
	 * dl/a.apk. A RemoteException from the install call is only logged.
	 */
	@Override
	public void onFinished(DownloadTask task) {
		Log.i("DownloaderService","DownloaderService onFinish task:"+task.ID+"/"+task.title);
		DownloadExtra extra = DownloadExtra.parseJObject(task.extra, DownloadExtra.class);
		synchronized (listeners) {			
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new FinishNotifier(this,listener, task));
			}	
		}	
		String installing_apk = task.savepath+task.filename;
		Logger.log("installing_apk:"+installing_apk);	
		try {
			InstallParams params = new InstallParams();
			params.setFrom(InstallParams.INSTALL_FROM.SELSARIX_MARKET);
			ServiceProvider.getPmService().installPackageSilently(installing_apk, true, params);
		} catch (RemoteException e) {
			Log.e("DownloaderService","DownloaderService install failed task:"+task.ID+"/"+task.title, e);
		}		
	}

	@Override
	public void onDeleted(DownloadTask task) {
		Log.i("DownloaderService","DownloaderService onDelete task:"+task.ID+"/"+task.title);
		synchronized (listeners) {
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new DeleteNotifier(this,listener, task));
			}	
		}
	}

	/**
	 * Unlike the other callbacks this one writes no log line; the ProcessInfo is passed to each
	 * notifier as received.
	 */
	@Override
	public void onProgress(DownloadTask task, ProcessInfo info) {
		synchronized (listeners) {
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new ProgressNotifier(this,listener, task,info));
			}		
		}
	}

	@Override
	public void onError(DownloadTask task, DownloadError error) {
		Log.i("DownloaderService","DownloaderService onError task:"+task.ID+"/"+task.title);
		DownloadExtra extra = DownloadExtra.parseJObject(task.extra, DownloadExtra.class);

		synchronized (listeners) {
			for ( BinderWrapper<DownloaderServiceListener> listener : listeners ){
				ThreadUtils.post(new ErrorNotifier(this,listener, task,error));
			}	
		}	
	}

	@Override
	public String getServiceVersion() {
		return "";
	}


	/**
	 * hasTask and findTask look up by id and, unlike most task queries here, do not take this
	 * object's lock.
	 */
	@Override
	public boolean hasTask(String id) {		
		return downloader.hasTask(id);
	}


	@Override
	public DownloadTask findTask(String id) {
		
		return downloader.getTask(id);
	}

}
