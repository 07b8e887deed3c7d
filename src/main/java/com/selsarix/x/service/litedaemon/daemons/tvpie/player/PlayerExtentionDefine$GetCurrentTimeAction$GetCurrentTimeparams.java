/*
 * Carries the player's current position as an int, zero by default.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$GetCurrentTimeAction$GetCurrentTimeparams extends JObject {
	public int currentTime = 0;
}
