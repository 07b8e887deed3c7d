package com.obbetia.logsdk.c;

import com.obbetia.logsdk.b.SdkLog;
import com.obbetia.logsdk.report.LogReporter;
import com.obbetia.logsdk.sender.AbstractLogSender;
import com.obbetia.logsdk.sender.LogSender;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Objects;

public class LogUploader extends AbstractLogSender implements LogSender {
	
	private int batchSize = 1;
	private PacketContext packetContext;
	
	private SingleLogPack currentEntry;
	
	// The setting log.server (host:port) points runs at a stand-in; it defaults to the log server.
	static String serverHost = System.getProperty("log.server", "logserver.example:50026").split(":")[0];
	static int serverPort = Integer.parseInt(System.getProperty("log.server", "logserver.example:50026").split(":")[1]);
	static boolean serverReady = false;
	
	public LogUploader(String tag) {
		super(tag);
		initContext(LogReporter.appId);
		
		if(!serverReady){
			fetchServer();
		}
	}
	
	private void fetchServer(){
		new Thread(new ServerAddressFetcher(this)).start();
	}
	
	private void initContext(String appId){
		packetContext = new PacketContext();
		packetContext.packet.appId = appId;
		resetPack();
	}
	
	private void resetPack(){
		packetContext.packet.sequence = packetContext.nextSequence();
		packetContext.packet.body.logs.clear();
	}
	
	@Override
	public void send(String[] args) {
		if(args != null){
			try{
				addLog(tag + '\u0005' + formatLine(args));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	public void addLog(String msg){
		currentEntry = new SingleLogPack(Objects.requireNonNull(packetContext));
		currentEntry.setMessage(msg);
		packetContext.packet.body.logs.add(currentEntry);
		
		if(packetContext.packet.body.logs.size() >= batchSize){
			PacketContext newPack = new PacketContext(packetContext);
			resetPack();
			new Thread(new UploadTask(this,newPack)).start();
		}
		
		SdkLog.info("shenshu", "submit : " + packetContext.packet.appId + " " + msg);
	}
	
	void send(PacketContext ctx){
		Socket socket = null;
		try {
			socket = new Socket(serverHost, serverPort);
			PacketContext.printLogs(ctx);
			byte[] packet = ctx.packet.encode();
			OutputStream os = socket.getOutputStream();
			os.write(packet);
			os.flush();
			os.close();
			socket.close();
		} catch(IOException ioe){
			ioe.printStackTrace();
		} finally {
			if(socket != null){
				try {
					socket.close();
				} catch(IOException ignored){
				}
			}
		}
	}
}
