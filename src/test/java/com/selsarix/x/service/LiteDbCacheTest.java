package com.selsarix.x.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.litecache.data.common.CacheListener;
import com.selsarix.x.service.litecache.data.common.LiteCacheObject;
import com.selsarix.x.service.litecache.data.common.LockListener;
import com.selsarix.x.service.litedb.LiteDbService;
import com.selsarix.x.service.litedb.aidl.ILiteDBService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The db and the cache reach the config and db services through ServiceProvider: off the main thread. */
@RunWith(HallTestRunner.class)
public class LiteDbCacheTest {

	@Test
	public void dbCreatesInsertsSelectsUpdatesDeletesAndUpgradesTables() throws Exception {
		final Application app = HallHost.start();
		final List<Object> out = new CopyOnWriteArrayList<Object>();
		SelsarixApplication.post(() -> {
			ILiteDBService db = new LiteDbService(app);
			List<String> columns = List.of("name", "times");
			out.add(db.createTable("tb_test", "{\"name\":\"TEXT\",\"times\":\"INTEGER\"}", 1));
			db.insertRow("tb_test", "{\"name\":\"a\",\"times\":\"1\"}");
			db.insertRow("tb_test", "{\"name\":\"b\",\"times\":\"2\"}");
			db.updateRows("tb_test", "{\"times\":\"5\"}", "name = ?", List.of("a"));
			db.deleteRows("tb_test", "name = ?", List.of("b"));
			out.add(db.createTable("tb_test", "{\"name\":\"TEXT\",\"times\":\"INTEGER\"}", 1));
			out.add(db.createTable("tb_test", "{\"name\":\"TEXT\",\"times\":\"INTEGER\",\"day\":\"TEXT\"}", 2));
			try {
				out.add(db.selectRows("tb_test", List.of("name", "times", "day"), "", List.of(), null, null, null));
			} catch (Exception e) {
				out.add(e);
			}
		});
		assertTrue(out.toString(), HallHost.idleUntil(() -> out.size() == 4, 10000));
		assertEquals(List.of(true, false, true, List.of("{\"name\":\"a\",\"times\":\"5\"}")), out);
	}

	@Test
	public void cacheStoresAUrlInAFileAndLocksItForOneHolderAtATime() throws Exception {
		HallHost.start();
		final String url = "http://127.0.0.1:18080/files/hall-2.apk";
		final List<Object> out = new CopyOnWriteArrayList<Object>();
		final LockListener locks = new LockListener() {
			public void onLockResult(LiteCacheObject object, boolean locked, String file) {
				out.add(locked);
				out.add(file);
			}
		};
		new LiteCacheObject("http://127.0.0.1:18080/files/never-cached.apk").lock(locks);
		assertTrue(out.toString(), HallHost.idleUntil(() -> out.size() == 2, 10000));
		assertEquals(List.of(false, ""), out);
		out.clear();
		SelsarixApplication.post(() -> {
			ServiceProvider.getCacheService();
			LiteCacheObject.cache(url, new CacheListener() {
				public void onCacheResult(boolean cached, LiteCacheObject object) {
					out.add(cached);
					out.add(object);
				}
			});
		});
		assertTrue(out.toString(), HallHost.idleUntil(() -> out.size() == 2, 10000));
		assertEquals(true, out.get(0));
		LiteCacheObject first = (LiteCacheObject) out.get(1);
		LiteCacheObject second = (LiteCacheObject) first.clone();
		out.clear();
		first.lock(locks);
		assertTrue(out.toString(), HallHost.idleUntil(() -> out.size() == 2, 5000));
		second.lock(locks);
		Thread.sleep(200);
		assertEquals(2, out.size());
		SelsarixApplication.post(first::unlock); // a service call: off the main thread
		assertTrue(out.toString(), HallHost.idleUntil(() -> out.size() == 4, 5000));
		assertEquals(true, out.get(2));
		assertEquals(out.get(1), out.get(3));
		assertEquals("stand-in file hall-2.apk\n", new String(Files.readAllBytes(Paths.get((String) out.get(1))), "UTF-8"));
	}
}
