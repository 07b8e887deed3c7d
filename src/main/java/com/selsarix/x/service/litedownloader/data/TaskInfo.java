/*
 * Parcelable progress and lifecycle state of one task; current and length start at -1 and state
 * starts at CREATE.
 */
package com.selsarix.x.service.litedownloader.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class TaskInfo extends JObject {
	public static final Parcelable.Creator<TaskInfo> CREATOR = JObject.createCREATOR(TaskInfo.class, null);
	
	public long current = -1L;
	public long length = -1L;
	public TASK_STATE state = TASK_STATE.CREATE;
	
	public enum TASK_STATE {
		CREATE,
		READY,
		PREPARED,
		PROCESSING,
		STOPED,
		FINISH
	}
}
