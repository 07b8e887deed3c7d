package com.selsarix.x.uipackage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows an upgrade message and, when an APK is ready, an install button that hands its path to
 * the listener. Shown from a service too, so there it is a system alert window.
 */
public class InstallDialog extends Dialog implements View.OnClickListener {
	TextView messageView;
	Button installButton;
	String apkPath = "";
	InstallDialogListener listener = null;

	public InstallDialog(Context context) {
		super(context);
		if (!(context instanceof Activity)) {
			getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		messageView = new TextView(context);
		installButton = new Button(context);
		installButton.setText("安装");
		installButton.setOnClickListener(this);
		installButton.setVisibility(View.GONE);
		layout.addView(messageView);
		layout.addView(installButton);
		setContentView(layout);
	}

	public void setInstallListener(InstallDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * An empty path shows the message alone.
	 */
	public void setContent(String message, String apkPath) {
		this.apkPath = apkPath == null ? "" : apkPath;
		messageView.setText(message);
		installButton.setVisibility(this.apkPath.equals("") ? View.GONE : View.VISIBLE);
		if (installButton.getVisibility() == View.VISIBLE) {
			installButton.requestFocus();
		}
	}

	@Override
	public void onClick(View view) {
		dismiss();
		if (listener != null) {
			listener.onApkFileReady(apkPath);
		}
	}
}
