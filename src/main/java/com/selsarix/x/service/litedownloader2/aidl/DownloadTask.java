/*
 * Describes one download as a Parcelable record (save path, URL, optional extra text and an
 * optional action to run on success) that the service and listener binder calls carry between
 * processes. Two tasks count as equal when both URL and save path match, and _getID hashes the
 * JSON form with MD5.hexdigest on first use.
 */
package com.selsarix.x.service.litedownloader2.aidl;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;
import com.obbetia.framework.skysdk.util.MD5;

import java.util.HashMap;
import java.util.Map;

public class DownloadTask extends JObject {
	/**
	 * Parcel factory the stubs and the service proxy use to rebuild tasks read from a transaction.
	 */
	public static final Parcelable.Creator<DownloadTask> CREATOR = createCREATOR(DownloadTask.class, null);
	
	public final static int STATUS_WAITING = 1;
	public final static int STATUS_DOWNLOADING = 2;
	public final static int STATUS_PAUSE = 3;
	public final static int STATUS_SUCCESS = 4;
	
	public String save_path;
	public String download_url;
	public String extra;
	public DownloadTaskOnSuccessAction action = null;
	
	public DownloadTask() {
		
	}
	
	public DownloadTask(String savePath, String downloadUrl) {
		this.save_path = savePath;
		this.download_url = downloadUrl;
	}
	
	/**
	 * Any failure, such as o being null or another type, is swallowed and yields false; a null URL
	 * or path on either side also gives false, so such a task is not equal even to itself.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		try {
			DownloadTask task = (DownloadTask)o;
			if (task.download_url.equals(download_url) && task.save_path.equals(save_path)) {
				ret = true;
			}
		}
		catch (Exception e) {
		}
		
		return ret;
	}
	
	private String ID = null;
	/**
	 * Computes the hash once and caches it; later calls return the cached value even if fields
	 * changed after the first call.
	 */
	public String _getID() {
		if (ID == null) {
			ID = MD5.hexdigest(this.toJSONString());
		}
		return ID;
	}
	
	public static class DownloadTaskOnSuccessAction extends JObject {
		public static final Parcelable.Creator<DownloadTaskOnSuccessAction> CREATOR = createCREATOR(DownloadTaskOnSuccessAction.class, null);
		
		public final static String AUTO_INSTALL_ACTION = "OnSuccessAction.other.default.autoinstall";
		
		public enum ACTION_TYPE {
			ACTION, URI, ACTIVITY, OTHER
		}
		
		//ACTION, URI, ACTIVITY, OTHER
		public ACTION_TYPE action_type;
		public String action_data = null;
		public Map<String, String> params = new HashMap<String, String>();
		public String pkg;
		
		/**
		 * Marks the action as OTHER with AUTO_INSTALL_ACTION as its data and stores the file under
		 * the apk_file key, leaving pkg null.
		 */
		public static DownloadTaskOnSuccessAction createAutoInstallAction(String apkFile) {
			DownloadTaskOnSuccessAction action = new DownloadTaskOnSuccessAction();
			action.action_type = ACTION_TYPE.OTHER;
			action.action_data = AUTO_INSTALL_ACTION;
			action.params.put("apk_file", apkFile);
			return action;
		}
		
		public static DownloadTaskOnSuccessAction create(ACTION_TYPE actionType, String actionData, String appPkg) {
			DownloadTaskOnSuccessAction action = new DownloadTaskOnSuccessAction();
			action.action_type = actionType;
			action.action_data = actionData;
			action.pkg = appPkg;
			return action;
		}
		
	}
}
