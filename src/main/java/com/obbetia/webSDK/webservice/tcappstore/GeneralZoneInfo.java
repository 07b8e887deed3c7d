package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;

/**
 * Holds a zone's cover string and its list of resource item strings; the setters store, and
 * getters return, the list reference as given.
 */
public class GeneralZoneInfo {
	private List<String> resource_items;
	private String zonecover;
	public String getZonecover() {
		return zonecover;
	}
	public void setZonecover(String zonecover) {
		this.zonecover = zonecover;
	}
	public List<String> getResource_items() {
		return resource_items;
	}
	public void setResource_items(List<String> resource_items) {
		this.resource_items = resource_items;
	}
}
