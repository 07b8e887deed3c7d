/*
 * Result package holding the ad of a name: at most one item, none when the store has no such ad.
 */
package com.selsarix.x.service.litecontent.data.store.com_selsarix_hall;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_ADInfo extends ResultPackage {
	public ResultPackage$ResourcePackage<ADInfo_Item> resource = new ResultPackage$ResourcePackage<ADInfo_Item>();

	public static class ADInfo_Item extends JObject {
		public String picUrl;
	}
}
