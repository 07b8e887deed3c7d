/*
 * Handles one command from a caller, given its auth info and payload, and returns the reply bytes.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.service.litedaemon.AuthInfo;

/*
 * 命令处理者
 */
interface CommandHandler {
	public byte[] handle(AuthInfo authInfo, String cmd, String data);
}
