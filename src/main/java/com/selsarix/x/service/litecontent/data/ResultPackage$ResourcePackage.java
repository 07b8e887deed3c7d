package com.selsarix.x.service.litecontent.data;

import com.selsarix.x.framework.data.JObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds typed result items together with their count.
 */
public class ResultPackage$ResourcePackage<T> extends JObject
{
	public int total_count = 0;
	public List<T> resource_items = null;
	
	/**
	 * Creates the list lazily and keeps total_count equal to its size, so two adds give
	 * total_count 2; synchronized so that concurrent adds do not race on the list.
	 */
	public synchronized void add(T e)
	{
		if(resource_items == null)
		{
			resource_items = new ArrayList<T>();
		}
		this.resource_items.add(e);
		this.total_count = this.resource_items.size();
	}
}
