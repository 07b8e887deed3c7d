/*
 * Stand-in for the outside player app (the one the app starts by action
 * com.selsarix.x.service.player): not a media player. Once started it attaches to the app's player
 * controller as that app does (setKernel with its kernel, setKernelPlayer with its player); the
 * host hands it the controller. It plays a silent clip of the given length: the position runs with
 * the clock while it plays, and its kernel sends start, resume, position and stop to the listeners
 * registered on it, and names the source it opened and a pause to them.
 */
package com.selsarix.x.stubs.player;

import android.os.RemoteException;
import android.os.SystemClock;

import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelStub;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerListener;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerStub;
import com.selsarix.x.service.liteplayer.aidl.PlayerKernelInfo;
import com.selsarix.x.service.liteplayer.aidl.ReadyInfo;
import com.selsarix.x.service.liteplayer.aidl.VideoSourceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class StandInPlayer extends LitePlayerStub {

	/** The action the app starts the player app with. */
	public static final String ACTION = "com.selsarix.x.service.player";

	final int length;
	final Vector<LitePlayerListener> listeners = new Vector<LitePlayerListener>();
	final Map<String, String> options = new HashMap<String, String>();
	public VideoSourceInfo source;
	public String params;
	public String readyName;
	boolean prepared;
	boolean playing;
	boolean paused;
	int position;
	long since;

	final LitePlayerKernelStub kernel = new LitePlayerKernelStub() {
		@Override
		public void addListener(LitePlayerListener l) {
			listeners.add(l);
		}

		@Override
		public void removeListener(LitePlayerListener l) {
			for (LitePlayerListener each : listeners) {
				if (each.asBinder() == l.asBinder()) {
					listeners.remove(each);
					break;
				}
			}
		}
	};

	/** A player of a clip length milliseconds long. */
	public StandInPlayer(int length) {
		this.length = length;
	}

	/** What the player app does once started: hands its kernel and player to the controller. */
	public void attach(LitePlayerKernelProxyService controller) {
		try {
			controller.setKernel(kernel);
			controller.setKernelPlayer(this, new PlayerKernelInfo());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The event's code on the listener interface: 1 position, 2 the source opened (its JSON text,
	 * type 0), 3 resume, 4 start, 5 stop, 6 clear (paused).
	 */
	void send(int event, int value) {
		for (LitePlayerListener l : listeners.toArray(new LitePlayerListener[0])) {
			try {
				if (event == 1) l.onPosition(value);
				else if (event == 2) l.onNamedValue(source.toJSONString(), value);
				else if (event == 3) l.onResume();
				else if (event == 4) l.onStart();
				else if (event == 6) l.onClear();
				else l.onStop();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setOption(String key, String value) {
		options.put(key, value);
	}

	@Override
	public synchronized int getPosition() {
		if (playing) {
			long now = SystemClock.uptimeMillis();
			position = (int) Math.min(length, position + now - since);
			since = now;
		}
		return position;
	}

	@Override
	public int getDuration() {
		return source != null ? length : 0;
	}

	@Override
	public synchronized void prepare(ReadyInfo info) {
		readyName = info.name;
		prepared = true;
	}

	@Override
	public boolean isPlaying() {
		return playing && !isCompleted();
	}

	@Override
	public boolean isPrepared() {
		return prepared;
	}

	@Override
	public boolean isBuffering() {
		return false;
	}

	@Override
	public boolean isSupported(int type) {
		return true;
	}

	@Override
	public boolean open(VideoSourceInfo source, String params) {
		boolean opened;
		synchronized (this) {
			this.source = source;
			this.params = params;
			playing = paused = false;
			position = 0;
			opened = prepared && source != null;
		}
		if (opened) send(2, 0);
		return opened;
	}

	@Override
	public boolean isCompleted() {
		return source != null && getPosition() >= length;
	}

	@Override
	public void play() {
		synchronized (this) {
			if (source == null || playing) return;
			playing = true;
			since = SystemClock.uptimeMillis();
		}
		send(paused ? 3 : 4, 0);
		paused = false;
	}

	@Override
	public void pause() {
		synchronized (this) {
			if (!playing) return;
			getPosition();
			playing = false;
			paused = true;
		}
		send(6, 0);
	}

	@Override
	public void seek(int to) {
		synchronized (this) {
			if (source == null) return;
			position = Math.max(0, Math.min(length, to));
			since = SystemClock.uptimeMillis();
		}
		send(1, position);
	}

	@Override
	public void stop() {
		synchronized (this) {
			playing = paused = false;
			position = 0;
		}
		send(5, 0);
	}
}
