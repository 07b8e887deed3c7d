/*
 * Result package carrying AppUpdateBean items; its resource package is created up front, ready for
 * add calls.
 */
package com.selsarix.x.service.litecontent.data.apps.com_selsarix_app;

import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_Update_Apps extends ResultPackage {
	
	public ResultPackage$ResourcePackage<AppUpdateBean> resource = new ResultPackage$ResourcePackage<AppUpdateBean>();
}
