/*
 * Keeps a rolling log of app starts in a LitePal table, one row per start, capped at 50 rows, and
 * counts those rows per package. getInstance lazily creates a single shared controller.
 */
package com.selsarix.x.service.litecontent.providers.apps.starttimes;

import android.util.Log;

import com.selsarix.x.service.litecontent.providers.apps.data.AppLastStartTimesTableData;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LastStartTimesController {
	
	private static LastStartTimesController instance = null;
	
	public static LastStartTimesController getInstance()
	{
		if(instance == null)
			instance = new LastStartTimesController();
		return instance;
	}
	
	private LastStartTimesController(){
		
	}
	
	/**
	 * Loads every row just to count them, then saves a new row holding only the package name.
	 */
	public void insert(String pkgName){
		Log.d("base", "AppLastStartTimesDataController  insert");
		final List<AppLastStartTimesTableData> times = DataSupport.findAll(AppLastStartTimesTableData.class);
		// keep at most 50 records: drop the oldest one before adding
		if(times != null && times.size() >= 50){
			Log.d("base", "AppLastStartTimesDataController  insert size:" + times.size());
			// findFirst returns the first stored row, which is the one removed to make room before
			// the save.
			final AppLastStartTimesTableData old = DataSupport.findFirst(AppLastStartTimesTableData.class);
			DataSupport.delete(AppLastStartTimesTableData.class, old.getId());
		}
		final AppLastStartTimesTableData n = new AppLastStartTimesTableData(); 
		n.setPkgName(pkgName);
		n.save();
		return;
	}
	
	/**
	 * Counts the rows for the package, which is its number of starts among the last 50 recorded.
	 * Returns 0 when there are none.
	 */
	public int getStartCount(String pkgName){
		final List<AppLastStartTimesTableData> dataList = DataSupport.where("pkgName = ?", pkgName).find(AppLastStartTimesTableData.class);;
		
		if(dataList != null && dataList.size() > 0){
			Log.d("base", "AppLastStartTimesDataController  insert  count: " + dataList.size());
			return dataList.size();
		}else{
			Log.d("base", "AppLastStartTimesDataController  insert  count: " + 0);
			return 0;				
		}
	}
	
	/**
	 * Tallies rows per package in a single pass, so rows a, b, a give {a=2, b=1}. An empty table
	 * gives an empty map.
	 */
	public HashMap<String, Integer> getStartCountMap(){
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		final List<AppLastStartTimesTableData> dataList  = DataSupport.findAll(AppLastStartTimesTableData.class);
		for(AppLastStartTimesTableData d: dataList){
			String pkgName = d.getPkgName();
			if(map.containsKey(pkgName))
			{
				map.put(pkgName, map.get(pkgName) + 1);
			}else{
				map.put(pkgName, 1);
			}
		}
		Log.d("app", "getLastAppStartTimesMap  size:"+ map.size());
		
		return map;
	}
}
