/*
 * Lists three clarity levels that ResourceData.addClarity appends to its string.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

public enum ResourceData$CLARITY {
	SOURCE_UD, SOURCE_HD, SOURCE_SD,
}
