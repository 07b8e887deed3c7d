/*
 * Holds one record of name, picture, id, title and a total count, assigned together by setData;
 * until then the String fields are null and total is zero.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_hall.data;

import com.selsarix.x.service.litedb.data.support.LiteDBRecord;

public class TagListData extends LiteDBRecord{
	
	public String name;
	public String tagpic;
	public String id;
	public String title;
	public int total;
	
	public TagListData() {
		super("taglist",1);
	}
	
	public void setData(String _name,String _tagpic ,String _id,String _title,int _total)
	{
		name = _name;
		tagpic = _tagpic;
		id = _id;
		title = _title;
		total = _total;
	}
}
