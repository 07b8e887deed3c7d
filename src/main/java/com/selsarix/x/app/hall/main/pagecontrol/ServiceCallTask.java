/*
 * Runnable that asks the connector service from ServiceProvider to play the given name and url,
 * passing false as the third argument; a RemoteException is only printed.
 */
package com.selsarix.x.app.hall.main.pagecontrol;

import android.os.RemoteException;

import com.selsarix.x.service.ServiceProvider;

/**
 * 异步调用服务接口的任务
 */
class ServiceCallTask implements Runnable{
	PageController controller;
	String name;
	String url;
	ServiceCallTask(PageController controller, String name, String url){
		this.controller = controller;
		this.name = name;
		this.url = url;
	}
	@Override
	public void run() {
		try {
			ServiceProvider.getConnectorService().playVideo(name, url, false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
