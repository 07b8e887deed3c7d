/*
 * Turns per-task download events into listener notifications, queuing one runnable per registered
 * callback while holding the callbacks lock. On b() it also removes the task from the stub's
 * caches and rewrites the persisted list. On a(Void) it sets the file mode and runs the task's
 * success action, which is either a silent install or starting an activity.
 */
package com.selsarix.x.service.litedownloader2;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.CallbackExecutor;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask.DownloadTaskOnSuccessAction.ACTION_TYPE;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListener;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.data.InstallParams.INSTALL_FROM;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

class TaskDownloadListener extends p<Void>{
	final LiteDownloaderServiceStub stub;
	DownloadTask task = null;

	public TaskDownloadListener(LiteDownloaderServiceStub stub, DownloadTask task){
		this.stub = stub;
		this.task = task;
	}

	@Override
	public void a(){
		synchronized(stub.callbacks){
			for(BinderWrapper<LiteDownloadServiceListener> listener : stub.callbacks){
                CallbackExecutor.execute(new NotifyStartRunnable(this, listener));
			}
		}
	}

	@Override
	public void a(NetroidError error){
		try{
			// The try means a null error or a null response only skips this log line.
			// NotifyErrorRunnable handles those cases on its own.
			Logger.log("Jdoe", "statusCode:" + error.networkResponse.a + "msg:" + error.networkResponse.c);
		}catch(Exception e){}

		synchronized(stub.callbacks){
			for(BinderWrapper<LiteDownloadServiceListener> listener : stub.callbacks){
                CallbackExecutor.execute(new NotifyErrorRunnable(this, error, listener));
			}
		}
	}

	@Override
	public void b(){
		// The task leaves both caches and storage, but its file stays; only cancel deletes files.
		stub.downloaderMap.remove(task._getID());
		stub.taskMap.remove(task._getID());
		try{
			ServiceProvider.getAccountService().putString("lite_downloader2_tasklist", new TaskList(stub.taskMap.values()).toJSONString());
		}catch(RemoteException e){
		}

		synchronized(stub.callbacks){
			for(BinderWrapper<LiteDownloadServiceListener> listener : stub.callbacks){
                CallbackExecutor.execute(new NotifyFinishRunnable(this, listener));
			}
		}
	}

	@Override
	public void a(long total, long transferred){
		// Example: 2,500 of 10,000 gives 25. A total of 0 or less reports 0 and avoids dividing by
		// zero.
		final int percent = total > 0 ? (int)(transferred * 100 / total) : 0;
		synchronized(stub.callbacks){
			for(BinderWrapper<LiteDownloadServiceListener> listener : stub.callbacks){
                CallbackExecutor.execute(new NotifyProgressRunnable(this, listener, percent, total, transferred));
			}
		}
	}

	@Override
	public void a(Void data){
		try{
			// The array form passes the path as a single argument. Failures are ignored.
			Runtime.getRuntime().exec(new String[]{"chmod", "-R", "755", task.save_path});
		}catch(Exception e){
		}

        // The task stays in both caches, so ApkCleanupListener can later match its save path and
        // cancel it to delete the APK.
        SelsarixApplication.post(new RunSuccessActionRunnable(this));

		synchronized(stub.callbacks){
			for(BinderWrapper<LiteDownloadServiceListener> listener : stub.callbacks){
                SelsarixApplication.post(new NotifyCancelRunnable(this, listener));
			}
		}
	}

	final void runSuccessAction(){
		if(task.action != null){
			if(task.action.action_type == ACTION_TYPE.OTHER){
				// Only this exact data string triggers an install. It installs the path in the
				// apk_file parameter, not save_path. Any other OTHER action does nothing.
				if(task.action.action_data.equals("OnSuccessAction.other.default.autoinstall")){
					String apk = task.action.params.get("apk_file");
					if(apk != null && !apk.equals("")){
						try{
							InstallParams param = new InstallParams();

							param.setFrom(INSTALL_FROM.SELSARIX_MARKET);
							ServiceProvider.getPmService().installPackageSilently(apk, true, param);
						}catch(RemoteException e){
							e.printStackTrace();
						}
					}
				}
			}else{
				Intent intent = new Intent();
				// This flag is needed because the context is the service, not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setPackage(task.action.pkg);

				switch(task.action.action_type){
				case ACTIVITY:
					intent.setClassName(task.action.pkg, task.action.action_data);
					break;
				case ACTION:
					intent.setAction(task.action.action_data);
					break;
				case URI:
					intent.setData(Uri.parse(task.action.action_data));
					break;
				default:
					break;
				}

				// Every parameter is copied into the intent as a string extra.
				for(String key : task.action.params.keySet()){
					intent.putExtra(key, task.action.params.get(key));
				}

				try{
					stub.context.startActivity(intent);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}
