/*
 * Holds one boolean value, which stays false when the empty constructor is used.
 */
package com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher;

import com.selsarix.x.framework.data.JObject;

public class RP_Backkey_To_Exit$Backkey_To_Exit_Item extends JObject {
	public boolean value = false;
	
	public RP_Backkey_To_Exit$Backkey_To_Exit_Item(){}
	public RP_Backkey_To_Exit$Backkey_To_Exit_Item(boolean v){value = v;}
}
