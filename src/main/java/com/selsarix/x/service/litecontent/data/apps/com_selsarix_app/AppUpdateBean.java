/*
 * Wraps an AppStoreUpdateBean so it can be handled as a JObject; the no-argument constructor
 * leaves bean null.
 */
package com.selsarix.x.service.litecontent.data.apps.com_selsarix_app;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreUpdateBean;

public class AppUpdateBean extends JObject {
	
    public static final Parcelable.Creator<AppUpdateBean> CREATOR = createCREATOR(AppUpdateBean.class, null);
	public AppUpdateBean(){}
	/**
	 * Stores the given reference as it is, so a null argument leaves bean null.
	 */
	public AppUpdateBean(AppStoreUpdateBean b){
		bean = b;
	}
	
	public AppStoreUpdateBean bean = null;
}
