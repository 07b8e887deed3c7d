/*
 * Result package of one page: head describes it, the resource items are its blocks, each a JSON
 * string that the hall's layout parser reads.
 */
package com.selsarix.x.service.litecontent.data.store.com_selsarix_hall;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_Content extends ResultPackage {
	public Content_Head head = new Content_Head();
	public ResultPackage$ResourcePackage<String> resource = new ResultPackage$ResourcePackage<String>();

	public static class Content_Head extends JObject {
		public int type = 0;
		public String title;
		public String id;
		public String bg_url;
	}
}
