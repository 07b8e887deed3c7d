package com.obbetia.webSDK.webservice.device;

/**
 * What a TV tells the web services about itself: mac address, screen size, model and SDK level.
 */
public class CamellisTVInfoDomain {
	String mac = "";
	String width = "";
	String height = "";
	String model = "";
	String sdk = "";

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}
}
