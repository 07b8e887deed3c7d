/*
 * Process-wide singleton that owns every download task. Task records persist in a TableCache over
 * a database table. Each started task gets a Downloader kept in a cache keyed by task ID.
 * Downloaders run on a fixed-size pool whose queue holds those waiting for a thread. The manager
 * is each downloader's listener, so callbacks from worker and timer threads update the stored task
 * state under the manager's monitor and then reach an optional outer listener. Its int-returning
 * calls give 0 or a DownloadTask code, and on construction tasks left running or waiting are
 * started again.
 */
package com.selsarix.x.service.litedownloader.downloader;

import android.util.Log;

import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.Storage;
import com.selsarix.x.framework.utils.TableCache;
import com.selsarix.x.service.litedownloader.db.DownloaderDatabase;
import com.selsarix.x.service.litedownloader.db.DownloadTaskTable;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;
import com.selsarix.x.service.litedownloader.data.TaskInfo.TASK_STATE;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager implements DownloadListener {
	private static DownloadManager instance = new DownloadManager();

	private ThreadPoolExecutor executor = null;
	/**
	 * Shared with the executor: downloaders waiting for a free thread sit here, where
	 * prioritizeTask reorders them and stopAll clears them.
	 */
	private BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	private DownloadListener listener = null;
	private DownloadTaskTable taskDao= null;
	/**
	 * Live downloaders by task ID; entries are added when a task starts and removed by onStopped
	 * or onDeleted, so a resumed task gets a fresh Downloader.
	 */
	private AppCache<String, Downloader> downloaders = new AppCache<String, Downloader>();;
	private TableCache<String, DownloadTask> taskStore = null;
	
	public static DownloadManager getInstance() {
		return instance;
	}
	private DownloadManager() {
		// Pool size defaults to 3 and takes x_downloader_tasksize only when that property is
		// positive; a value of 5 would allow five parallel downloads.
		int dtsize = 3;
		if(SkyGeneralProperties.getInt("x_downloader_tasksize")>0)
			dtsize = SkyGeneralProperties
				.getInt("x_downloader_tasksize");
		// Equal core and maximum sizes with an unbounded queue mean at most dtsize downloads run
		// and the rest wait in taskQueue; core threads ignore the keep-alive by default.
		executor = new ThreadPoolExecutor(dtsize, dtsize, 999L,
				TimeUnit.DAYS, taskQueue,
				new DownloadThreadFactory(this));
		executor.prestartAllCoreThreads();

		List<DownloadTask> readytasks = new ArrayList<DownloadTask>();
		taskDao = (DownloadTaskTable) DownloaderDatabase.getInstance().createTable(
				DownloadTaskTable.class);
		taskStore = new TableCache<String, DownloadTask>(taskDao);
		taskStore.load();
		// PROCESSING tasks are restarted during the scan and PREPARED or READY ones after it, so
		// interrupted downloads are queued ahead of ones that were only waiting.
		for (DownloadTask info : taskStore.getAll()) {
			switch (info.info.state) {
			case PROCESSING:
				startTask(info);
				break;
			case PREPARED:
			case READY:
				readytasks.add(info);
				break;
			case CREATE:
				break;
			case STOPED:
				break;
			case FINISH:
				break;
			default:
				break;
			}// end switch
		}//end for
		for(DownloadTask info: readytasks){
			startTask(info);
		}
	}
	/**
	 * Same start sequence as the STOPED and CREATE branch of resumeTask, but without its lock or
	 * state check.
	 */
	private void startTask(DownloadTask t){
		Downloader downloader = getOrCreateDownloader(t);
		Logger.log("start downloader:"+downloader+"  task:"+t.ID);
		t.info.state = TASK_STATE.READY;
		taskStore.update(t.ID, t);
		downloader.notifyReady();
		executor.execute(downloader);
	}
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	/**
	 * True when no stored task is PROCESSING, READY, PREPARED, STOPED or CREATE; the first such
	 * task ends the scan.
	 */
	private boolean isIdle(){
		boolean idle = true;
		for(DownloadTask t : taskStore.getAll()){
			switch (t.info.state) {
			case PROCESSING:
			case READY:
			case PREPARED:
			case STOPED:
			case CREATE:
				idle = false;
				break;
			case FINISH:
				break;
			}//end switch
			if(!idle)
				break;
		}//end for
		return idle;
	}
	/**
	 * 添加下载任务，添加后需resumeTask任务来开始
	 * @param task
	 * @return 负数表示出错，0 表示没有错误
	 */
	public int addTask(DownloadTask task) {
		// Storage.clean runs only when no task exists or none is in an unfinished state, and it
		// runs before the new task is stored.
		if(taskStore.size() == 0 || isIdle()){
			Storage.clean();
		}
		int re = 0;
		// The lock makes the contains-then-add check atomic with the other synchronized calls, so
		// adding one ID twice stores it once and returns TASK_CODE_ALREADY_EXIST.
		synchronized (this) {
			if(taskStore.contains(task.ID)){
				re = DownloadTask.TASK_CODE_ALREADY_EXIST;
			}else{
				taskStore.add(task.ID, task);
			}
		}//end sync
		return re;
	}
	
	/**
	 * 开始任务
	 * @param task
	 * @return 负数表示出错，0 表示没有错误
	 */
	public int resumeTask(DownloadTask task) {
		task = this.resolveTask(task);
		int re = 0;
		synchronized (this) {
			if(taskStore.contains(task.ID)){
				switch (task.info.state) {
				case PROCESSING:
				case READY:
				case PREPARED:
					re = DownloadTask.TASK_CODE_ALREADY_START;
					break;
				case FINISH:
					re = DownloadTask.TASK_CODE_ALREADY_FINISH;
					break;
				// Only STOPED and CREATE tasks start; the state is set to READY here because
				// onReady records it only when an outer listener is set.
				case STOPED:
				case CREATE:
					// Reuses a live downloader for this ID, otherwise builds one with this manager
					// as its listener.
					Downloader downloader = getOrCreateDownloader(task);
					Logger.log("start downloader:"+downloader+"  task:"+task.ID);
					task.info.state = TASK_STATE.READY;
					taskStore.update(task.ID, task);
					downloader.notifyReady();
					// Queued after onReady, so a pool thread cannot report onPrepared before the
					// task is READY.
					executor.execute(downloader);
					break;
				}//end switch
			}else{
				re = DownloadTask.TASK_CODE_NOT_EXIST;
			}
		}
		return re;
	}

	/**
	 * 暂停任务
	 * @param task
	 * @return 负数表示出错，0 表示没有错误
	 */
	public int stopTask(DownloadTask task) {
		task = this.resolveTask(task);
		synchronized (this) {
			if(taskStore.contains(task.ID)){
				// No live downloader means the task never started, or onStopped or onDeleted
				// already removed it.
				if(!downloaders.containsKey(task.ID)){
					return DownloadTask.TASK_CODE_NOT_START;
				}
				return downloaders.get(task.ID).stop();
			}else{
				return DownloadTask.TASK_CODE_NOT_EXIST;
			}
		}//end sync
	}

	/**
	 * 删除任务
	 * @param task
	 * @return 负数表示出错，0 表示没有错误
	 */
	public int deleteTask(DownloadTask task) {
		task = this.resolveTask(task);
		synchronized (this) {
			int re = 0;
			if(taskStore.contains(task.ID)){
				Downloader downloader = downloaders.get(task.ID);
				if(downloader!=null){
					// Deletes at once if the downloader is idle, otherwise flags the running
					// download; the record leaves the store when onDeleted arrives.
					re = downloader.delete();
				}else{
					// A throwaway downloader has no listener, so its delete only removes files,
					// and onDeleted must be called here to drop the record.
					if(taskStore.contains(task.ID))
						Downloader.create(task).delete();
					//手动从任务表中删除该任务
					onDeleted(task);
				}
			}else{
				re = DownloadTask.TASK_CODE_NOT_EXIST;
			}
			return re;
		}//end sync
	}

	/**
	 * 
	 * @param task
	 * @return 如果存在相同的 TaskID, 则返回相同 TaskID的任务，否则为入参
	 */
	public DownloadTask resolveTask(DownloadTask task) {
		DownloadTask cached = taskStore.get(task.ID);
		return cached != null ? cached : task;
	}

	/**
	 * Moves the task's downloader to the head of the waiting queue, then stops the
	 * earliest-started running download and resumes it, which puts it at the tail.
	 */
	public int prioritizeTask(DownloadTask task) {
		task = this.resolveTask(task);
		
		Downloader firstStopDownloader = null;
		synchronized (this) {
			List<Downloader> list = new ArrayList<Downloader>();
			// The cast holds because this class only ever hands Downloaders to the executor; the
			// queue is drained, sorted and refilled under the lock.
			for(Runnable r : taskQueue){
				list.add((Downloader)r);
			}
			taskQueue.clear();
			Collections.sort(list, new CreateTimeComparator(this));//最新的排在第一个
			Downloader topDownloader = this.downloaders.get(task.ID);
			if(topDownloader != null){
				list.remove(topDownloader);
				list.add(0, topDownloader);
			}
			for(Downloader l:list){
				try {
					taskQueue.put(l);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Picks the PROCESSING task whose downloader has the smallest startTime; startTimes of
			// 1000 and 4000 pick the one started at 1000.
			for(DownloadTask t : taskStore.getAll()){
				switch (t.info.state) {
				case PROCESSING:
					if(firstStopDownloader == null){
						firstStopDownloader = this.downloaders.get(t.ID);
					}else{
						Downloader tmpDownloader = this.downloaders.get(t.ID);
						if(tmpDownloader !=null){
							if(tmpDownloader.startTime < firstStopDownloader.startTime){//最早开始处理的任务 stop 掉
								firstStopDownloader = tmpDownloader;
							}
						}
					}//end if
					break;
				default:
					break;
				}
			}//end for
		}//end sync
		
		if(firstStopDownloader != null){
			DownloadTask firstStopTask = firstStopDownloader.getTask();
			if(task!=null){
				Log.i("DownloaderService", "tofirst to stop task:"+firstStopTask.ID+"/"+firstStopTask.title);
				firstStopDownloader.stop();
				// Waits outside synchronized(this), because onStopped needs this monitor to set
				// STOPED. The wait also ends if the task finishes or its downloader is dropped.
				while(firstStopTask.info.state != TASK_STATE.STOPED
						&& firstStopTask.info.state != TASK_STATE.FINISH
						&& downloaders.get(firstStopTask.ID) == firstStopDownloader)
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				// A stopped task goes back through resumeTask and waits behind the prioritized
				// one; if it finished instead, this returns TASK_CODE_ALREADY_FINISH.
				this.resumeTask(firstStopTask);
			}
		}
		return 0;
	}


	/**
	 * 重新开始所有可开始的任务
	 */
	public int resumeAll() {
		synchronized (this) {
			synchronized (this) {
				for (DownloadTask info : taskStore.getAll()) {
					switch (info.info.state) {
					case PROCESSING:
						break;
					case PREPARED:
						break;
					case READY:
						break;
					case CREATE:
					case STOPED:
						this.resumeTask(info);
						break;
					case FINISH:
						break;
					}//end switch
				}//end for
			}//end sync
		}//end sync
		return 0;
	}

	/**
	 * 停止所有已开始的任务
	 */
	public int stopAll() {
		synchronized (this) {
			synchronized (this) {
				// Waiting downloaders are cleared first so no thread picks them up; their tasks
				// are still READY, and stopTask finds those downloaders NOT_RUNNING, so each stops
				// at once through onStopped.
				taskQueue.clear();
				for (DownloadTask info : taskStore.getAll()) {
					switch (info.info.state) {
					case PROCESSING:
					case READY:
					case PREPARED:
						this.stopTask(info);
						break;
					case CREATE:
						break;
					case STOPED:
						break;
					case FINISH:
						break;
					}//end switch
				}//end for
			}//end sync
		}//end sync
		
		return 0;
	}

	public List<DownloadTask> getTasks() {
		return taskStore.getAll();
	}

	@Override
	public void onReady(DownloadTask task) {
		synchronized (this) {
			// Unlike the other callbacks, this one writes the state only when an outer listener is
			// set.
			if (this.listener != null) {
				task.info.state = TASK_STATE.READY;
				taskStore.update(task.ID, task);
				this.listener.onReady(task);
			}
		}//end sync
	}

	@Override
	public void onPrepared(DownloadTask task) {
		// Called on the pool thread; the manager monitor orders this state write against the
		// public calls.
		synchronized (this) {
			synchronized (this) {
				task.info.state = TASK_STATE.PREPARED;
				taskStore.update(task.ID, task);
				if (this.listener != null)
					this.listener.onPrepared(task);
			}
		}//end sync
	}

	@Override
	public void onStarted(DownloadTask task) {
		synchronized (this) {
			synchronized (this) {
				task.info.state = TASK_STATE.PROCESSING;
				taskStore.update(task.ID, task);
				if (this.listener != null)
					this.listener.onStarted(task);
			}
		}//end sync
	}

	@Override
	public void onStopped(DownloadTask task) {
		synchronized (this) {
			synchronized (this) {
				task.info.state = TASK_STATE.STOPED;
				taskStore.update(task.ID, task);
				Logger.log("$$$$$$$$$$$$$$$$$onstop task.info.state:"+task.info.state+"  cache:"+taskStore.get(task.ID).info.state);
				// Dropping the downloader lets a later resume build a new one; the STOPED count
				// gathered below is only logged.
				downloaders.remove(task.ID);
				List<DownloadTask> stops = new ArrayList<DownloadTask>();
				List<DownloadTask> alltasks = this.getTasks();
				for(DownloadTask t : alltasks){
					switch (t.info.state) {
					case STOPED:
						stops.add(t);
						break;
					case CREATE:
					case FINISH:
					case PREPARED:
					case PROCESSING:
					case READY:
					}
				}
				Logger.log("$$$$$$$$$$$$$$$$$onstop stopped task:"+stops.size()+"/"+alltasks.size());
				if (this.listener != null)
					this.listener.onStopped(task);
			}
		}//end sync
	}

	@Override
	public void onFinished(DownloadTask task) {
		synchronized (this) {
			synchronized (this) {
				task.info.state = TASK_STATE.FINISH;
				taskStore.update(task.ID, task);
				if (this.listener != null)
					this.listener.onFinished(task);
			}
		}//end sync
	}

	@Override
	public void onDeleted(DownloadTask task) {
		synchronized (this) {
			synchronized (this) {
				taskStore.remove(task.ID);
				downloaders.remove(task.ID);
				if (this.listener != null)
					this.listener.onDeleted(task);
			}
		}//end sync
	}

	@Override
	public void onProgress(DownloadTask task, ProcessInfo process) {
		// Called from the downloader's Timer thread; current and length are copied into the stored
		// task, for example 400 of 1000 bytes, so they persist.
		synchronized (this) {
			synchronized (this) {
				task.info.current = process.current;
				task.info.length = process.length;
				taskStore.update(task.ID, task);
				if (this.listener != null)
					this.listener.onProgress(task, process);
			}
		} //end sync
	}

	@Override
	public void onError(DownloadTask task, DownloadError error) {
		// Records no state; Downloader follows an error with onStopped, which sets STOPED.
		synchronized (this) {
			synchronized (this) {
				if (this.listener != null)
					this.listener.onError(task, error);
			}
		}	//end sync
	}

	private synchronized Downloader getOrCreateDownloader(DownloadTask task) {
		Downloader downloader = null;
		if (!downloaders.containsKey(task.ID)) {
			downloader = Downloader.create(task);
			downloader.setListener(this);
			downloaders.put(task.ID, downloader);
		} else {
			downloader = downloaders.get(task.ID);
		}
		return downloader;
	}

	/**
	 * 任务是否存在
	 * @param taskid 任务ID
	 * @return 任务是否存在
	 */
	public boolean hasTask(String taskid) {
		return taskStore.contains(taskid);
	}
	
	/**
	 * 通过ID获取该任务
	 * @param taskid 任务ID
	 * @return 任务，若不存则为null
	 */
	public DownloadTask getTask(String taskid) {
		return taskStore.get(taskid);
	}
}
