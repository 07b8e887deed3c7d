package com.selsarix.x.service.liteccconnector.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elraro.de.DEService;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.tvos.ipcservice.SkyIPCService;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.liteccconnecter.CcConnecterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(HallTestRunner.class)
public class ConnectorServiceTest {
	private Application app;
	private ConnectorService connector;

	@Before
	public void startHost() throws Exception {
		app = HallHost.start();
	}

	/** Built as InitServicesTask builds it, then called through its binder as a client would. */
	private void connect() throws Exception {
		final CcConnecterService service = new CcConnecterService(app);
		assertTrue(HallHost.idleUntil(() -> service.isReady(), 10000));
		connector = new LiteCCConnectorServiceProxy(service);
	}

	@Test
	public void initFetchesTheSessionAndBroadcastsItThenConnectComplete() throws Exception {
		final List<Intent> heard = new ArrayList<Intent>();
		IntentFilter filter = new IntentFilter("BROADCAST_CCC_ON_SESSION_UPDATE_ACTION");
		filter.addAction("BROADCAST_CCC_ON_CONNECT_COMPLETE_ACTION");
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent);
			}
		}, filter, Context.RECEIVER_EXPORTED);
		connect();
		assertEquals(SkyIPCService.session, connector.getToken());
		assertTrue(HallHost.idleUntil(() -> heard.size() == 2, 5000));
		assertEquals(SkyIPCService.session, heard.get(0).getStringExtra("BROADCAST_CCC_ON_SESSION_UPDATE_EXTRA_SESSION"));
		assertEquals("BROADCAST_CCC_ON_CONNECT_COMPLETE_ACTION", heard.get(1).getAction());
	}

	@Test
	public void aPhoneCommandReachesTheHandlerAndItsReplyGoesBackToThePhone() throws Exception {
		connect();
		final List<String> requests = new ArrayList<String>();
		connector.registerHandler(new ConnectorHandlerStub() {
			@Override
			public byte[] handleRequest(String clientKey, String resource, byte[] data) {
				requests.add(clientKey + " " + resource);
				return "pong".getBytes();
			}
		});
		DEChannelSession phone = new DEChannelSession(new JsonParams("elraro_appstore", "request", "PING", "{}"));
		phone.authSession("127.0.0.1", "5555", "phone");
		DEService.fromPhone(phone.toSerialize());
		assertEquals(Arrays.asList("127.0.0.1 PING"), requests);
		DEChannelSession back = DEService.sent.get(DEService.sent.size() - 1);
		assertEquals("PING pong phone", back.getJsonParam().getCmd() + " " + back.getJsonParam().getParam() + " " + back.getHostName());
	}

	@Test
	public void eachPageOpenAndACommandReachTheTv() throws Exception {
		connect();
		int before = SkyIPCService.commands.size();
		connector.openSystemUpgrade();
		connector.openQrCode();
		connector.openTvSourceList();
		connector.openSystemSetting();
		connector.openNetSetting();
		connector.openLocalMedia();
		connector.openDeviceInfo();
		String floatView = "elraro://com.selsarix.aseriesfloatview/com.selsarix.aseriesfloatview.MainpageService?cmd=ShowSetting";
		connector.sendData(new SkyCmdURI(floatView).getCommand(), new byte[0]);
		String ui = "elraro://com.obbetia.colorful.uilogic/com.obbetia.";
		assertEquals(Arrays.asList(ui + "colorful.uilogic.UILogicService?cmd=SHOW_SYSTEM_UPGRADE",
				ui + "colorful.uilogic.UILogicService?cmd=SHOW_QRCODE",
				ui + "service.scenceservice.TVScenceService?cmd=SHOW_SOURCE_LIST",
				ui + "colorful.uilogic.UILogicService?cmd=SHOW_SYSTEM_SETTING",
				ui + "service.scenceservice.NetScenceService?cmd=SHOW_NET_SETTING",
				ui + "service.scenceservice.MediaScenceService?cmd=SHOW_LOCAL_MEDIA",
				ui + "colorful.uilogic.UILogicService?cmd=SHOW_DEVICE_INFO", floatView),
				SkyIPCService.commands.subList(before, SkyIPCService.commands.size()));
	}

	@Test
	public void playVideoSendsThePlayCommand() throws Exception {
		connect();
		connector.playVideo("trailer", "http://127.0.0.1:18080/files/trailer.mp4", false);
		int last = SkyIPCService.commands.size() - 1;
		assertEquals("elraro://com.obbetia.colorful.uilogic/com.obbetia.service.scenceservice.PlayerScenceService?cmd=PLAY_VIDEO",
				SkyIPCService.commands.get(last));
		JSONObject video = JSON.parseObject(new String(SkyIPCService.payloads.get(last)));
		assertEquals("trailer http://127.0.0.1:18080/files/trailer.mp4", video.getString("name") + " " + video.getString("url"));
	}
}
