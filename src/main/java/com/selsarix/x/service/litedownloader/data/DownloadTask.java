/*
 * Parcelable description of one download: its ID, title, source URL, target file name and path,
 * free-form extra text, creation time and a nested TaskInfo holding progress and state. The
 * TASK_CODE_ constants are operation results, 0 for success and a distinct negative value for each
 * refusal. Equality depends on the ID alone.
 */
package com.selsarix.x.service.litedownloader.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

import java.util.UUID;

public class DownloadTask extends JObject {
	public static final Parcelable.Creator<DownloadTask> CREATOR = JObject.createCREATOR(DownloadTask.class, null);
	
	public static final int TASK_CODE_OK = 0;
	public static final int TASK_CODE_ALREADY_EXIST = -1;
	public static final int TASK_CODE_ALREADY_START = -3;
	public static final int TASK_CODE_NOT_EXIST = -2;
	public static final int TASK_CODE_ALREADY_FINISH = -4;
	public static final int TASK_CODE_NOT_START = -5;
	public static final int TASK_CODE_ALREADY_DOING_STOP = -6;
	public static final int TASK_CODE_ALREADY_DOING_DELETE = -7;
	
	public String ID = null;
	public String title = "";
	public String url = "";
	public String filename = "";
	public String savepath = "";
	public String extra = "";
	public long createtime = System.currentTimeMillis();
	
	public TaskInfo info = new TaskInfo();
	
	/**
	 * A random UUID gives each newly created task a distinct ID.
	 */
	public DownloadTask() {
		ID = UUID.randomUUID().toString();
	}
	
	public DownloadTask(String ID) {
		this.ID = ID;
	}
	
	@Override
	public boolean equals(Object other) {
		// A null or non-task argument, or a null ID, throws inside the try, so the result is false
		// instead of an exception.
		try {
			DownloadTask task = (DownloadTask)other;
			return this.ID.equals(task.ID);
		} catch (Exception e) {
		}
		return false;
	}
}
