package com.selsarix.x.service.litepm;

import com.selsarix.x.framework.utils.PMUtils;

/**
 * Told once when PkgManager.move or PkgManager.clearCache has finished with a package.
 */
public interface AppChangeListener {
	public void onMoveFinished(String packageName, PMUtils.PackageMoveLocation location, boolean success);
	public void onResultReceived(String packageName, boolean succeeded);
}
