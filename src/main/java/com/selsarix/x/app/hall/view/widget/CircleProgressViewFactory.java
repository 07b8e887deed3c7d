/*
 * Builds and caches circular progress views for hall apps, keyed by package name and tag, and
 * keeps each view in step with the downloader and package-manager services. obtainView is the
 * entry point. It connects to both services on first use and loads the persisted per-view states.
 * It then picks a starting state for the view from saved state, live task status and install
 * status. createView and bindViewToDownload find the package's hall download task, bind it to the
 * view and restart it when it is paused or failed. DownloadTaskListener reads the shared viewMap
 * to push progress, and each saveState or deleteSavedState call rewrites the whole state map as
 * JSON through the account service.
 */
package com.selsarix.x.app.hall.view.widget;

import android.content.Context;
import android.os.RemoteException;

import com.alibaba.fastjson.JSONObject;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListenerStub;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderService;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderServiceStub;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.data.InstallParams.INSTALL_FROM;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleProgressViewFactory {
	/**
	 * Null until init runs; this null check is what makes init connect and register the listeners
	 * only once.
	 */
	static LiteDownloaderService downloadService = null;
	
	/**
	 * Single listener instances, registered with the downloader and the package manager in init.
	 */
	private static LiteDownloadServiceListenerStub downloadListener = new DownloadTaskListener();
	private static InstallListenerStub installListener = new HallInstallListener();
	/**
	 * Callbacks notified by DownloadTaskListener.onError; addListener fills this list without
	 * duplicates.
	 */
	static List<ProgressViewCallback> listeners = new ArrayList<ProgressViewCallback>();
	/**
	 * Packages that already have an upgrade-task runnable posted; getUpgradeTask checks this so it
	 * does not post another.
	 */
	static AppCache<String, Runnable> pendingRunnables = new AppCache<String, Runnable>();
	/**
	 * Finished hall tasks stored by DownloadTaskListener.onSuccess, keyed by the task's raw extra
	 * JSON string.
	 */
	static AppCache<String, DownloadTask> downloadTasks = new AppCache<String, DownloadTask>();
	/**
	 * Records, per package, that a hall download task has been bound to a view.
	 */
	static AppCache<String, String> taskFlags = new AppCache<String, String>();
	
	/**
	 * Asks the store web service for an app's download address. Returns null when the store call
	 * fails, after reporting the error. Also returns null when appid is not a decimal integer; for
	 * example "12a" makes Integer.valueOf throw.
	 */
	static String getDownloadUrl(String appid, String version_code){
		try {
			final String url = SelsarixApplication.getWebService().getStoreService().getDownAddress(Integer.valueOf(appid).intValue(), version_code);// 发送获取下载地址请求
			System.out.println("download url:" + url);
			return url;
		} catch (AppStoreException e) {
			com.obbetia.logsdk.report.LogReporter.reportError("获取应用下载地址接口", MetaDataUtil.getExceptionInfo(e));
			System.out.println("错误原因：" + e.getErrormsg());
			return null;
        }catch(NumberFormatException e){
        	e.printStackTrace();
        }
		return null;
	}
	
	/**
	 * Connects to the services on first use; once downloadService is set, later calls do nothing.
	 * Must run before the saved-state methods, because savedStateMap starts as null.
	 */
	private static synchronized void init() {
		if(downloadService == null) {
			try {
				String json = ServiceProvider.getAccountService().getString("hall_view_state", "");
				Logger.debug("json1", "init savedStateMap json:" + json);
				// The stored JSON maps each package name to a map of tag to VIEW_STATE name, in
				// the form saveState writes.
				savedStateMap = (Map<String, Map<String, String>>) JSONObject.parse(json);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Covers both a failed read and a parse that yields null, so the saved-state methods
			// always have a map to lock on.
			if(savedStateMap == null) {
				savedStateMap = new HashMap<String, Map<String,String>>();
			}
			downloadService = LiteDownloaderServiceStub.asInterface(ServiceProvider.getBinder("com.selsarix.x.service.litedownloader2"));
			try {
				// A RemoteException here is swallowed while downloadService stays set, so
				// registration is not retried on later calls.
				downloadService.addListener(downloadListener);
				ServiceProvider.getPmService().addInstallListener(installListener);
			} catch (RemoteException e) {
			}
		}
	}

	/**
	 * Persisted view states, as package name to tag to VIEW_STATE name. Loaded in init and
	 * rewritten in full by saveState and deleteSavedState.
	 */
	static Map<String, Map<String, String>> savedStateMap = null;
	/**
	 * Returns null when the package has no entry, when the tag is missing (valueOf(null) throws)
	 * or when the stored name matches no constant. The exceptions from the last two cases are
	 * caught here.
	 */
	private static synchronized VIEW_STATE getSavedState(String pkgName, String KEY_TAG) {
		Map<String, String> stateMap;
		synchronized (savedStateMap) {
			stateMap = savedStateMap.get(pkgName);
			if(stateMap != null) {
				synchronized (stateMap) {
					try{
						return VIEW_STATE.valueOf(stateMap.get(KEY_TAG));
					}catch(Exception e){}
				}
			}
			return null;
		}
	}
	
	/**
	 * Creates the package's inner map on first use, then persists the whole map so a restart can
	 * restore it. For example, saving DOWNLOADING for tag "a" of package p writes
	 * {"p":{"a":"DOWNLOADING"}}.
	 */
	private static synchronized void saveState(String pkgName, String KEY_TAG, VIEW_STATE state) {
		Map<String, String> stateMap;
		synchronized (savedStateMap) {
			stateMap = savedStateMap.get(pkgName);
			if(stateMap == null) {
				stateMap = new HashMap<String, String>();
				savedStateMap.put(pkgName, stateMap);
			}
			synchronized (stateMap) {
				stateMap.put(KEY_TAG, state.toString());
			}
		
			String json = JSONObject.toJSONString(savedStateMap);
			Logger.debug("json1", "updateSavedState savedStateMap json:" + json);
			try {
				ServiceProvider.getAccountService().putString("hall_view_state", json);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Removes one tag's state and persists the map; the package's inner map stays even when it
	 * becomes empty. Returns without writing when the package has no entry.
	 */
	static synchronized void deleteSavedState(String pkgName, String KEY_TAG) {
		Map<String, String> stateMap;
		synchronized (savedStateMap) {
			stateMap = savedStateMap.get(pkgName);
			if(stateMap == null) {
				return;
			}
			synchronized (stateMap) {
				stateMap.remove(KEY_TAG);
			}
			savedStateMap.put(pkgName, stateMap);
			String json = JSONObject.toJSONString(savedStateMap);
			Logger.debug("json1", "deleteSavedState savedStateMap json:" + json);
			try {
				ServiceProvider.getAccountService().putString("hall_view_state", json);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Live state from the services, with the tag ignored. An active hall download wins over an
	 * install in progress, and null means neither is live.
	 */
	private static synchronized VIEW_STATE getTaskState(String pkgName, String KEY_TAG) {
		if(hasActiveDownload(pkgName)) {
			return VIEW_STATE.DOWNLOADING;
		} else if(isInstalling(pkgName)) {
			return VIEW_STATE.INSTALLING;
		} else {
			return null;
		}
	}
	
	private static synchronized VIEW_STATE getPendingState(String pkgName, String KEY_TAG) {
		return null;
	}
	
	/**
	 * Views cached per package and tag. DownloadTaskListener looks up a package's inner map here
	 * to update every view of that package.
	 */
	static Map<String, Map<String, TaskProgressView>> viewMap = new HashMap<String, Map<String, TaskProgressView>>();
	/**
	 * Returns the cached view for the package and tag if one exists, ignoring the state argument.
	 * The state only shapes a newly built view, which is cached before it is returned.
	 */
	private static synchronized TaskProgressView createView(Context ctx, String pkgName, String KEY_TAG, VIEW_STATE state) {
		Map<String, TaskProgressView> pkgViewMap;
		synchronized (viewMap) {
			pkgViewMap= viewMap.get(pkgName);
			if(pkgViewMap == null) {
				pkgViewMap = new HashMap<String, TaskProgressView>();
				viewMap.put(pkgName, pkgViewMap);
			}
			synchronized (pkgViewMap) {
				if(pkgViewMap.containsKey(KEY_TAG)) {
					return pkgViewMap.get(KEY_TAG);
				}
				TaskProgressView view = new TaskProgressView(ctx);
				view.setTAG(KEY_TAG);
				view.setPkgName(pkgName);
				view.setViewState(state);
				// Maps the requested state onto the view's progress state; DOWNLOADING also
				// searches for an existing task and binds it.
				switch(state) {
				case INSTALLING:
					view.setState(CircleProgressView.PROGRESS_STATE.INSTALLING);
					break;
				case UPGRADING:
					view.setState(CircleProgressView.PROGRESS_STATE.UPGRADING);
					break;
				case FAKE_DOWNLOADING:
					view.startFakeProgress();
					break;
				case DOWNLOADING:
					DownloadTask task = null;
					try {
						// Each task's status is read from getStatus's return value. The first hall
						// download task for this package whose status is not 4 gets bound.
						List<DownloadTask> taskList =downloadService.getTasks();
						if(taskList != null && taskList.size() > 0){
							for (DownloadTask _task : taskList) {
								DownloadTaskExtra downloadExtra = JObject.parseJObject(_task.extra, DownloadTaskExtra.class);
								if(downloadExtra != null && downloadExtra.flag != null && downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD)
										&& downloadExtra.pkgName != null && downloadExtra.pkgName.equals(pkgName)) {
									int status = downloadService.getStatus(_task);
									if(status != DownloadTask.STATUS_SUCCESS) {
										task = _task;
										break;
									}
								}
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					// The view starts as WAITING and stays WAITING when no matching task is found
					// or the lookup fails.
					view.setState(CircleProgressView.PROGRESS_STATE.WAITING);
					if(task != null) {
						view.setBindTask(task);
						try {
							int status = downloadService.getStatus(task);
							Logger.info("factory", "status : " + status);
							if(status == DownloadTask.STATUS_DOWNLOADING) {
								view.setState(CircleProgressView.PROGRESS_STATE.DOWNLOADING);
							} else if(status == DownloadTask.STATUS_WAITING) {
								view.setState(CircleProgressView.PROGRESS_STATE.WAITING);
							} else if(status == DownloadTask.STATUS_PAUSE || status == -120002 ) {
								downloadService.start(task);
							} else if(status == DownloadTask.STATUS_SUCCESS) {
								
							} else {
								downloadService.cancel(task);
								downloadService.start(task);
							}
							// Marks the package as having a bound hall download task.
							if(taskFlags.containsKey(pkgName)) {
								taskFlags.remove(pkgName);
							}
							taskFlags.put(pkgName, DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					break;
				}
				pkgViewMap.put(KEY_TAG, view);
				return view;
			}
		}
	}
	
	/**
	 * Adds a callback once. contains relies on equals, so a callback equal to one already in the
	 * list is dropped.
	 */
	public static void addListener(ProgressViewCallback listener) {
		synchronized (listeners) {
			if(!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}
	
	/**
	 * Entry point for hall views. With dataReady, a view is restored only when a saved state
	 * exists and a task is still live; otherwise the saved state is deleted and null is returned.
	 * Without dataReady or onlyUpgrade, a view is made for a live task or for an app that is not
	 * installed. With onlyUpgrade, a finished upgrade download yields an UPGRADING view. Returns
	 * null when no case applies.
	 */
	public static synchronized TaskProgressView obtainView(Context ctx, String pkgName, String pkgTag, boolean onlyUpgrade, boolean dataReady) {
		TaskProgressView view = null;
		// Must come before the saved-state calls, which lock on savedStateMap.
		init();
		if(dataReady) {
			VIEW_STATE currentState = getSavedState(pkgName, pkgTag);
			if(currentState != null) {
				VIEW_STATE taskState = getTaskState(pkgName, pkgTag);
				if(taskState != null) {
					VIEW_STATE pendingState = getPendingState(pkgName,pkgTag);
					if(pendingState != null) {
						saveState(pkgName, pkgTag, currentState);
						view = createView(ctx, pkgName, pkgTag, currentState);
					} else {
						// The live task state replaces the saved one. For example, a saved
						// INSTALLING with a download now active is saved and shown as DOWNLOADING.
						saveState(pkgName, pkgTag, taskState);
						view = createView(ctx, pkgName, pkgTag, taskState);
					}
				} else {
					// A saved state with no live task is stale, so it is removed and no view is
					// returned.
					deleteSavedState(pkgName, pkgTag);
				}
			}
		} else if(!onlyUpgrade) {
			VIEW_STATE stateInSavedState = getPendingState(pkgName, pkgTag);
			if(stateInSavedState == null) {
				VIEW_STATE taskState = getTaskState(pkgName, pkgTag);
				if(taskState != null) {
					switch(taskState) {
					case DOWNLOADING:
						saveState(pkgName, pkgTag, VIEW_STATE.DOWNLOADING);
						view = createView(ctx, pkgName, pkgTag, VIEW_STATE.DOWNLOADING);
						break;
						// An install in progress is shown as fake download progress rather than as
						// INSTALLING.
						case INSTALLING:
							saveState(pkgName, pkgTag, VIEW_STATE.FAKE_DOWNLOADING);
							view = createView(ctx, pkgName, pkgTag, VIEW_STATE.FAKE_DOWNLOADING);
							break;
						}
				} else {
					// With no live task and the app not installed, a DOWNLOADING view is built.
					// bindViewToDownload then binds an existing task or posts a
					// DownloadTaskRunnable with the view. An installed app with no task gets no
					// view.
					if(!MetaDataUtil.isAppInstalled(ctx, pkgName)) {
						view = createView(ctx, pkgName, pkgTag, VIEW_STATE.DOWNLOADING);
						saveState(pkgName, pkgTag, VIEW_STATE.DOWNLOADING);
						bindViewToDownload(pkgName, view);
					}
				}
			} else {
				switch(stateInSavedState) {
				case DOWNLOADING:
					saveState(pkgName, pkgTag, VIEW_STATE.DOWNLOADING);
					view = createView(ctx, pkgName, pkgTag, VIEW_STATE.DOWNLOADING);
					break;
				case INSTALLING:
					saveState(pkgName, pkgTag, VIEW_STATE.FAKE_DOWNLOADING);
					view = createView(ctx, pkgName, pkgTag, VIEW_STATE.FAKE_DOWNLOADING);
					break;
				}
			}
		} else {
			// Returns null while an upgrade lookup is pending or when no finished upgrade download
			// exists; in either case no view is made.
			DownloadTask upgradeTask = getUpgradeTask(pkgName);
			if(upgradeTask != null) {
				VIEW_STATE taskState = getTaskState(pkgName, pkgTag);
				view = createView(ctx, pkgName, pkgTag, VIEW_STATE.UPGRADING);
				// The UPGRADING state is saved, the task bound and a silent install of the
				// downloaded file started only when no download or install is live. Otherwise the
				// view is returned unbound.
				if(taskState == null) {
					saveState(pkgName, pkgTag, VIEW_STATE.UPGRADING);
					view.setBindTask(upgradeTask);
					try {
						InstallParams params = new InstallParams();
						params.setFrom(INSTALL_FROM.SELSARIX_MARKET);
						
						ServiceProvider.getPmService().installPackageSilently(upgradeTask.save_path, true, params);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			} 
		}
		return view;
	}
	

	/**
	 * Finds a finished hall upgrade download for the package. When a runnable is already pending
	 * for the package, it returns null without querying. When nothing matches, it posts an
	 * UpgradeTaskRunnable and records it, so repeated obtainView calls post it only once.
	 */
	private static DownloadTask getUpgradeTask(String pkgName) {
		DownloadTask task = null;
		if(pendingRunnables.containsKey(pkgName)) {
			return task;
		} else {
			try {
				List<DownloadTask> taskList =downloadService.getTasks();
				if(taskList != null && taskList.size() > 0){
					for (DownloadTask _task : taskList) {
						DownloadTaskExtra downloadExtra = JObject.parseJObject(_task.extra, DownloadTaskExtra.class);
						if(downloadExtra != null && downloadExtra.flag != null && downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_UPGRADE)
								&& downloadExtra.pkgName != null && downloadExtra.pkgName.equals(pkgName)) {
							int status = downloadService.getStatus(_task);
							if(status == DownloadTask.STATUS_SUCCESS) {
								task = _task;
								break;
							} 
						}
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			if(task == null) {
				Runnable runnable = new UpgradeTaskRunnable(pkgName);
				pendingRunnables.put(pkgName, runnable);
				SelsarixApplication.post(runnable);
			} 
			return task;
		}
	}
	
	/**
	 * Uses the same task search as createView's DOWNLOADING case. When nothing matches, it posts a
	 * DownloadTaskRunnable with the view instead of binding a task.
	 */
	private static void bindViewToDownload(String pkgName, TaskProgressView view) {
		DownloadTask task = null;
		try {
			List<DownloadTask> taskList =downloadService.getTasks();
			if(taskList != null && taskList.size() > 0){
				for (DownloadTask _task : taskList) {
					DownloadTaskExtra downloadExtra = JObject.parseJObject(_task.extra, DownloadTaskExtra.class);
					if(downloadExtra != null && downloadExtra.flag != null && downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD)
							&& downloadExtra.pkgName != null && downloadExtra.pkgName.equals(pkgName)) {
						int status = downloadService.getStatus(_task);
						if(status != DownloadTask.STATUS_SUCCESS) {
							task = _task;
							break;
						} 
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(task == null) {
			SelsarixApplication.post(new DownloadTaskRunnable(pkgName, view));
		} else {
			try {
				int status = downloadService.getStatus(task);
				Logger.info("factory", "status : " + status);
				view.setBindTask(task);
				if(status == DownloadTask.STATUS_DOWNLOADING) {
					view.setState(CircleProgressView.PROGRESS_STATE.DOWNLOADING);
				} else if(status == DownloadTask.STATUS_WAITING) {
					view.setState(CircleProgressView.PROGRESS_STATE.WAITING);
				} else if(status == DownloadTask.STATUS_PAUSE || status == -120002 ) {
					downloadService.start(task);
				} else if(status == DownloadTask.STATUS_SUCCESS) {
					
				} else {
					downloadService.cancel(task);
					downloadService.start(task);
				}
				if(taskFlags.containsKey(pkgName)) {
					taskFlags.remove(pkgName);
				}
				taskFlags.put(pkgName, DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * True when a hall download task for the package is waiting, paused, downloading or has status
	 * -120002. Any exception, including a failed remote call, gives false.
	 */
	private static synchronized boolean hasActiveDownload(String pkgName) {
		try {
			List<DownloadTask> taskList =downloadService.getTasks();
			Logger.info("factory", "taskList.size: " + taskList.size());
			if(taskList != null && taskList.size() > 0){
				for (DownloadTask task : taskList) {
					DownloadTaskExtra downloadExtra = JObject.parseJObject(task.extra, DownloadTaskExtra.class);
					if(downloadExtra != null && downloadExtra.flag != null && downloadExtra.flag.equals(DownloadTaskExtra.HALL_TASK_FLAG_DOWNLOAD)
							&& downloadExtra.pkgName != null && downloadExtra.pkgName.equals(pkgName)) {
						int taskStatus = downloadService.getStatus(task);
						Logger.info("factory", "taskstatus: " + taskStatus);
						if(taskStatus == DownloadTask.STATUS_WAITING 
								|| taskStatus == DownloadTask.STATUS_PAUSE
								|| taskStatus == DownloadTask.STATUS_DOWNLOADING
								|| taskStatus == -120002) {
							return true;
						} 
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Only an install state of exactly 1 counts as installing; errors give false.
	 */
	private static synchronized boolean isInstalling(String pkgName) {
		try {
			return ServiceProvider.getPmService().getInstallState(pkgName) == 1 ? true : false;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * JSON stored in a DownloadTask's extra string. flag tells download tasks apart from upgrade
	 * tasks, and pkgName ties a task to views. Every search and listener callback ignores tasks
	 * whose extra does not parse or has no flag.
	 */
	static class DownloadTaskExtra extends JObject{
		
		public DownloadTaskExtra(){
			
		}
		
		public DownloadTaskExtra(String flag, String pkgName){
			this.flag = flag;
			this.pkgName = pkgName;
		}
		public static final String HALL_TASK_FLAG = "HALL_TASK_FLAG";
		public static final String HALL_TASK_FLAG_UPGRADE = "HALL_TASK_FLAG_UPGRADE";
		public static final String HALL_TASK_FLAG_DOWNLOAD = "HALL_TASK_FLAG_DOWNLOAD";
		public String flag;
		public String pkgName;

	}
	
	/**
	 * Constant names are persisted with toString and read back with valueOf. Renaming a constant
	 * therefore makes older saved states unreadable, and getSavedState returns null for them.
	 */
	enum VIEW_STATE {
		DOWNLOADING,
		FAKE_DOWNLOADING,
		INSTALLING,
		UPGRADING;
	}
}
