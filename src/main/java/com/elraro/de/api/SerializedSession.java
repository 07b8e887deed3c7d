/*
 * Carries a session's JSON body and its auth IP, port and host name as one object.
 * DEChannelSession.toSerialize fills it and calls toString to get the stored string. fromSerialize
 * reverses this through fromString and the getters.
 */
package com.elraro.de.api;

import com.obbetia.framework.skysdk.util.h;

public class SerializedSession {

	
	   public SerializedSession(){
			
		}
		  private String jsonBody ;
		  private String authIp ;
		  private String authPort ;
		  private String hostName ;  
		  
		  public String getJsonBody() {
			  return this.jsonBody;
		  }
		  public void setJsonBody(String jsonBody) {
			  this.jsonBody = jsonBody;
		  }
		  public String getAuthIp() {
			  return this.authIp;
		  }
		  public void setAuthIp(String authIp) {
			  this.authIp = authIp;
		  }
		  public String getAuthPort() {
			  return this.authPort;
		  }
		  public void setAuthPort(String authPort) {
			  this.authPort = authPort;
		  }
		  public String getHostName() {
			  return this.hostName;
		  }
		  public void setHostName(String hostName) {
			  this.hostName = hostName;
		  }
		  
		  /**
		   * Any string concatenation of this object also yields this serialized form.
		   */
		  @Override
		  public String toString(){
				return h.a().a(this);
			}
			
			public static SerializedSession fromString(String json){
				return h.a().a(json, SerializedSession.class);
			}
}
