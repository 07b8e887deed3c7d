package com.selsarix.x.uipackage.dialog;

/**
 * Told the APK path when the user chooses to install it from the InstallDialog.
 */
public interface InstallDialogListener {
	void onApkFileReady(String apkPath);
}
