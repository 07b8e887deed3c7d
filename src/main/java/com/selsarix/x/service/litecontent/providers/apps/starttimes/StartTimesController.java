/*
 * Keeps one LitePal row per package that holds a running start count. recordStart increments or
 * creates that row, getStartTimes reads the count for one package and getStartTimesMap returns all
 * counts. getInstance lazily creates a single shared controller.
 */
package com.selsarix.x.service.litecontent.providers.apps.starttimes;

import android.util.Log;

import com.selsarix.x.service.litecontent.providers.apps.data.AppStartTimesTableData;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StartTimesController {
	
	private static StartTimesController instance = null;
	
	public static StartTimesController getInstance()
	{
		if(instance == null)
			instance = new StartTimesController();
		return instance;
	}
	
	private StartTimesController(){
		
	}
	public void recordStart(String pkgName)
	{
		// Only the "times" column of rows for this package is fetched, because the increment needs
		// nothing else.
		List<AppStartTimesTableData>  dataList= DataSupport.select("times").where(
				new String[]{"pkgName = ?", pkgName }).find(
				AppStartTimesTableData.class);
		
		if(dataList != null  && dataList.size() > 0 ){
			Log.d("base", "AppStartTimesDataController  insert  before size:" + dataList.size());
			// Only times is set on this object, so updateAll writes just that column to every row
			// with this pkgName. For example, a stored 4 becomes 5.
			AppStartTimesTableData data  = new AppStartTimesTableData();
			data.setTimes(dataList.get(0).getTimes()+1);
			data.updateAll("pkgName = ?", pkgName);
		}else{
			Log.d("base", "AppStartTimesDataController  first insert ");
			
			// The first start for a package creates its row with a count of 1.
			final AppStartTimesTableData info = new AppStartTimesTableData();
			info.setPkgName(pkgName);
			info.setTimes(1);
			info.save();
		}
		return ;
	}
	
	
	public int getStartTimes(String pkgName)
	{
		// Reads the count from the first matching row and returns 0 when the package has never
		// been recorded.
		List<AppStartTimesTableData>  dataList= DataSupport.where("pkgName = ?", pkgName).find(AppStartTimesTableData.class);

		if (dataList != null && dataList.size() > 0) {
			final int size = dataList.get(0).getTimes();
			Log.d("base", "getAppStartTimes  count: " + size);
			return size;
		} else {
			Log.d("base", "getAppStartTimes  count:0 ");

			return 0;
		}
	}
	public HashMap<String, Integer> getStartTimesMap(){
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		final List<AppStartTimesTableData>  dataList = DataSupport.findAll(AppStartTimesTableData.class);
		for(AppStartTimesTableData d:dataList)
			map.put(d.getPkgName(), d.getTimes());
		Log.d("app", "getAllAppStartTimesMap  size:" + map.size());
		
		return map;
	}
}
