/*
 * Holds a JSON parameter body and an optional authenticated IP, port and host name. It is turned
 * into bytes for IPC, or into a string through SerializedSession. The body is kept as the string
 * of the JsonParams passed in. getJsonParam parses that string once and caches the result.
 * fromSerialize rebuilds a session by parsing the stored body again and reapplying the three auth
 * fields.
 */
package com.elraro.de.api;

import com.obbetia.framework.skysdk.logger.g;
import com.obbetia.framework.skysdk.util.h;
import com.obbetia.framework.skysdk.util.m;

import java.io.Serializable;

public class DEChannelSession implements Serializable {

	private static final long serialVersionUID = -8554902257872288323L;
	private String jsonbody;
	private String ipaddress;
	private String hostname;
	private String port;
	private JsonParams params ;

	
	public static JsonParams jsonParamFromString(String jsonstr){
	   return h.a().a(jsonstr, JsonParams.class);
	}
	
	/**
	 * Only params.toString() is kept. The params field stays null until getJsonParam parses the
	 * body.
	 */
	public DEChannelSession(JsonParams params) {
	     this.jsonbody = params.toString();
	}
	
	public String getJsonBody() {
		return this.jsonbody;
	}
	
	/**
	 * After the first parse the same cached object is returned. Edits made through it, such as
	 * CmdSender's setMode, persist on this session but never change jsonbody.
	 */
	public JsonParams getJsonParam(){
	     if(this.params != null){
              return params;  
	     }else  if(this.jsonbody!=null&&this.jsonbody.length()>0)
	     {
	    	 this.params = jsonParamFromString(this.jsonbody);
	    	 return this.params;
	     }else {
	    	 return null;
	    }
	}
	
	public void authSession(String ip, String port ,String hostname){
		this.ipaddress = ip;
		this.port = port;
		this.hostname = hostname;
	}
	
	/**
	 * Only a non-empty IP counts as authed; port and host name are not checked.
	 */
	public boolean isSessionAuthed() {
		return this.ipaddress != null && this.ipaddress.length() > 0;
	}
	
	public String getAuthIP() {
		return this.ipaddress;
	}
	
	public String getAuthPort() {
		return this.port;
	}
	
	public String getHostName(){
		return this.hostname;
	}
    
	public boolean hasJsonBody(){
		return this.jsonbody != null && this.jsonbody.length() > 0 ;
	}
	
    
	public byte[] toByte(){
		return m.a(this);
	}
	
	public static DEChannelSession getDEChannlSession(byte[] data){
		return m.a(data,
				DEChannelSession.class);
	}
	
	

	
	
	
	/**
	 * Only the four string fields are copied. The cached params, with any mode set on them, are
	 * left out.
	 */
	public String toSerialize() {
		SerializedSession ss = new SerializedSession();
		ss.setJsonBody(this.jsonbody);
    	ss.setAuthIp(this.ipaddress);
    	ss.setAuthPort(this.port);
    	ss.setHostName(this.hostname);
    	return ss.toString();
	}

	
	public static DEChannelSession fromSerialize(String serializestr){
		
		g.c("TCDEApi", "DEChannelSession fromSerialize" + serializestr);
		
    	SerializedSession ss = SerializedSession.fromString(serializestr);
    	String jsonstr = ss.getJsonBody();
    	g.c("TCDEApi", "DEChannelSession jsonbody" + serializestr);
    	JsonParams p = DEChannelSession.jsonParamFromString(jsonstr);
    	// The constructor stores p.toString() as the new body, and the auth fields are applied
    	// afterwards.
    	DEChannelSession session = new DEChannelSession(p);
    	g.c("TCDEApi", "DEChannelSession jsonparam cmd" + p.getCmd());
    	session.authSession( ss.getAuthIp(),
    			ss.getAuthPort(),
    					ss.getHostName());
	    return session;
	}
}
