// Stand-in for Umeng analytics (com.umeng.analytics.b, not served): records each call the log SDK
// makes instead of sending it to Umeng's servers.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {
	/** One line a call: "event <id> <attributes>", "pageStart <name>", "resume" and so on. */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	public static boolean debug;

	public static void a(boolean debugMode) {
		debug = debugMode;
	}

	public static void c(Context context) {
		calls.add("init");
	}

	public static void a(String page) {
		calls.add("pageStart " + page);
	}

	public static void b(String page) {
		calls.add("pageEnd " + page);
	}

	public static void a(Context context) {
		calls.add("resume");
	}

	public static void b(Context context) {
		calls.add("pause");
	}

	public static void a(Context context, String eventId, HashMap<String, String> attributes) {
		calls.add("event " + eventId + " " + attributes);
	}

	public static void a(Context context, String eventId) {
		calls.add("event " + eventId);
	}
}
