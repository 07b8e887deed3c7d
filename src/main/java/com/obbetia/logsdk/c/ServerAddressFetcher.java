/*
 * Runs on its own thread to ask the server for an upload address. When the reply parses as
 * "host:port" with a non-empty host and a positive port, it stores both in LogUploader's static
 * fields and marks the server ready; otherwise the defaults stay.
 */
package com.obbetia.logsdk.c;

import com.obbetia.logsdk.report.LogReporter;

class ServerAddressFetcher implements Runnable{
	final LogUploader withUploader;
	
	ServerAddressFetcher(LogUploader um) {
		withUploader = um;
	}

	@Override
	public void run() {
		
		ServerRequest svrRequest = new ServerRequest("100", LogReporter.appId);
		String strResponse = HttpRequester.getInstance().query(svrRequest);
		if(strResponse != null){
	    	try{
	    		String[] parts = strResponse.split(":");
	    		if(parts != null && parts.length >= 2){
		    		int port = Integer.parseInt(parts[1]);
		    		if(parts[0] != null && !parts[0].equals("") && port > 0)
		    		{
		    			LogUploader.serverHost = parts[0];
		    			LogUploader.serverPort = port;
		    			LogUploader.serverReady = true;
		    		}
	    		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	} 
		}
	}
}
