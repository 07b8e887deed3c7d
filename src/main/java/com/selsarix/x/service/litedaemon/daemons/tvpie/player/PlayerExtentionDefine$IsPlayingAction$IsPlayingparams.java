/*
 * Carries one flag for whether playback is running, false by default.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$IsPlayingAction$IsPlayingparams extends JObject {
	public boolean isPlaying = false;
}
