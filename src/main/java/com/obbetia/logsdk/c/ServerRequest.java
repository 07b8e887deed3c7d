/*
 * Builds the parameters for the address lookup. The token is an MD5 of the service name, device id
 * and current sequence number joined by "_", and seqNo is static, so every request shares one
 * counter.
 */
package com.obbetia.logsdk.c;

import com.obbetia.logsdk.util.Md5Util;

public class ServerRequest {
	private int cmd = 1000;
	private String serviceName = "GetSvcIP";
	private String token;
	private String svcType;
	private static int seqNo = 0;
	private String deviceId;
	private final String separator = "_";
	private String version = "1.0";
	
	public ServerRequest(){
		
	}
	
	public ServerRequest(String svcType, String deviceId){
		this.svcType = svcType;
		this.deviceId = deviceId;
	}

	public int getCmd() {
		return cmd;
	}

	public String getToken() {
		token = Md5Util.md5(serviceName + separator + getDeviceId() + separator + seqNo);
		return token;
	}

	public String getSvcType() {
		return svcType;
	}

	public int nextSeqNo() {
		return seqNo++;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getVersion() {
		return version;
	}
}
