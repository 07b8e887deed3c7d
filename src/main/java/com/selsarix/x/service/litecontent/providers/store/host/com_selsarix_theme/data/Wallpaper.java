/*
 * Database record for one wallpaper entry: identifier, name, type, collected flag and large and
 * small image URLs. It passes a fixed record name and the value 1 to the LiteDBRecord base, and
 * setData assigns all six fields in one call.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme.data;

import com.selsarix.x.service.litedb.data.support.LiteDBRecord;

public class Wallpaper extends LiteDBRecord {
	public String id;
	public String name;
	public String type;
	public boolean isCollected;
	public String bigUrl;
	public String smallUrl;

	public Wallpaper() {
		super("wallpaper_collection", 1);
	}

    public void setData(String id, String name, String type, boolean isCollected, String bigUrl, String smallUrl) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.isCollected = isCollected;
        this.bigUrl = bigUrl;
        this.smallUrl = smallUrl;
    }
}
