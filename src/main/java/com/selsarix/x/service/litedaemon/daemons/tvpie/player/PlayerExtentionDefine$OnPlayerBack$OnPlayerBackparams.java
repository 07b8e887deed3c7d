/*
 * Carries a name with current and total time, defaulting to empty and zero.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$OnPlayerBack$OnPlayerBackparams extends JObject {
	public String name = "";
	public int currentTime = 0;
	public int totalTime = 0;
}
