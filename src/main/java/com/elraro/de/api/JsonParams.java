package com.elraro.de.api;

import com.obbetia.framework.skysdk.util.h;

import java.io.Serializable;

/**
 * The JSON body of a DE channel session: who sends it (source), its kind (request, response,
 * notify), the command, its parameter, and the send mode (sync or async). toString() is the JSON
 * that DEChannelSession.jsonParamFromString reads back.
 */
public class JsonParams implements Serializable {

	private static final long serialVersionUID = 1L;
	public String source;
	public String type;
	public String cmd;
	public String param;
	public String mode;

	public JsonParams() {
	}

	public JsonParams(String source, String type, String cmd, String param) {
		this.source = source;
		this.type = type;
		this.cmd = cmd;
		this.param = param;
	}

	public String getCmd() {
		return cmd;
	}

	public String getParam() {
		return param;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		return h.a().a(this);
	}
}
