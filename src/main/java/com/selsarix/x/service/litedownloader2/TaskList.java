/*
 * JSON container for the persisted task list. The one-argument constructor stores the given list
 * reference, and the empty constructor lets LoadTasksRunnable's parse fill tasks.
 */
package com.selsarix.x.service.litedownloader2;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;

import java.util.ArrayList;
import java.util.List;

class TaskList extends JObject{
	public TaskList(List<DownloadTask> tasks2) {
		this.tasks = tasks2;
	}

	public TaskList() {
	}

	public List<DownloadTask> tasks = new ArrayList<DownloadTask>();
}
