package com.selsarix.x.app.base.util;

import com.selsarix.x.app.common.util.NetworkChecker;

public class ConditionChecker {

	public static boolean check(Runnable offline) {
		return NetworkChecker.check(offline);
	}
}
