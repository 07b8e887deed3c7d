package com.obbetia.webSDK.webservice.base;

import java.util.List;

public class ResultList<T> {
	public String flag;
	public List<T> result;
}
