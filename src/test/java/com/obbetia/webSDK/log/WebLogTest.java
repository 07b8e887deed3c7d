package com.obbetia.webSDK.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obbetia.logsdk.dispatch.SqliteLogStore;
import com.selsarix.x.host.HallTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Log records built by LogAPIForSubmitter, handled by LogModuleHandle for a TV, with the app's log
 * store (started by the app) behind ILogSdk and the submitted records kept in a list.
 */
@RunWith(HallTestRunner.class)
public class WebLogTest {
	private static final String SEP = String.valueOf((char) 5);
	private final List<String[]> logged = new ArrayList<String[]>();
	private final ILogSdk sdk = new ILogSdk() {
		public void log(String name, String value) {
			logged.add(new String[] { name, value });
		}

		public void createTable(String tableName, String fields) {
			SqliteLogStore.getInstance().createTable(tableName, fields);
		}

		public List<HashMap<String, Object>> query(String sql) {
			return SqliteLogStore.getInstance().query(sql);
		}

		public void insert(String tableName, String[] values) {
			SqliteLogStore.getInstance().insert(tableName, values);
		}

		public void exec(String sql) {
			SqliteLogStore.getInstance().execSql(sql);
		}
	};

	/** The names of what was submitted since the last call. */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (String[] record : logged) {
			names.add(record[0]);
		}
		return names;
	}

	/** Each record gets its own millisecond, the key of the video table. */
	private void handle(LogModuleHandle handle, String record) throws InterruptedException {
		Thread.sleep(3);
		handle.handleData(record);
	}

	@Test
	public void recordsAreFormattedStoredAndReadBack() throws Exception {
		LogAPIForSubmitter api = LogAPIForSubmitter.getInstance();
		LogModuleHandle handle = LogModuleHandle.getInstance("tv-1", sdk, DeviceType.TV);
		LogAPIForPush.systemversion = "V9";

		handle(handle, api.SearchLog("home", "apollo", "m1"));
		String[] search = logged.get(0)[1].split(SEP);
		assertEquals(Arrays.asList("Search", "home", "apollo", "m1", "tv-1"),
				Arrays.asList(logged.get(0)[0], search[0], search[1], search[2], search[4]));
		handle(handle, api.VideoErrorRecordLog("m1", "Apollo", "p1", "x", "E42", "0"));
		assertTrue(logged.get(1)[1].startsWith("V9" + SEP + "m1" + SEP));

		logged.clear();
		handle(handle, api.VideoPlayActionLog("m1", "Apollo", "p1", LogConstants.VideoModuleAction.Start, 0));
		handle(handle, api.VideoPlayActionLog("m1", "Apollo", "p1", LogConstants.VideoModuleAction.Pause, 40));
		assertEquals(2, sdk.query("select * from video_play_action").size());
		handle(handle, api.VideoPlayActionLog("m1", "Apollo", "p1", LogConstants.VideoModuleAction.Stop, 90));
		assertEquals(Arrays.asList("VideoPlayAction", "VideoPlayAction", "VideoPlayAction", "VideoPlayTimelong"), names());
		assertEquals("Stop", logged.get(2)[1].split(SEP)[3]);
		assertEquals(0, sdk.query("select * from video_play_action").size());

		logged.clear();
		handle(handle, api.SignalSourceChooseLog("HDMI1"));
		handle(handle, api.TVActionLog("switch", "5", LogConstants.VideoModuleAction.Start));
		handle(handle, api.SignalSourceChooseLog("ATV"));
		assertEquals(Arrays.asList("ModuleAction", "ModuleAction", "TVTimelong"), names());
		String[] timelong = logged.get(2)[1].split(SEP);
		assertEquals(Arrays.asList("switch", "5", "tv-1"), Arrays.asList(timelong[0], timelong[1], timelong[6]));
		assertTrue(Long.parseLong(timelong[4]) > 0);
	}
}
