/*
 * Holds one upload's header fields and a MultiLogPack body and serializes them into a single byte
 * array.
 */
package com.obbetia.logsdk.c;

import com.obbetia.logsdk.util.ByteUtil;

public class LogPacket {
	public int length;
	public short version;		
	public short type;			
	public int sequence;   
	
	public MultiLogPack body;
	public byte[] reserved;
	public String appId;
	
	final PacketContext context;
	
	public LogPacket(PacketContext ctx){
		context = ctx;
		type = 2;
		body = new MultiLogPack(context);
		reserved = new byte[]{0x20, 0x20, 0x20, 0x20};
	}
	
	public byte[] encode(){
		// The header is laid out as length 4, version 2, type 2, sequence 4, reserved length 2,
		// the reserved bytes, appId length 2, then appId; with the 4 reserved bytes and appId
		// "abc" that is 4+2+2+4+2+4+2+3 = 23 bytes.
		byte[] header = new byte[4+2+2+4+2+reserved.length + 2 + appId.length()];
		byte[] packet = null;
		
		context.copyBytes(header, ByteUtil.toBytes(length), 0);
		context.copyBytes(header, ByteUtil.toBytes(version), 4);
		context.copyBytes(header, ByteUtil.toBytes(type), 4+2);
		context.copyBytes(header, ByteUtil.toBytes(sequence), 4+2+2);
		context.copyBytes(header, ByteUtil.toBytes((short)reserved.length), 4+2+2+4);
		context.copyBytes(header, reserved, 4+2+2+4+2);
		context.copyBytes(header, ByteUtil.toBytes((short)appId.length()), 4+2+2+4+2+reserved.length);
		context.copyBytes(header, appId.getBytes(), 4+2+2+4+2+reserved.length+2);
		
		if(type == 2){//send multi logs
			byte[] logs = body.encode();
			if(logs != null){
				packet = new byte[header.length + logs.length];
				context.copyBytes(packet, header, 0);
				context.copyBytes(packet, logs, header.length);
			}
		}
		// The leading length slot, first filled from the length member, is overwritten here with
		// the size of the whole packet.
		context.copyBytes(packet, ByteUtil.toBytes(packet.length), 0);
		
		return packet;
	}
}
