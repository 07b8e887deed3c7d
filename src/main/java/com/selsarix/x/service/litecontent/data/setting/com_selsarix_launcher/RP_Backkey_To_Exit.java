/*
 * Result package holding RP_Backkey_To_Exit$Backkey_To_Exit_Item entries, each one boolean;
 * resource is created empty up front.
 */
package com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher;

import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_Backkey_To_Exit extends ResultPackage {
	
	public ResultPackage$ResourcePackage<RP_Backkey_To_Exit$Backkey_To_Exit_Item> resource = new ResultPackage$ResourcePackage<RP_Backkey_To_Exit$Backkey_To_Exit_Item>();
	
}
