package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_Content;
import com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall.data.TagContentData;
import com.selsarix.x.service.litedb.data.support.LiteDBRecord;
import com.obbetia.webSDK.webservice.tcappstore.TagContent;

import java.util.List;

/**
 * contentdata?id=: the page of a tag, its blocks as JSON strings. The store's answer replaces the
 * page's row in the tagcontent table, and the row answers; with none, error_code is -1.
 */
class ContentDataProvider extends ResourceHandler {
	ContentDataProvider(ServiceProvider provider, String path) {
		super(provider, path);
	}

	@Override
	public synchronized ResultPackage handle(Uri uri) {
		String id = uri.getQueryParameter("id");
		TagContent content = SelsarixApplication.getWebService().getAppStoreService().getContentById(id, "",
				SelsarixApplication.getChannel());
		if (content != null) {
			TagContentData row = new TagContentData();
			row.delete("id = ?", id);
			row.setData(id, content.type, content.title, JSON.toJSONString(content.items));
			row.insert();
		}
		RP_Content rp = new RP_Content();
		List<LiteDBRecord> rows = new TagContentData().select("", "", "", "id = ?", id);
		if (rows.isEmpty()) {
			rp.error_code = -1;
			rp.error_msg = "no content " + id;
			return rp;
		}
		TagContentData row = (TagContentData) rows.get(0);
		rp.head.id = row.id;
		rp.head.type = row.type;
		rp.head.title = row.title;
		for (String item : JSON.parseArray(row.json, String.class))
			rp.resource.add(item);
		return rp;
	}
}
