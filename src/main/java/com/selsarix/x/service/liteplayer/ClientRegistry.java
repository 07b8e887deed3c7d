/*
 * Lets clients add and remove their listeners in the Vector that ClientCallbackDispatcher fans
 * events out to, each change made under that Vector's lock.
 */
package com.selsarix.x.service.liteplayer;

import android.os.IBinder;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

class ClientRegistry extends LitePlayerKernelStub{
	
	final LitePlayerClientService service;
	
	ClientRegistry(LitePlayerClientService service){
		this.service = service;
	}
	
	@Override
	public void addListener(LitePlayerListener listener) {
		synchronized(service.listeners){
			// A null listener is ignored; adding the same listener twice stores two wrappers, so
			// it gets every event twice.
			if(listener!=null){
				IBinder binder = listener.asBinder();
				BinderWrapper<LitePlayerListener> wrapper = new BinderWrapper<LitePlayerListener>(binder,listener);
				service.listeners.add(wrapper);
			}
		}
	}

	@Override
	public void removeListener(LitePlayerListener listener) {
		synchronized(service.listeners){
			if(listener!=null){
				IBinder binder = listener.asBinder();
				for(BinderWrapper<LitePlayerListener> wrapper:service.listeners){
					// Entries match by binder reference, not by listener object; break stops at
					// the first match, so one call removes just one duplicate.
					if(wrapper.binder == binder){
						service.listeners.remove(wrapper);
						break;
					}
				}
			}
		}		
	}
}
