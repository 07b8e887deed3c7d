package com.selsarix.x.app.common.util;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.MetaDataUtil;

public class NetworkChecker {

	/**
	 * True while the network is connected; else runs the offline task (a toast) and gives false.
	 */
	public static boolean check(Runnable offline) {
		if (MetaDataUtil.isNetworkConnected(SelsarixApplication.getContext())) {
			return true;
		}
		offline.run();
		return false;
	}
}
