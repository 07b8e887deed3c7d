/*
 * Holds one record row of strings and an id, filled in one call by setData, and reads a
 * two-character layout code from structure as width and height digits.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall.data;

import com.selsarix.x.service.litedb.data.support.LiteDBRecord;

public class OperationMainPageData extends LiteDBRecord{
	public String categoryid = "";
	public int id = 0;
	public String name = "";
	public String url = "";
	public String icon = "";
	public String type = "";
	public String pkg = "";
	public String mActivity = "";
	public String version = "";
	public String structure = "";

	public OperationMainPageData() {
		super("operation_db",1);
	}
	
	public void setData(String _categoryid, int _id, String _name, String _url, String _icon, String _type, String _pkg, String _mActivity, String _version, String _structure) {
		categoryid = _categoryid;
		id = _id;
		name = _name;
		url = _url;
		icon = _icon;
		type = _type;
		pkg = _pkg;
		mActivity = _mActivity;
		version = _version;
		structure = _structure;
	}
	
	/**
	 * Parses the first character of structure as a digit, so "21" gives width 2 and getStructure_h
	 * gives 1; structure must hold at least two digit characters or these calls throw.
	 */
	public int getStructure_w() {
		return Integer.parseInt((String)structure.subSequence(0, 1));
	}
	
	public int getStructure_h() {
		return Integer.parseInt((String)structure.subSequence(1, 2));
	}
}
