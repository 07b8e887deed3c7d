package com.selsarix.x.service.litepm;

/**
 * Told by InstalledCheckerThread when the system installer screen comes to the top and when it
 * leaves.
 */
public interface PackageInstallerObserver {
	public void onPackageInstallerAppear();
	public void onPackageInstallerDisappear();
}
