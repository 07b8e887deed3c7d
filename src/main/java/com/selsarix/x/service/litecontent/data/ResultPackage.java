package com.selsarix.x.service.litecontent.data;

import com.selsarix.x.framework.data.JObject;

/**
 * Common result header: by default error_code is 0 and error_msg is "success".
 */
public class ResultPackage extends JObject
{
	public int error_code = 0;
	public String error_msg = "success";
}
