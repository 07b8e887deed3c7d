package com.selsarix.x.framework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selsarix.x.framework.app.SelsarixApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Package manager and connectivity look-ups. A package that is not installed gives null, 0 or
 * false rather than an exception.
 */
public class MetaDataUtil {

	/**
	 * The value of one meta-data entry of the package's application, as the manifest types it
	 * (String, Boolean, Integer), or null.
	 */
	public static Object getMetaData(Context context, String packageName, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getComponentEnabledSetting(Context context, ComponentName name) {
		return context.getPackageManager().getComponentEnabledSetting(name);
	}

	public static void setComponentEnabledSetting(Context context, ComponentName name, int state) {
		context.getPackageManager().setComponentEnabledSetting(name, state,
				PackageManager.DONT_KILL_APP);
	}

	public static long getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * The application label of an installed package, or "" when it is not installed.
	 */
	public static String getAppName(String packageName) {
		PackageManager pm = SelsarixApplication.getContext().getPackageManager();
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	/**
	 * Network work (the splash download) is enabled while the network is connected.
	 */
	public static boolean isEnabled(Context context) {
		return isNetworkConnected(context);
	}

	/**
	 * The throwable's full stack trace, causes included.
	 */
	public static String exceptionToString(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public static String getExceptionInfo(Throwable e) {
		return exceptionToString(e);
	}
}
