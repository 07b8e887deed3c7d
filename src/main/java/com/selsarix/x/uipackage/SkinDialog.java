/*
 * Dialog that sets up the shared SkinManager, with its saved skin, when constructed.
 */
package com.selsarix.x.uipackage;

import android.app.Dialog;
import android.content.Context;

public class SkinDialog extends Dialog {

	public SkinDialog(Context context) {
		super(context);
		SkinManager.getInstance().init(context, "");
	}
}
