/*
 * Delivers a view to one callback's onViewReady when posted to the application, swallowing any
 * exception the callback throws.
 */
package com.selsarix.x.app.hall.view.widget;

class ViewUpdateRunnable implements Runnable {
	final DownloadTaskListener owner;
	final ProgressViewCallback listener;
	final TaskProgressView view;
	ViewUpdateRunnable(DownloadTaskListener owner, ProgressViewCallback listener, TaskProgressView view) {
		this.owner = owner;
		this.listener = listener;
		this.view = view;
	}
	@Override
	public void run() {
		try{
			listener.onViewReady(view);
		}catch(Exception e){
		}
	}
}
