/*
 * Builds a command URI for the DE service and passes it, with a byte payload, to the ipcClient
 * given at construction. Key input, session registration and session reads go through
 * sendCommandForResult, which returns the reply bytes or null. Session writes go through
 * sendCommand, which returns nothing. Before a session is encoded for a write or read, its
 * JsonParams mode is set to "async" or "sync".
 */
package com.elraro.de.api;

import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.i;
import com.obbetia.framework.skysdk.ipc.m;
import com.obbetia.framework.skysdk.logger.g;

import java.net.URISyntaxException;

/**
 * Sends commands to com.elraro.de.DEService through the given ipcClient.
 */
public class CmdSender {

	private m ipcClient;
	
	public CmdSender(m ipcClient){
		this.ipcClient = ipcClient;
	}
	
	/**
	 * A null key sends nothing. Otherwise the key's bytes, in the platform default charset, are
	 * sent as CMD_KEY_INPUT and any reply is dropped.
	 */
	public void sendKey(String key){
		if (key != null) {
			g.a("TCDEApi", "onKeyDown, key = " + key);
			sendCommandForResult(DEDefine.CmdEnum.CMD_KEY_INPUT.toString(), key.getBytes());
		} else {
			g.b("TCDEApi", "onKeyDown, key is null");
		}
	}
	
	/**
	 * The session must be non-null. A null reply, for example when the URI can't be built, yields
	 * false; otherwise the reply is decoded as a Boolean.
	 */
	public boolean registerSession(DEChannelSession session){
		byte[] result = sendCommandForResult(
			DEDefine.CmdEnum.CMD_REGISTER_DECHANNEL_SESSION.toString(),
			session.toByte());
		if(result!=null){
			return com.obbetia.framework.skysdk.util.m.a(result, Boolean.class).booleanValue();
		}
		return false;
	}
	
	/**
	 * The session needs a non-empty JSON body, because getJsonParam returns null without one and
	 * setMode is called on its result.
	 */
	public void writeSession(DEChannelSession session){
		JsonParams params = session.getJsonParam();
		params.setMode("async");
		byte[] data = com.obbetia.framework.skysdk.util.m.a(session);
		sendCommand(DEDefine.CmdEnum.CMD_WRITE_DECHANNEL.toString(), data);
	}
	
	public String readSession(DEChannelSession session){
		JsonParams params = session.getJsonParam();
		params.setMode("sync");
		byte[] data = com.obbetia.framework.skysdk.util.m.a(session);
		byte[] result = sendCommandForResult(DEDefine.CmdEnum.CMD_READ_DECHANNEL.toString(), data);
		// The reply is decoded with the platform default charset.
		return result == null ? null : new String(result);
	}
	/**
	 * 异步发送命令
	 */
	private void sendCommand(String cmd, byte[] data) {
		SkyCmdURI uri = buildUri(cmd);
		if (uri == null) {
			g.b("TCDEApi", "execCmd(), uri is null");
			return;
		}
		i.a().a(ipcClient,uri, data);
	}

	/**
	 * 同步发送命令
	 * 注意：此函数不要在UI线程中使用
	 */
	private byte[] sendCommandForResult(String cmd, byte[] data) {
		SkyCmdURI uri = buildUri(cmd);
		if (uri == null) {
			g.b("TCDEApi", "execCmd(), uri is null");
			return null;
		}
		return i.a().b(ipcClient,uri, data);
	}

	/**
	 * The cmd is appended to the query unescaped, so CMD_KEY_INPUT gives
	 * "...DEService?cmd=CMD_KEY_INPUT". Either caught exception makes this return null, and both
	 * senders then skip the send.
	 */
	public static SkyCmdURI buildUri(String cmd) {
		SkyCmdURI uri = null;
		try {
			uri = new SkyCmdURI("elraro://com.elraro.de/com.elraro.de.DEService?cmd=" + cmd);
		} catch (URISyntaxException e) {
			g.b("TCDEApi", "URISyntaxException = " + e.getMessage());
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			g.b("TCDEApi", "SkyCmdPathErrorException = " + e.getMessage());
		}
		return uri;
	}
	
}
