/*
 * Single entry holding activity, label and package name strings; the empty constructor leaves all
 * three null.
 */
package com.selsarix.x.service.litecontent.data.setting.com_selsarix_app;

import com.selsarix.x.framework.data.JObject;

public class RP_Startup_App$Startup_App_Item extends JObject{
	public String activity;
	public String label;
	public String pkgname;
	
	public RP_Startup_App$Startup_App_Item(){}
	/**
	 * Argument order is activity, then label, then package.
	 */
	public RP_Startup_App$Startup_App_Item(String act, String label, String pkg){
		this.activity = act;
		this.label = label;
		this.pkgname = pkg;
	}
}
