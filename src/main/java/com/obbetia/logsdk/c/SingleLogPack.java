/*
 * Wraps one message and encodes it as a 2-byte length followed by its bytes in the platform
 * default charset, truncated to Short.MAX_VALUE (32767) bytes; a null message encodes to null.
 */
package com.obbetia.logsdk.c;

import com.obbetia.logsdk.util.ByteUtil;

public class SingleLogPack {

	
	public String message;
	final PacketContext context;
	
	public SingleLogPack(PacketContext ctx) {
		context = ctx;
	}

	public void setMessage(String msg) {
		message = msg;
	}
	
	public byte[] encode(){
		byte[] single = null;
		
		if(message != null){
			final byte[] bytes = message.getBytes();
			final short len = (short) Math.min(bytes.length, Short.MAX_VALUE);
			single = new byte[len+2];
			context.copyBytes(single, ByteUtil.toBytes(len), 0);
			context.copyBytes(single, java.util.Arrays.copyOf(bytes, len), 2);
		}
		
		return single;
	}
}
