package com.obbetia.webSDK.webservice.weather.domain;

/**
 * The weather of one city on one day (temperatures in degrees Celsius).
 */
public class WeatherDomain {
	public String city;
	public String date;
	public String weather;
	public int high;
	public int low;
}
