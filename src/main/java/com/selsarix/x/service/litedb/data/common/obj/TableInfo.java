/*
 * Plain holder pairing a table's name with its integer version.
 */
package com.selsarix.x.service.litedb.data.common.obj;

import com.selsarix.x.framework.data.JObject;

public class TableInfo extends JObject{

	public String name;
	
	public int version;
	
}
