/*
 * Owns one LogPacket, hands out sequence numbers from a counter shared by every instance, and
 * provides the clamped byte copy that the encoders use.
 */
package com.obbetia.logsdk.c;

import java.util.ArrayList;

public class PacketContext {
	public LogPacket packet;
	
	public PacketContext(){
		packet = new LogPacket(this);
	}
	
	/**
	 * Makes a snapshot for upload: the log list is copied into a new ArrayList, so clearing the
	 * source for the next batch leaves this one intact, while the SingleLogPack objects themselves
	 * are shared.
	 */
	public PacketContext(PacketContext src){
		packet = new LogPacket(this);
		packet.length = src.packet.length;
		packet.version = src.packet.version;
		packet.type = src.packet.type;
		packet.sequence = src.packet.sequence;
		packet.appId = src.packet.appId;
		packet.body.logs = new ArrayList<>(src.packet.body.logs);
	}
	
	private static int sequence = 0;
	public synchronized int nextSequence(){
		return ++sequence;
	}
	
	final void copyBytes(byte[] dst, byte[] src, int begin){
		int len = src.length;
		// Bytes that would run past the end of dst are dropped instead of throwing.
		if(len > dst.length - begin){
			len = dst.length - begin;
		}
		for(int i = 0; i < len; ++i){
			dst[begin + i] = src[i];
		}
	}
	

	public static void printLogs(PacketContext pc){
		for(int i = 0; i < pc.packet.body.logs.size(); ++i){
			System.out.println(i + ", log = " + pc.packet.body.logs.get(i).message);
		}
	}
}
