/*
 * Binder side of the download service. It keeps tasks and their downloader handles in two caches
 * keyed by task ID, and rewrites the task list as JSON through the account service after each add
 * or removal. start schedules StartDownloadRunnable, which creates the downloader asynchronously.
 * TaskDownloadListener then updates the same caches and notifies the callback list. Saved tasks
 * are reloaded in the background by LoadTasksRunnable.
 */
package com.selsarix.x.service.litedownloader2;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.framework.utils.Storage;
import com.selsarix.x.framework.utils.TaskExecutor;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListener;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;
import com.duowan.mobile.netroid.toolbox.e;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LiteDownloaderServiceStub extends com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderServiceStub{
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * LoadTasksRunnable registers it.
	 */
	InstallListenerStub installListener = new ApkCleanupListener(this);
	Context context = null;
	AppCache<String, DownloadTask> taskMap = new AppCache<String, DownloadTask>();
	AppCache<String, e> downloaderMap = new AppCache<String,e>();
	/**
	 * Guarded by synchronizing on the list itself, both here and in TaskDownloadListener.
	 */
	List<BinderWrapper<LiteDownloadServiceListener>> callbacks = new ArrayList<BinderWrapper<LiteDownloadServiceListener>>();
	
	public LiteDownloaderServiceStub(Context threadContext){
		// Tasks load asynchronously, so getTasks can return fewer entries until the posted
		// runnable has run.
		SelsarixApplication.post(new LoadTasksRunnable(this));
		context = threadContext;
	}
	@Override
	public List<DownloadTask> getTasks(){
		return taskMap.values();
	}

	@Override
	public int getStatus(DownloadTask task){
		int ret = 0;
		// Downloader value 2 yields 3. A known task with no downloader yields -120002. That covers
		// a task reloaded from storage and one whose StartDownloadRunnable has not run yet.
		if(taskMap.containsKey(task._getID())){
			// maps the downloader status to the task state code
			e downloader = downloaderMap.get(task._getID());
			if(downloader != null){
				switch(downloader.a()){
				case 0:
					ret = 1;
					break;
				case 1:
					ret = 2;
					break;
				case 2:
					ret = 3;
					break;
				case 3:
					ret = 4;
					break;
				default:
					ret = -120001;
				}
			}else{
				ret = -120002;
			}
		}else{
			ret = -120001;
		}
		return ret;
	}

	@Override
	public synchronized int start(DownloadTask task) throws RemoteException{
		e downloader = null;
		int ret = 0;
		
		int state = getStatus(task);
		// A negative state means either an unknown task or a known task without a downloader. Both
		// get a fresh downloader here, and a path outside the download folders gets -120001.
		if(state < 0){
			if(!isInDownloadDir(task.save_path)){
				return -120001;
			}
			//not exists, add it
			TaskExecutor.execute(new StartDownloadRunnable(this, task));
			taskMap.put(task._getID(), task);
			ServiceProvider.getAccountService().putString("lite_downloader2_tasklist", new TaskList(taskMap.values()).toJSONString());
			
		}else{
			// State 3 calls d() on the existing downloader. States 1, 2 and 4 are returned
			// unchanged. 0 is returned after scheduling a download or after d().
			switch(state){
			case 3:
				downloader = downloaderMap.get(task._getID());
				if(downloader != null){
					downloader.d();
				}
				break;
			default:
				ret = state;
				break;
			}
		}
		return ret;
	}

	@Override
	public synchronized int pause(DownloadTask task) {
		int ret = 0;
		if(taskMap.containsKey(task._getID())){
			e downloader = downloaderMap.get(task._getID());
			if(downloader != null){
				downloader.c();
			}else{
				ret = -120002;
			}
		}else{
			ret = -120001;
		}
		return ret;
	}

	@Override
	public synchronized int cancel(DownloadTask task) {
		int ret = 0;
		if(taskMap.containsKey(task._getID())){
			Log.i("IOP", "************************downloader2 cancel " + task.save_path);
			e downloader = downloaderMap.get(task._getID());
			if(downloader != null){
				downloader.e();
				// The stored instance is preferred, so its persisted save_path decides which file
				// gets deleted.
				DownloadTask stored = taskMap.get(task._getID());
				this.removeTask(stored != null ? stored : task, true);
			}else{
				ret = -120002;
			}
		}else{
			ret = -120001;
		}
		return ret;
	}

	@Override
	public void addListener(LiteDownloadServiceListener listener) {
		synchronized (callbacks) {
			// Duplicates are not filtered. A listener added twice receives every event twice, and
			// one removeListener call drops only one of its entries.
			if(listener != null){
				IBinder binder = listener.asBinder();
				BinderWrapper<LiteDownloadServiceListener> value = new BinderWrapper<LiteDownloadServiceListener>(binder, listener);
				callbacks.add(value);
			}
		}
	}

	@Override
	public void removeListener(LiteDownloadServiceListener listener) {
		synchronized (callbacks) {
			if(listener!=null){
				IBinder binder = listener.asBinder();
				for(BinderWrapper<LiteDownloadServiceListener> callback : callbacks){
					// Entries are matched by binder identity. The break ends the for-each right
					// after the removal, so the loop never continues over the modified list.
					if(callback.binder == binder){
						callbacks.remove(callback);
						break;
					}
				}
			}
		}
	}

	/**
	 * Unlike TaskDownloadListener.b, this can also delete the downloaded file.
	 */
	private void removeTask(DownloadTask task, boolean removeFile){
		downloaderMap.remove(task._getID());
		taskMap.remove(task._getID());

		try {
			ServiceProvider.getAccountService().putString("lite_downloader2_tasklist", new TaskList(taskMap.values()).toJSONString());
		} catch (RemoteException e) {
		}
		if(removeFile){
			Log.i("IOP", "************************downloader2 removeTask removefile " + task.save_path);
			File f = new File(task.save_path);
			if(f.exists()) f.delete();
		}
	}
	@Override
	public String getSaveDir() {
		return resolveDownloadDir();
	}

	/**
	 * A path is accepted only if it lies strictly inside the download folder of either cache
	 * directory. Which one resolveDownloadDir currently picks does not matter. Canonical paths
	 * resolve "..", and the appended separator rejects the folder itself and its siblings. With
	 * dir /c/download, /c/download/a.apk passes, while /c/downloads/a.apk and /c/download/../a.apk
	 * fail.
	 */
	private boolean isInDownloadDir(String path){
		if(path == null) return false;
		try {
			String target = new File(path).getCanonicalPath();
			File[] bases = new File[]{context.getExternalCacheDir(), context.getCacheDir()};
			for(File base : bases){
				if(base == null) continue;
				String dir = new File(base, "download").getCanonicalPath();
				if(target.startsWith(dir + File.separator)) return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private String resolveDownloadDir(){
		File dir = null;
		File externalDir = context.getExternalCacheDir();
		// The external cache is used only when it exists and Storage.getAvailableSize reports more
		// than 1024*1024*50 = 52,428,800. Otherwise the internal cache is used.
		if(externalDir != null && Storage.getAvailableSize(externalDir.getAbsolutePath(), true)>1024*1024*50L){
			dir = new File(externalDir.getAbsolutePath() + "/download");
			try {
				Runtime.getRuntime().exec("chmod -R 755 " + context.getExternalCacheDir().getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			dir = new File(context.getCacheDir().getAbsolutePath() + "/download");
			try {
				Runtime.getRuntime().exec("chmod -R 755 " + context.getCacheDir().getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The folder is created on demand and given mode 755, so every call returns the path of an
		// existing directory.
		if(!dir.exists()) dir.mkdirs();
		try {
			Runtime.getRuntime().exec("chmod -R 755 " + dir.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dir.getAbsolutePath();
	}
}
