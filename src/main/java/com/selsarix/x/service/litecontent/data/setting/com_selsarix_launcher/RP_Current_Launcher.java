/*
 * Result package holding RP_Current_Launcher$Current_Launcher_Item entries with a package and
 * activity name; resource is created empty up front.
 */
package com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher;

import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_Current_Launcher extends ResultPackage {
	
	public ResultPackage$ResourcePackage<RP_Current_Launcher$Current_Launcher_Item> resource = new ResultPackage$ResourcePackage<RP_Current_Launcher$Current_Launcher_Item>();
}
