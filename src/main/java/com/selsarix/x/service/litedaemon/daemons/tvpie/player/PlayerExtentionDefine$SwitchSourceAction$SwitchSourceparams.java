/*
 * Carries a new source URL, name and int position, defaulting to empty and zero.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$SwitchSourceAction$SwitchSourceparams extends JObject {
	public String url = "";
	public String name = "";
	public int position = 0;
}
