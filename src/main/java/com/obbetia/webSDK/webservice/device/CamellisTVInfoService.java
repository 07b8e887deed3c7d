package com.obbetia.webSDK.webservice.device;

import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a TV with the web services, which give it a session.
 */
public class CamellisTVInfoService extends BaseService {
	public CamellisTVInfoService(String entryPoint) {
		super(entryPoint, "device", "CamellisTVInfo");
	}

	/**
	 * Sends the TV's info; the reply is its session, "" when the call fails.
	 */
	public String submitTVInfo2Camellis(CamellisTVInfoDomain tvInfo) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("mac", tvInfo.mac);
		map.put("width", tvInfo.width);
		map.put("height", tvInfo.height);
		map.put("model", tvInfo.model);
		map.put("sdk", tvInfo.sdk);
		return this.callFunc("submitTVInfo", map).toString();
	}
}
