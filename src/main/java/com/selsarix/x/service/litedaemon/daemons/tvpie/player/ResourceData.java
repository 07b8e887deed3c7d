/*
 * Tracks a player's current source, source index, URL, name and counts, and accumulates clarities
 * into one colon-joined string. Most fields can only be written, with just currentSource and
 * clarityCount readable. toString emits JSON through fastjson, which by default reads getters, so
 * only those two appear.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.alibaba.fastjson.JSON;
import com.selsarix.x.framework.utils.Logger;

public class ResourceData {

	private int sourceIndex = 0;
	private String currentSource = "";
	private String sourceUrl = "";
	private String sourceName = "";
	private int clarityCount = 0;
	private String clarities = "";
	private int sourceCount = 0;

	public void addClarity(ResourceData$CLARITY clarity) {
		// Appends each clarity's name with a trailing colon: adding SOURCE_HD then SOURCE_SD gives
		// "SOURCE_HD:SOURCE_SD:" and clarityCount 2. Duplicates are appended and counted again,
		// and a null clarity throws.
		clarities += (clarity.toString() + ":");
		clarityCount++;
	}

	public void setSourceIndex(int sourceIndex) {
		this.sourceIndex = sourceIndex;
	}

	public String getCurrentSource() {
		return currentSource;
	}

	public void setCurrentSource(String currentSource) {
		Logger.log("set current source is " + currentSource);
		this.currentSource = currentSource;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public int getClarityCount() {
		return this.clarityCount;
	}

	public void setSourceCount(int count) {
		this.sourceCount = count;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
