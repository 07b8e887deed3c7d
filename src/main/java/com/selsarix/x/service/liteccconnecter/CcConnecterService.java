package com.selsarix.x.service.liteccconnecter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.alibaba.fastjson.JSONObject;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.DEDefine;
import com.elraro.de.api.JsonParams;
import com.obbetia.framework.skysdk.ipc.IpcClient;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.i;
import com.obbetia.framework.skysdk.ipc.m;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.AbstractServiceConnector;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorHandler;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorServiceStub;

import java.util.HashMap;
import java.util.Map;

/**
 * The connector to the TV system: it binds the DE and IPC services, fetches the session, sends
 * commands to the TV's scene services through the IPC client, hands a phone's commands (from the
 * DE channel) to the registered handlers and writes their replies back to the phone.
 */
public class CcConnecterService extends ConnectorServiceStub implements m.Receiver {

	final Context context;
	final SkyIpcServiceConnecter sceneSource = SkyIpcServiceConnecter.instance;
	IpcClient sceneMap = null;
	String session = null;
	/** "true" until ConnectorInitTask has run; waiters block on it. */
	final String[] lock = new String[] { "true" };
	private final RemoteCallbackList<ConnectorHandler> handlers = new RemoteCallbackList<ConnectorHandler>();
	private final Map<String, String> options = new HashMap<String, String>();
	private volatile boolean dispatching = false;

	public CcConnecterService(Context context) {
		this.context = context;
		SelsarixApplication.post(new ProviderSetupTask(this));
		SelsarixApplication.post(new ConnectorInitTask(this));
	}

	boolean isSessionRequired() {
		return true;
	}

	/** Phone commands reach the handlers from now on. */
	void onConnectorInit() {
		sceneMap.setReceiver(this);
	}

