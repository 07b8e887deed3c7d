/*
 * Restores the persisted task list into the stub and registers the stub's install listener with
 * the package manager service. Reloaded tasks enter taskMap without downloaders, so getStatus
 * reports -120002 for them until start is called.
 */
package com.selsarix.x.service.litedownloader2;

import android.os.RemoteException;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;

class LoadTasksRunnable implements Runnable{
	final LiteDownloaderServiceStub stub;
	LoadTasksRunnable(LiteDownloaderServiceStub stub){
		this.stub = stub;
	}
	@Override
	public void run() {
		String json = null;
		try {
			// Both calls share one try, so a RemoteException on the read also skips registering
			// the listener.
			json = ServiceProvider.getAccountService().getString("lite_downloader2_tasklist", "");
			ServiceProvider.getPmService().addInstallListener(stub.installListener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		if(json != null && !json.equals("")){
			try{
				TaskList tasklist = JObject.parseJObject(json, TaskList.class);
				for(DownloadTask task : tasklist.tasks){
					stub.taskMap.put(task._getID(), task);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
