/*
 * Receives the broadcast intent when a package is installed or removed.
 */
package com.selsarix.x.framework.app;

import android.content.Intent;

public interface PackageEventListener {
	void onPackageAdded(Intent intent);
	void onPackageRemoved(Intent intent);
}
