package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;

/**
 * Holds a banner icon string and a list of HallTag entries; the fields are package-private, so
 * same-package code can also reach them directly.
 */
public class HallTagList {
	String banner_icon;
	List<HallTag> taglist;

	public List<HallTag> getTaglist() {
		return taglist;
	}

	public void setTaglist(List<HallTag> taglist) {
		this.taglist = taglist;
	}

	public String getBanner_icon() {
		return banner_icon;
	}

	public void setBanner_icon(String banner_icon) {
		this.banner_icon = banner_icon;
	}
}
