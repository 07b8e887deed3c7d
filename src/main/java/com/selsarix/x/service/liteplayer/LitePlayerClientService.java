/*
 * Client-side service handing out ClientPlayerProxy for player calls and ClientRegistry for
 * listener registration, and owning the listener Vector that ClientCallbackDispatcher fans events
 * out to. Construction posts a RegisterClientRunnable that attaches the dispatcher to the
 * controller's kernel.
 */
package com.selsarix.x.service.liteplayer;

import android.content.Context;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.liteplayer.aidl.LitePlayer;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerClientServiceStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernel;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;

import java.util.Vector;

public class LitePlayerClientService extends LitePlayerClientServiceStub{
	/**
	 * Shared with ClientRegistry and ClientCallbackDispatcher, which both lock on it for every
	 * change and every walk.
	 */
	Vector<BinderWrapper<LitePlayerListener>> listeners = new Vector<BinderWrapper<LitePlayerListener>>();
	private ClientPlayerProxy playerProxy = new ClientPlayerProxy(this);
	private ClientRegistry registry = new ClientRegistry(this);
	ClientCallbackDispatcher dispatcher = new ClientCallbackDispatcher(this);
	private Context context = null;
	
	public LitePlayerClientService(Context context){
		this.context = context;
		// Field initializers run before this body, so dispatcher is already set when the posted
		// task reads it.
		SelsarixApplication.post(new RegisterClientRunnable(this));
	}
	
	@Override
	public LitePlayer getPlayer() {
		return playerProxy;
	}

	@Override
	public LitePlayerKernel getKernel() {
		return registry;
	}

	@Override
	public LitePlayer getController() {
		// Returns the same proxy object as getPlayer().
		return playerProxy;
	}

	@Override
	public void whoAmI() {
		Logger.log("wai", "<<LitePlayerClientService>> who am i??  " + context.getPackageName());
	}
}
