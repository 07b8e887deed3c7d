/*
 * Carries a name and a clarity string, both empty by default.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$SwitchSrcLoadingAction$SwitchSrcLoadingparams extends JObject {
	public String name = "";
	public String clarity = "";
}
