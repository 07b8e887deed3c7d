/*
 * Result package listing the tags (tabs) of a hall; resource is created empty up front.
 */
package com.selsarix.x.service.litecontent.data.store.com_selsarix_hall;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_TagList extends ResultPackage {
	public ResultPackage$ResourcePackage<Tag_Item> resource = new ResultPackage$ResourcePackage<Tag_Item>();

	public static class Tag_Item extends JObject {
		public String id;
		public String title;
		public String tagpic;
	}
}
