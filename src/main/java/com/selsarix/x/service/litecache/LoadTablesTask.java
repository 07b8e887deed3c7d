/*
 * Loads every stored cache record into LiteCacheHelper.tableCache, keyed by URL. If the select or
 * a cast throws, it retries after 1 ms; once loading succeeds, it sets the helper's ready flag and
 * wakes the threads waiting on it.
 */
package com.selsarix.x.service.litecache;

import com.selsarix.x.service.litecache.LiteCacheHelper.LiteCacheTable;
import com.selsarix.x.service.litedb.data.support.LiteDBRecord;

import java.util.List;

class LoadTablesTask implements Runnable{

	final LiteCacheHelper helper;
	
	LoadTablesTask(LiteCacheHelper helper){
		this.helper = helper;
	}
	
	@Override
	public void run() {
		while(true){
			try {
				LiteCacheTable tempTable = new LiteCacheTable();
				List<LiteDBRecord> records = tempTable.selectAll();
				for(LiteDBRecord record : records){
					LiteCacheTable table = (LiteCacheTable)record;
					synchronized(LiteCacheHelper.tableCache){
						LiteCacheHelper.tableCache.put(table.url, table);
					}
				}
				// Reached only after every record is copied; a failure partway through repeats the
				// whole select.
				break;
			} catch (Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
		
		synchronized(helper){
			helper.ready = true;
			helper.notifyAll();
		}
	}

}
