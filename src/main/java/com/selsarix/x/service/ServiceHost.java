/*
 * Android service that starts LiteServiceManager when created and stops it through a
 * ServiceShutdownTask when destroyed. Each instance records its service name in a static list
 * shared by every ServiceHost in the process; on destroy the name is removed and, once the list is
 * empty, the whole process is killed.
 */
package com.selsarix.x.service;

import com.selsarix.x.framework.app.BaseService2;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.liteservice.LiteServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架底层服务宿主服务
 * 用于启动公共框架服务进程
 */
public class ServiceHost extends BaseService2 {

	private static List<String> clientNames = new ArrayList<String>();
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		LiteServiceManager.start(this.getApplicationContext());
		
        synchronized(clientNames){
        	// The contains check keeps one entry per name even if onCreate runs again under the
        	// same name.
        	if (!clientNames.contains(getServiceName())) {
        		clientNames.add(getServiceName());
			}
        }
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        // Shutdown of the lite services is handed to SelsarixApplication.execute rather than run
        // inline here.
        SelsarixApplication.execute(new ServiceShutdownTask(this));
        
        synchronized(clientNames){
        	if (clientNames.contains(getServiceName())) {
        		clientNames.remove(getServiceName());
			}
        	if (clientNames.size() == 0) {
    			android.os.Process.killProcess(android.os.Process.myPid());
        	}
        }
	}

}
