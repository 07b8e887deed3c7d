package com.selsarix.x.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.selsarix.x.framework.app.SelsarixApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes the app can write to: internal storage (the app's files folder) and each
 * external volume, whose mount point is the volume root above its Android/data folder.
 */
public class Storage {

	/**
	 * One external storage volume.
	 */
	public static class SDevice {
		public enum MEDIA_TYPE {
			SDCARD, USB
		}

		final String mountPoint;
		final MEDIA_TYPE mediaType;

		SDevice(String mountPoint, MEDIA_TYPE mediaType) {
			this.mountPoint = mountPoint;
			this.mediaType = mediaType;
		}

		public String getMountPoint() {
			return mountPoint;
		}

		public MEDIA_TYPE getMediaType() {
			return mediaType;
		}
	}

	/** Space left free on a volume after a download: 50 MB. */
	static final long MIN_FREE_SPACE = 50 * 1024 * 1024L;

	static final List<StorageListener> listeners = new ArrayList<StorageListener>();

	/**
	 * The primary external volume counts as the SD card, the others as USB devices.
	 */
	public static List<SDevice> getDevices() {
		List<SDevice> devices = new ArrayList<SDevice>();
		File[] dirs = SelsarixApplication.getContext().getExternalFilesDirs(null);
		for (int i = 0; i < dirs.length; i++) {
			if (dirs[i] != null) {
				String path = dirs[i].getAbsolutePath();
				int end = path.indexOf("/Android/data/");
				devices.add(new SDevice(end < 0 ? path : path.substring(0, end),
						i == 0 ? SDevice.MEDIA_TYPE.SDCARD : SDevice.MEDIA_TYPE.USB));
			}
		}
		return devices;
	}

	public static List<SDevice> getMountedDevices() {
		List<SDevice> mounted = new ArrayList<SDevice>();
		for (SDevice device : getDevices()) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(
					device.getMountPoint())))) {
				mounted.add(device);
			}
		}
		return mounted;
	}

	public static long getMinFreeSpace() {
		return MIN_FREE_SPACE;
	}

	public static long getFreeSpace(SDevice device, boolean all) {
		return getFreeSpace(device.getMountPoint(), all);
	}

	/**
	 * Free bytes on the volume holding the path: with all, the space reserved for the system
	 * counts too.
	 */
	public static long getFreeSpace(String path, boolean all) {
		File file = existingParent(path);
		return all ? file.getFreeSpace() : file.getUsableSpace();
	}

	public static long getAvailableSize(String path, boolean all) {
		return getFreeSpace(path, all);
	}

	public static long getCapacity(SDevice device, boolean all) {
		return new File(device.getMountPoint()).getTotalSpace();
	}

	/**
	 * A folder on the SD card, or null when there is none.
	 */
	public static String getSdcardPath(String sub) {
		for (SDevice device : getDevices()) {
			if (device.getMediaType() == SDevice.MEDIA_TYPE.SDCARD) {
				return getDevicePath(device, sub);
			}
		}
		return null;
	}

	public static String getInternalPath(String sub) {
		return new File(SelsarixApplication.getContext().getFilesDir(), sub).getAbsolutePath() + "/";
	}

	public static String getDevicePath(SDevice device, String sub) {
		return new File(device.getMountPoint(), sub).getAbsolutePath() + "/";
	}

	/**
	 * True when the free space stays above the minimum and the folder exists or can be made.
	 */
	public static boolean hasEnoughSpace(String path, long minFree, long free) {
		if (path == null || free <= minFree) {
			return false;
		}
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * Frees space by emptying the app's cache folder.
	 */
	public static void clean() {
		File[] files = SelsarixApplication.getContext().getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				FileUtils.delete(file);
			}
		}
	}

	/**
	 * The first listener registers the media mount and removal broadcasts.
	 */
	public static void addListener(StorageListener listener) {
		synchronized (listeners) {
			if (listeners.isEmpty()) {
				IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
				filter.addAction(Intent.ACTION_MEDIA_REMOVED);
				filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
				filter.addDataScheme("file");
				SelsarixApplication.getContext().registerReceiver(new MediaReceiver(), filter);
			}
			listeners.add(listener);
		}
	}

	static File existingParent(String path) {
		File file = new File(path);
		while (!file.exists() && file.getParentFile() != null) {
			file = file.getParentFile();
		}
		return file;
	}

	static class MediaReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			SDevice device = new SDevice(intent.getData().getPath(), SDevice.MEDIA_TYPE.USB);
			boolean mounted = Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction());
			synchronized (listeners) {
				for (StorageListener l : listeners) {
					if (mounted) {
						l.onStorageMounted(device);
					} else {
						l.onStorageRemoved(device);
					}
				}
			}
		}
	}
}
