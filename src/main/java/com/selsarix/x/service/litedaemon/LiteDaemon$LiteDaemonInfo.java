/*
 * DaemonManager keys running daemons by id, and LiteDaemon names the daemon thread after name.
 */
package com.selsarix.x.service.litedaemon;

import com.selsarix.x.framework.data.JObject;

public class LiteDaemon$LiteDaemonInfo extends JObject {	
	public String id; //守护进程的ID,用于不同守护进程的区别进行区分和处理
	public String name; //守护进程的名称,主要用于显示
}
