package com.selsarix.x.service.liteccconnecter;

import android.content.ComponentName;
import android.content.Context;

import com.obbetia.framework.skysdk.ipc.IpcClient;
import com.selsarix.x.service.AbstractServiceConnector;

/**
 * createService returns null, so this connector produces no typed service object.
 */
public class SkyIpcServiceConnecter extends AbstractServiceConnector<Object>
{
	public static final SkyIpcServiceConnecter instance = new SkyIpcServiceConnecter();

	public SkyIpcServiceConnecter() { super("com.elraro.appstore.ipc2"); }

	@Override
	protected Object createService() {
		return null;
	}

	/**
	 * The IPC client over the bound IPC service, through which the connector reaches the TV's
	 * scene services; waits until the service is bound.
	 */
	public IpcClient getSceneMap() {
		return new IpcClient(waitForBinder());
	}

	/**
	 * The component is built in the given context's own package, so the service class must live
	 * there.
	 */
	public static final ComponentName getComponentName(Context context){
		return new ComponentName(context, "com.obbetia.tvos.ipcservice.SkyIPCService");
	}
}
