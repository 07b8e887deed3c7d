package com.obbetia.webSDK.webservice.weather.service;

import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.weather.domain.WeatherDomain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather web service of an entry point.
 */
public class WeatherService extends BaseService {
	public WeatherService(String entryPoint) {
		super(entryPoint, "weather", "Weather");
	}

	/**
	 * The forecast of a city, one item a day from today; null when the call fails.
	 */
	public List<WeatherDomain> getWeather(String city) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("city", city);
		return SkyJSONUtil.getInstance().parseArray(this.callFunc("getWeather", map).toString(), WeatherDomain.class);
	}
}
