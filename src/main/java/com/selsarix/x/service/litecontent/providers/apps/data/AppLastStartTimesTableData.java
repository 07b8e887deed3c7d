package com.selsarix.x.service.litecontent.providers.apps.data;

import org.litepal.crud.DataSupport;

/**
 * LitePal table: one row per app start, the oldest first.
 */
public class AppLastStartTimesTableData extends DataSupport {
	private long id;
	private String pkgName;

	public long getId() {
		return id;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
}
