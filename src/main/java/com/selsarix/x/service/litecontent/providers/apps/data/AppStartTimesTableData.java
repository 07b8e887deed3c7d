package com.selsarix.x.service.litecontent.providers.apps.data;

import org.litepal.crud.DataSupport;

/**
 * LitePal table: one row per package with its total number of starts.
 */
public class AppStartTimesTableData extends DataSupport {
	private String pkgName;
	private int times;

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
