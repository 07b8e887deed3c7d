package com.selsarix.x.framework.utils;

import com.selsarix.x.framework.utils.Storage.SDevice;

public interface StorageListener {
	void onStorageMounted(SDevice device);

	void onStorageRemoved(SDevice device);
}
