/*
 * Base runnable for one download task: create builds an HttpDownloader, and run takes it through
 * prepare, startDownload and download, reporting each step to its listener. A state field guarded
 * by the object's monitor lets stop and delete, called from other threads, act at once when
 * nothing is running. Otherwise they flag the run, which checks the flag between steps and exits
 * through OnStopException or OnDeleteException. A two-second timer reports progress while
 * downloading, and selectStoragePath picks a download directory with room.
 */
package com.selsarix.x.service.litedownloader.downloader;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.Storage;
import com.selsarix.x.framework.utils.Storage.SDevice;
import com.selsarix.x.framework.utils.Storage.SDevice.MEDIA_TYPE;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.TaskInfo;
import com.selsarix.x.service.litedownloader.downloader.http.HttpDownloader;

import java.util.List;
import java.util.Timer;

public abstract class Downloader implements Runnable {
	private Timer timer = null;
	DownloadListener listener = null;
	DownloadTask task = null;
	public Thread workerThread = null;
	/**
	 * 创建时间
	 */
	public long createTime = 0;

	/**
	 * 开始下载时间 = 0表示未下载
	 */
	public long startTime = 0;
	/**
	 * Total length taken from the TaskInfo that prepare returns; ProgressTimerTask divides by it
	 * to get the percent.
	 */
	long totalLength = 0;

	/**
	 * createTime copies the task's createtime so CreateTimeComparator can order queued
	 * downloaders.
	 */
	public static Downloader create(DownloadTask task) {
		Downloader d = new HttpDownloader();
		d.setTask(task);
		d.createTime = task.createtime;
		return d;
	}

	public final void setTask(DownloadTask task) {
		this.task = task;
	}

	public final DownloadTask getTask() {
		return task;
	}

	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			synchronized (this) {
				// A stop or delete that came while this downloader was queued was already handled
				// by stop or delete, so the run ends with no callbacks.
				if (cancelPending()) {
					return;
				}
				state = DOWNLOADER_STATE.RUNNING_NOT_PREPARED;
			}
			workerThread = Thread.currentThread();
			// prioritizeTask compares startTime to find the earliest-started download; finally
			// resets it to 0.
			startTime = System.currentTimeMillis();
			task.info = prepare();
			Logger.log("downloader run onprepare:"+task.info);
			if (this.listener != null)
				this.listener.onPrepared(task);

			totalLength = task.info.length;

			synchronized (this) {
				// A stop or delete flagged during the previous step throws here and skips the
				// remaining steps.
				checkCancelled();
				state = DOWNLOADER_STATE.PREPARED_NOT_START;
			}
			startDownload();
			if (this.listener != null)
				this.listener.onStarted(task);

