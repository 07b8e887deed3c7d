/*
 * Entry naming a package and an activity; the empty constructor leaves both null.
 */
package com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher;

import com.selsarix.x.framework.data.JObject;

public class RP_Current_Launcher$Current_Launcher_Item extends JObject{
	public String activity;
	public String pkgname; 
	
	public RP_Current_Launcher$Current_Launcher_Item() {}
	/**
	 * Package comes first here, then activity, which is the reverse of the field order.
	 */
	public RP_Current_Launcher$Current_Launcher_Item(String pkg, String activity) {
		this.pkgname = pkg;
		this.activity = activity;
	}
}