	private void waitForInit() {
		synchronized (lock) {
			while (!"false".equals(lock[0])) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private SkyCmdURI toUri(String path) throws RemoteException {
		try {
			return new SkyCmdURI(path);
		} catch (Exception e) {
			throw new RemoteException(path + ": " + e.getMessage());
		}
	}

	@Override
	public byte[] sendRequest(String path, byte[] data) throws RemoteException {
		waitForInit();
		return i.a().b(sceneMap, toUri(path), data);
	}

	@Override
	public void sendData(String path, byte[] data) throws RemoteException {
		waitForInit();
		i.a().a(sceneMap, toUri(path), data);
	}

	@Override
	public void send(String serializedSession) throws RemoteException {
		waitForInit();
		ApiHolder.deApi.writeSession(DEChannelSession.fromSerialize(serializedSession));
	}

	/**
	 * A phone's command (a serialized DEChannelSession) goes to each handler in turn; the first
	 * reply is written back to that phone.
	 */
	@Override
	public byte[] onCmdProcess(SkyCmdURI uri, byte[] data) {
		if (!DEDefine.CmdEnum.CMD_WRITE_BY_DECHANNEL.toString().equals(uri.getCmd())) {
			return null;
		}
		DEChannelSession in = DEChannelSession.fromSerialize(new String(data));
		JsonParams params = in.getJsonParam();
		synchronized (handlers) {
			dispatching = true;
			int n = handlers.beginBroadcast();
			try {
				for (int k = 0; k < n; k++) {
					try {
						byte[] reply = handlers.getBroadcastItem(k).handleRequest(in.getAuthIP(), params.getCmd(), data);
						if (reply != null) {
							DEChannelSession out = new DEChannelSession(new JsonParams(params.source, "response", params.getCmd(), new String(reply)));
							out.authSession(in.getAuthIP(), in.getAuthPort(), in.getHostName());
							ApiHolder.deApi.writeSession(out);
							return reply;
						}
					} catch (RemoteException e) {
						Logger.log("CCConnector", "handler failed: " + e);
					}
				}
			} finally {
				handlers.finishBroadcast();
				dispatching = false;
			}
		}
		return null;
	}

	@Override
	public void registerHandler(ConnectorHandler h) throws RemoteException {
		handlers.register(h);
	}

	@Override
	public void unregisterHandler(ConnectorHandler h) throws RemoteException {
		handlers.unregister(h);
	}

	private void open(TCModelScence scene, Object cmd) throws RemoteException {
		sendData(SceneUrls.getSceneUrl(scene) + cmd, new byte[0]);
	}

	@Override
	public void playVideo(String name, String url, boolean waitForReply) throws RemoteException {
		JSONObject video = new JSONObject();
		video.put("name", name);
		video.put("url", url);
		String path = SceneUrls.getSceneUrl(TCModelScence.PLAYER) + "PLAY_VIDEO";
		if (waitForReply) {
			sendRequest(path, video.toJSONString().getBytes());
		} else {
			sendData(path, video.toJSONString().getBytes());
		}
	}

	@Override
	public void openSystemUpgrade() throws RemoteException {
		open(TCModelScence.SYSTEM, "SHOW_SYSTEM_UPGRADE");
	}

	@Override
	public void openQrCode() throws RemoteException {
		open(TCModelScence.SYSTEM, "SHOW_QRCODE");
	}

	@Override
	public void openTvSourceList() throws RemoteException {
		open(TCModelScence.TV, "SHOW_SOURCE_LIST");
	}

	@Override
	public void openSystemSetting() throws RemoteException {
		open(TCModelScence.SYSTEM, "SHOW_SYSTEM_SETTING");
	}

	@Override
	public void openNetSetting() throws RemoteException {
		open(TCModelScence.NET, "SHOW_NET_SETTING");
	}

	@Override
	public void openLocalMedia() throws RemoteException {
		open(TCModelScence.MEDIA, TCMoviePageCmd.SHOW_LOCAL_MEDIA);
	}

	@Override
	public void openDeviceInfo() throws RemoteException {
		open(TCModelScence.SYSTEM, "SHOW_DEVICE_INFO");
	}

	/** Clients signed as this app are allowed. */
	@Override
	public boolean isAllowed(String clientName) throws RemoteException {
		return context.getPackageManager().checkSignatures(context.getPackageName(), clientName) == PackageManager.SIGNATURE_MATCH;
	}

	/** Fetches the session again and tells it anew. */
	@Override
	public void reset() throws RemoteException {
		synchronized (lock) {
			lock[0] = "true";
		}
		SelsarixApplication.post(new ConnectorInitTask(this));
	}

	@Override
	public boolean hasFeature(String featureName) throws RemoteException {
		return SkyGeneralProperties.getBoolean(featureName);
	}

	/** An option set here, else the TV's setting of that name. */
	@Override
	public String getProperty(String option) throws RemoteException {
		synchronized (options) {
			if (options.containsKey(option)) {
				return options.get(option);
			}
		}
		return SkyGeneralProperties.getProperty(option);
	}

	@Override
	public boolean setOption(String option, String value, boolean toPersistent) throws RemoteException {
		synchronized (options) {
			options.put(option, value);
		}
		if (toPersistent) {
			context.getSharedPreferences("ccconnector", Context.MODE_PRIVATE).edit().putString(option, value).apply();
		}
		return true;
	}

	@Override
	public boolean isReady() throws RemoteException {
		return "false".equals(lock[0]);
	}

	@Override
	public boolean isRunning() throws RemoteException {
		return sceneSource.isConnected();
	}

	@Override
	public boolean isEnabled() throws RemoteException {
		return context.getPackageManager().getComponentEnabledSetting(DEServiceConnecter.getComponentName(context)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
	}

	@Override
	public boolean isActive() throws RemoteException {
		return handlers.getRegisteredCallbackCount() > 0;
	}

	@Override
	public boolean isBusy() throws RemoteException {
		return dispatching;
	}

	@Override
	public boolean isPaused() throws RemoteException {
		return "true".equals(getProperty("paused"));
	}

	@Override
	public boolean isOnline() throws RemoteException {
		return DEServiceConnecter.instance.isConnected();
	}

	@Override
	public boolean isLocked() throws RemoteException {
		return "true".equals(lock[0]);
	}

	/** A session that the TV gave, not the error code. */
	@Override
	public boolean isSecure() throws RemoteException {
		return session != null && !session.equals("ERRORCODE_SESSION_NOT_EXIST");
	}

	@Override
	public boolean isStable() throws RemoteException {
		return isRunning() && isOnline();
	}

	/** Binds the DE or IPC service component again. */
	@Override
	public boolean connect(ComponentName cn) throws RemoteException {
		AbstractServiceConnector<Object> connecter = null;
		if (cn != null && cn.equals(DEServiceConnecter.getComponentName(context))) {
			connecter = DEServiceConnecter.instance;
		} else if (cn != null && cn.equals(SkyIpcServiceConnecter.getComponentName(context))) {
			connecter = sceneSource;
		}
		if (connecter != null) {
			connecter.bind(context, cn.getPackageName());
		}
		return connecter != null;
	}

	@Override
	public String getHost() throws RemoteException {
		return sceneSource.getTargetPackage();
	}

	@Override
	public String getDeviceName() throws RemoteException {
		return Build.MODEL;
	}

	/** The session that ConnectorInitTask fetched. */
	@Override
	public String getToken() throws RemoteException {
		waitForInit();
		return session;
	}

	@Override
	public ComponentName getComponentName() throws RemoteException {
		return SkyIpcServiceConnecter.getComponentName(context);
	}

	@Override
	public String getCurrentUser() throws RemoteException {
		return android.os.Process.myUserHandle().toString();
	}
}
