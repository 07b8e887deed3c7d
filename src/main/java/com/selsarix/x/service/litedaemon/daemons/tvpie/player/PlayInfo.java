package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.selsarix.x.framework.data.JObject;

/**
 * What the phone is told of the playing video (SKY_INFO_GET_PLAYDATA): toString() is its JSON.
 */
public class PlayInfo extends JObject {
	public String url = "";
	public int sourceIndex = 0;
	public int state = 0;
	public int progress = 0;
	public boolean paused = false;
	public boolean playing = false;
	public int episode = 0;
}
