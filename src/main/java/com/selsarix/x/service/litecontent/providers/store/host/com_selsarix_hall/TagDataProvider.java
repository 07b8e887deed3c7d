package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall;

import android.net.Uri;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_TagList;
import com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall.data.TagListData;
import com.selsarix.x.service.litedb.data.support.LiteDBRecord;
import com.obbetia.webSDK.webservice.tcappstore.HallTag;
import com.obbetia.webSDK.webservice.tcappstore.HallTagList;

/**
 * tagdata?name=: the tags of the hall of that name (its channel at the store). The store's answer
 * replaces the hall's rows in the taglist table, and the rows answer; with none, error_code is -1.
 */
class TagDataProvider extends ResourceHandler {
	TagDataProvider(ServiceProvider provider, String path) {
		super(provider, path);
	}

	@Override
	public synchronized ResultPackage handle(Uri uri) {
		String name = uri.getQueryParameter("name");
		HallTagList tags = SelsarixApplication.getWebService().getAppStoreService().getHallTagList(name);
		if (tags != null && tags.getTaglist() != null) {
			new TagListData().delete("name = ?", name);
			for (HallTag tag : tags.getTaglist()) {
				TagListData row = new TagListData();
				row.setData(name, tag.tagpic, tag.id, tag.title, tag.total);
				row.insert();
			}
		}
		RP_TagList rp = new RP_TagList();
		for (LiteDBRecord record : new TagListData().select("", "", "", "name = ?", name)) {
			TagListData row = (TagListData) record;
			RP_TagList.Tag_Item item = new RP_TagList.Tag_Item();
			item.id = row.id;
			item.title = row.title;
			item.tagpic = row.tagpic;
			rp.resource.add(item);
		}
		if (rp.resource.total_count == 0) {
			rp.error_code = -1;
			rp.error_msg = "no tags for " + name;
		}
		return rp;
	}
}
