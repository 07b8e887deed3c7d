/*
 * Collects SingleLogPack entries for one packet and encodes them as a 2-byte count followed by
 * each entry's encoding in list order.
 */
package com.obbetia.logsdk.c;

import com.obbetia.logsdk.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiLogPack {
	public List<SingleLogPack> logs;
	final PacketContext context;
	
	public MultiLogPack(PacketContext ctx){
		context = ctx;
		logs = new ArrayList<>();
	}
	
	public byte[] encode(){
		byte[] log = null;
		// An empty list returns null after a note on stderr; entries of 3 and 5 message bytes give
		// 2 + (2+3) + (2+5) = 14 bytes.
		if(!logs.isEmpty()){
			List<Byte> bytes = new ArrayList<>();
			for(int i = 0; i < logs.size(); ++i){
				byte[] b = logs.get(i).encode();
				for(int x = 0; x < b.length; ++ x){
					bytes.add(b[x]);
				}
			}
			
			Object[] objs = bytes.toArray();
			log = new byte[objs.length+2];
			byte[] logtotal = ByteUtil.toBytes((short)logs.size());
			context.copyBytes(log, logtotal, 0);
			for(int i = 0; i < objs.length; ++i){
				log[i+2] = (Byte)objs[i];
			}
		}else{
			System.err.println("LogPackByte.MultiLogPack.encode()， logList.isEmpty");
		}
		
		return log;
	}
}