			synchronized (this) {
				checkCancelled();
				state = DOWNLOADER_STATE.PROCESSING;
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			// Sampling runs every 2000 ms from PROCESSING on, which is the period that
			// ProgressTimerTask's speed divides by.
			timer.schedule(new ProgressTimerTask(this), 0, 2000);
			download();
			if (this.listener != null)
				this.listener.onFinished(task);

		} catch (OnStopException e) {
			Logger.log("*********************************OnStopException!! listener:"+listener);
			if (this.listener != null)
				this.listener.onStopped(task);
		} catch (OnDeleteException e) {
			if (this.listener != null)
				this.listener.onDeleted(task);
		} catch (OnErrorException e) {
			// An error is followed by onStopped, so the manager marks the task STOPED and drops
			// this downloader.
			if (this.listener != null) {
				this.listener.onError(task, e.error);
				this.listener.onStopped(task);
			}
		} finally {
			if(timer!=null)
				timer.cancel();
			this.release();
			timer = null;
			workerThread = null;
			startTime = 0;
		}
		// Reached only after a full pass or a caught exception; after the early return,
		// cancelPending has already set NOT_RUNNING.
		synchronized (this) {
			state = DOWNLOADER_STATE.NOT_RUNNING;
		}
	}

	public final void notifyReady() {
		if (this.listener != null)
			this.listener.onReady(task);
	}

	/**
	 * Written under this object's monitor; ProgressTimerTask reads it without the lock.
	 */
	DOWNLOADER_STATE state = DOWNLOADER_STATE.NOT_RUNNING;

	public final int stop() {
		int re = 0;
		boolean stop = false;
		synchronized (this) {
			Logger.log("downloader stop state:"+state);
			// When not running, for example still queued, it releases and reports onStopped now;
			// run later sees DOING_STOP and returns at once.
			if (state == DOWNLOADER_STATE.NOT_RUNNING) {
				state = DOWNLOADER_STATE.DOING_STOP;
				this.release();
				if (this.listener != null)
					this.listener.onStopped(task);
			} else if (state == DOWNLOADER_STATE.DOING_STOP) {
				Logger.log("doing stop no need to stop again!!");
				re = DownloadTask.TASK_CODE_ALREADY_DOING_STOP;
			} else if (state != DOWNLOADER_STATE.DOING_DELETE) {
				state = DOWNLOADER_STATE.DOING_STOP;
				stop = true;
			}
		}//end sync
		if (stop) {
			onStopRequested();
		}
		return re;
	}

	public final int delete() {
		int re = 0;
		boolean delete = false;
		synchronized (this) {
			// Same pattern as stop, except that a delete also replaces a pending stop.
			if (state == DOWNLOADER_STATE.NOT_RUNNING) {
				state = DOWNLOADER_STATE.DOING_DELETE;
				deleteFiles();
				if (this.listener != null)
					this.listener.onDeleted(task);
			} else if (state == DOWNLOADER_STATE.DOING_DELETE) {
				Logger.log("doing delete no need to delete again!!");
				re = DownloadTask.TASK_CODE_ALREADY_DOING_DELETE;
			} else {
				state = DOWNLOADER_STATE.DOING_DELETE;
				delete = true;
			}
		}
		if (delete) {
			onDeleteRequested();
		}
		return re;
	}

	/**
	 * 检测是否有停止或删除命令
	 * 
	 * @return 是否有停止或删除命令
	 */
	private boolean cancelPending() {
		// Consumes the flag: state returns to NOT_RUNNING either way, and true means a stop or
		// delete was requested.
		synchronized (this) {
			boolean delete = (state == DOWNLOADER_STATE.DOING_STOP
					|| state == DOWNLOADER_STATE.DOING_DELETE);
			state = DOWNLOADER_STATE.NOT_RUNNING;
			return delete;
		}
	}

	/**
	 * 检测是否有停止或删除命令
	 * 
	 * @throws OnStopException 
	 * @throws OnDeleteException 
	 */
	private void checkCancelled() throws OnDeleteException, OnStopException {
		synchronized (this) {
			if (state == DOWNLOADER_STATE.DOING_STOP) {
				throw new OnStopException();
			} else 	if (state == DOWNLOADER_STATE.DOING_DELETE) {
				throw new OnDeleteException();
			}
		}
	}

	/**
	 * The class-level lock makes concurrent downloaders choose in turn. It tries the SD card
	 * download path on the first SD device with enough space, then internal storage, then the
	 * non-SD device with the largest capacity, and returns null when none has room.
	 */
	protected static  synchronized String selectStoragePath(DownloadTask task, long length) {
		String storagePath = null;
		List<SDevice> devices = Storage.getDevices();
		SDevice maxSdev = null;
		long freeSpace = Storage.getMinFreeSpace();
		for (SDevice s : devices) {
			if(s.getMediaType() == MEDIA_TYPE.SDCARD){
				long sdFree = Storage.getFreeSpace(s, false);
				storagePath = Storage.getSdcardPath("selsarix_app/download/");
				if (Storage.hasEnoughSpace(storagePath, freeSpace, sdFree)) {
					return storagePath;
				}
			} else{
				// 保留容量最大的非SD卡设备
				if(maxSdev == null || Storage.getCapacity(maxSdev, false) < Storage.getCapacity(s, false)){
					maxSdev = s;
				} 
			}
			
		}//end for
		
		storagePath = Storage.getInternalPath("selsarix_app/download/");
		if (!Storage.hasEnoughSpace(storagePath, freeSpace,
				Storage.getFreeSpace(storagePath, false))) {
			if(maxSdev != null){
				long sdevFree = Storage.getFreeSpace(maxSdev, false);
				storagePath = Storage.getDevicePath(maxSdev, "selsarix_app/download/");
				if (Storage.hasEnoughSpace(storagePath, freeSpace, sdevFree)) {
					return storagePath;
				}
			}//end maxSdev null
			storagePath = null;
		}//end b_data null
		return storagePath;
	}

	protected abstract TaskInfo prepare() throws OnErrorException;

	protected abstract void startDownload();

	protected abstract void onStopRequested();
	
	protected abstract void onDeleteRequested();

	protected abstract void deleteFiles();

	protected abstract void download() throws OnDeleteException, OnErrorException, OnStopException;

	protected abstract float getProgress();

	protected abstract void release();

	/**
	 * A run moves through the first four states in order; DOING_STOP and DOING_DELETE are requests
	 * set by stop and delete.
	 */
	enum DOWNLOADER_STATE {
		NOT_RUNNING, RUNNING_NOT_PREPARED, PREPARED_NOT_START, PROCESSING, DOING_STOP, DOING_DELETE
	}

	public class OnDeleteException extends Exception {
		private static final long serialVersionUID = -1014700838147515744L;
	}

	public class OnErrorException extends Exception {
		private static final long serialVersionUID = -1242081093285115605L;
		public DownloadError error = null;
		public OnErrorException(DownloadError error){
			this.error = error;
		}
	}

	public class OnStopException extends Exception {
		private static final long serialVersionUID = 5539965820917633489L;
	}

}
