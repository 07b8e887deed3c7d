/*
 * Result package listing RP_Startup_App$Startup_App_Item entries, each with an activity, label and
 * package name; resource is created empty up front.
 */
package com.selsarix.x.service.litecontent.data.setting.com_selsarix_app;

import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_Startup_App extends ResultPackage {
	public ResultPackage$ResourcePackage<RP_Startup_App$Startup_App_Item> resource = new ResultPackage$ResourcePackage<RP_Startup_App$Startup_App_Item>();
}
