package com.selsarix.x.service.liteplayer.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.liteplayer.LitePlayerKernelService;
import com.selsarix.x.stubs.player.StandInPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The relay as the player app and a client in other processes use it: every call and event goes
 * through the proxies and stubs (transaction codes) to the stand-in player app.
 */
@RunWith(HallTestRunner.class)
public class LitePlayerRelayTest {
	final StandInPlayer standIn = new StandInPlayer(60000);
	LitePlayerKernelService controller;
	LitePlayer player;

	@Before
	public void setUp() throws Exception {
		// built as InitServicesTask does; the player app is started by its action
		controller = new LitePlayerKernelService(HallHost.start());
		HallHost.otherApps.put(StandInPlayer.ACTION,
				() -> standIn.attach(new LitePlayerKernelProxyServiceProxy(controller)));
		player = new LitePlayerProxy(controller.getPlayer().asBinder());
	}

	/** prepare starts the player app and blocks until it attaches: run off the main looper. */
	void prepare(String name) throws Exception {
		final ReadyInfo info = new ReadyInfo();
		info.name = name;
		final AtomicBoolean done = new AtomicBoolean();
		new Thread(() -> {
			try {
				player.prepare(info);
				done.set(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		assertTrue("the player app attached", HallHost.idleUntil(() -> done.get(), 5000));
		assertTrue(player.open(new VideoSourceInfo(), "from=test"));
	}

	@Test
	public void clientCallsGoThroughTheRelayToThePlayerApp() throws Exception {
		assertFalse("no player app yet", player.open(new VideoSourceInfo(), "from=test"));
		assertEquals(0, player.getDuration());
		prepare("movie");
		assertEquals("movie", standIn.readyName);
		assertEquals("from=test", standIn.params);
		assertTrue(player.isPrepared());
		assertEquals(60000, player.getDuration());
		assertEquals(0, player.getPosition());
	}

	@Test
	public void kernelEventsReachTheRegisteredListener() throws Exception {
		final List<String> events = new Vector<String>();
		controller.getKernel().addListener(new ListenerProxy(new LitePlayerListenerStub() {
			public void onPosition(int position) { events.add("position " + position); }
			public void onNamedValue(String name, int value) { events.add(name); }
			public void onResume() { events.add("resume"); }
			public void onStart() { events.add("start"); }
			public void onStop() { events.add("stop"); }
			public void onClear() { events.add("clear"); }
			public void onIndex(int index) { events.add("index"); }
			public void onReset() { events.add("reset"); }
			public boolean onRange(int first, int second) { return false; }
			public boolean onRangeIndex(int first, int second) { return false; }
		}));
		prepare("movie");
		player.play();
		player.seek(5000);
		player.pause();
		player.play();
		player.stop();
		assertEquals("[{\"stability\":0}, start, position 5000, clear, resume, stop]", events.toString());
	}

	@Test
	public void controllerPlaysPausesSeeksAndStops() throws Exception {
		prepare("movie");
		player.play();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		assertTrue(player.isPlaying());
		assertEquals(2000, player.getPosition());
		player.pause();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		assertFalse(player.isPlaying());
		assertEquals(2000, player.getPosition());
		player.seek(59000);
		player.play();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		assertTrue(player.isCompleted());
		assertFalse(player.isPlaying());
		player.stop();
		assertEquals(0, player.getPosition());
	}
}
