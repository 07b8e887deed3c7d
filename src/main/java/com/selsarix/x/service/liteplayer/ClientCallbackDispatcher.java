/*
 * Receives player events as a listener and fans each one out to every client listener held in
 * LitePlayerClientService.listeners. For every event it locks that shared Vector, walks it and
 * submits one notifier Runnable per listener to TaskExecutor, so the remote callback itself is
 * made in the notifier's run() rather than in this loop. RegisterClientRunnable attaches this
 * object to the controller's kernel, which is how events reach it.
 */
package com.selsarix.x.service.liteplayer;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListenerStub;

class ClientCallbackDispatcher extends LitePlayerListenerStub{
	
	final LitePlayerClientService service;

	ClientCallbackDispatcher(LitePlayerClientService service){
		this.service = service;
	}
	
	@Override
	public void onPosition(int position) {
		// Holding the Vector's lock keeps ClientRegistry from adding or removing entries while the
		// loop walks it; the position is captured in each PositionNotifier, and an empty list
		// submits nothing.
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new PositionNotifier(this,wrapper,position));
			}
		}		
	}

	@Override
	public void onStart() {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new StartNotifier(this,wrapper));
			}
		}		
	}

	@Override
	public boolean onRange(int first, int second) {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new RangeNotifier(this,wrapper,first,second));
			}
		}
		// Always reports false, because the listeners' own answers come back inside
		// RangeNotifier.run, which discards them.
		return false;
	}

	@Override
	public boolean onRangeIndex(int first, int second) {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new RangeIndexNotifier(this,wrapper,first,second));
			}
		}
		// Likewise false regardless of what listeners return, since RangeIndexNotifier.run ignores
		// their results.
		return false;
	}

	@Override
	public void onResume() {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new ResumeNotifier(this,wrapper));
			}
		}		
	}

	@Override
	public void onClear() {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new ClearNotifier(this,wrapper));
			}
		}		
	}

	@Override
	public void onNamedValue(String name, int value) {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				// Name and value are handed unchanged to each NamedValueNotifier; a null name is
				// passed on as is.
				com.selsarix.x.framework.utils.TaskExecutor.execute(new NamedValueNotifier(this,wrapper,name,value));
			}
		}		
	}

	@Override
	public void onStop() {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new StopNotifier(this,wrapper));
			}
		}		
	}

	@Override
	public void onReset() {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new ResetNotifier(this,wrapper));
			}
		}		
	}

	@Override
	public void onIndex(int i) {
		synchronized(service.listeners){
			for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
				com.selsarix.x.framework.utils.TaskExecutor.execute(new IndexNotifier(this,wrapper,i));
			}
		}
	}		
}
