/*
 * Address, port and host name for an outgoing session, applied only when all three are non-null.
 */
package com.selsarix.x.service.litedaemon;

public class AuthInfo {
	
	public String ip;
	public String port;
	public String hostName;
	
	public AuthInfo(String ip, String port, String hostName)
	{
		this.ip = ip;
		this.port = port;
		this.hostName = hostName;
	}
}
