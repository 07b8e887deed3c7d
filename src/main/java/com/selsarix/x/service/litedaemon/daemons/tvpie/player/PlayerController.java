package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.content.Context;
import android.os.RemoteException;

import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;
import com.obbetia.deservice.api.def.SRTDEServicesCmdDef;
import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.LiteDaemon;
import com.selsarix.x.service.litedaemon.LiteDaemon$LiteDaemonInfo;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorHandlerStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayer;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListenerStub;
import com.selsarix.x.service.liteplayer.aidl.VideoSourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * The phone's player remote: the phone's player commands (through the connector) go to their
 * RequestHandlers, and the player's events go to the phone through PlayerStatusListener.
 */
public class PlayerController extends LiteDaemon {

	public PlayerController() {
		super(daemonInfo);
	}

	private static LiteDaemon$LiteDaemonInfo daemonInfo = null;
	static {
		daemonInfo = new LiteDaemon$LiteDaemonInfo();
		daemonInfo.id = "com.selsarix.tvpie.player";
		daemonInfo.name = "电视派播放";
	}

	PlayInfo playInfo = new PlayInfo();
	PlayInfo nextPlayInfo = new PlayInfo();
	//剧集列表,也用作锁
	List<VideoSourceInfo> mediaList = new ArrayList<VideoSourceInfo>();
	ResourceData resourceData = new ResourceData();
	boolean needSetNextUrl = false;
	VideoSourceInfo currentResource = new VideoSourceInfo();
	VideoSourceInfo nextResource = null;

	HashMap<String, RequestHandler> requestHandlers = new HashMap<String, RequestHandler>();
	private PlayerListener statusListener = new PlayerStatusListener(this);

	private ConnectorHandlerStub commandHandler = new ConnectorHandlerStub() {
		@Override
		public byte[] handleRequest(String clientKey, String resource, byte[] data) {
			JsonParams params = DEChannelSession.fromSerialize(new String(data)).getJsonParam();
			RequestHandler handler = requestHandlers.get(params.getCmd());
			return handler == null ? null : handler.handleRequest(params.getCmd(), params.getParam());
		}
	};

	private LitePlayerListenerStub playerListener = new LitePlayerListenerStub() {
		public void onPosition(int position) throws RemoteException {
			statusListener.onProgress(position, ServiceProvider.getPlayerService().getController().getDuration());
		}
		public void onStart() { statusListener.onStatusChanged(PlayerConstants$PlayerStatus.STARTED); }
		public void onResume() { statusListener.onStatusChanged(PlayerConstants$PlayerStatus.RESUMED); }
		public void onStop() { statusListener.onStatusChanged(PlayerConstants$PlayerStatus.STOPED); }
		/** The player app names the source it opened (its JSON text) and the source's type. */
		public void onNamedValue(String source, int type) {
			currentResource = JObject.parseJObject(source, VideoSourceInfo.class);
			statusListener.onSourceChanged(source, type);
		}
		/** The player app holds the picture: paused. */
		public void onClear() { statusListener.onStatusChanged(PlayerConstants$PlayerStatus.PAUSED); }
		public void onIndex(int index) { }
		public void onReset() { }
		public boolean onRange(int first, int second) { return false; }
		public boolean onRangeIndex(int first, int second) { return false; }
	};

	@Override
	protected void onCreate(Context context) {
		requestHandlers.put("SKY_COMMAND_PLAYER_PLAY_OR_PAUSE", new PlayerBridge(this));
		requestHandlers.put("SKY_COMMAND_PLAYER_SEEK", new SeekCommand(this));
		requestHandlers.put("SKY_COMMAND_PLAYER_STOP", new StopCommand(this));
		requestHandlers.put("SKY_COMMAND_DONGLE_SWITCH_SOURCE", new SwitchSourceCommand(this));
		requestHandlers.put(SRTDEServicesCmdDef.SkyDEServiceInfoEnum.SKY_INFO_GET_RESOURCEDATA.toString(), new ResourceDataCommand(this));
		try {
			ServiceProvider.getConnectorService().registerHandler(commandHandler);
			ServiceProvider.getPlayerService().getKernel().addListener(playerListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			ServiceProvider.getConnectorService().unregisterHandler(commandHandler);
			ServiceProvider.getPlayerService().getKernel().removeListener(playerListener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/** Lines up the next episode of mediaList. */
	void switchToNextEpisode() {
		nextResource = mediaList.get(nextPlayInfo.episode);
	}

	/** Plays the resource lined up as current, from its start, on the source that was chosen. */
	void startNextSource() {
		playInfo.episode = nextPlayInfo.episode;
		nextPlayInfo.episode++;
		open(currentResource, 0);
	}

	/** Plays the current resource again on the given source, from where it was. */
	static void switchSource(PlayerController controller, String source) {
		synchronized (controller.mediaList) {
			controller.resourceData.setCurrentSource(source);
			try {
				controller.open(controller.currentResource, ServiceProvider.getPlayerService().getController().getPosition());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private void open(VideoSourceInfo resource, int position) {
		try {
			LitePlayer player = ServiceProvider.getPlayerService().getController();
			if (resource != null && player.open(resource, "source=" + resourceData.getCurrentSource())) {
				player.seek(position);
				player.play();
			}
		} catch (RemoteException e) {
			Logger.d("open failed: " + e);
		}
	}
}
