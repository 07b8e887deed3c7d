// Stand-in for the vendor SkySDK push client (not served): registers the app with the device's push
// service, which answers by broadcast with a result code (1: registered) and the registration id.
package com.obbetia.framework.skysdk.push;

import android.content.Context;
import android.content.Intent;

import com.obbetia.framework.skysdk.util.MD5;

public class PushRegistration {
	public static void register(Context context, String appId, String appToken) {
		Intent intent = new Intent("com.selsarix.push.BC.REG");
		intent.setPackage(context.getPackageName());
		intent.putExtra("REGID_RESULT_KEY", 1);
		intent.putExtra("REGID_RESULT_REGID_KEY", MD5.hexdigest(context.getPackageName() + "|" + appId + "|" + appToken));
		context.sendBroadcast(intent);
	}
}
