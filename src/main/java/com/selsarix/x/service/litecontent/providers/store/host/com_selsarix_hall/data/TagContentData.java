/*
 * Holds one record of an id, a numeric type, a title and a JSON string; setData assigns all four
 * at once, and until then the String fields are null.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall.data;

import com.selsarix.x.service.litedb.data.support.LiteDBRecord;

public class TagContentData extends LiteDBRecord{
	
	public String id;
	public int type;
	public String title;
	public String json;

	public TagContentData() {
		super("tagcontent",1);
	}
	
	public void setData(String _id,int _type,String _title,String _json)
	{
		id = _id;
		type = _type;
		title = _title;
		json = _json;
	}
}
