/*
 * Result package whose resource holds AppData items; resource starts as an empty package, so add
 * can be called at once.
 */
package com.selsarix.x.service.litecontent.data.apps.com_selsarix_app;

import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_Installed_Apps extends ResultPackage
{
	public ResultPackage$ResourcePackage<AppData> resource = new ResultPackage$ResourcePackage<AppData>();
}
