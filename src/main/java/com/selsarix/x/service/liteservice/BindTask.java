/*
 * Runnable that binds LiteEntryConnection.instance using the stored context and that context's own
 * package name.
 */
package com.selsarix.x.service.liteservice;

import android.content.Context;

final class BindTask implements Runnable {
	final Context context;
 
	BindTask(Context paramContext) {
		context = paramContext;
	}

	@Override
	public void run() {
		LiteEntryConnection.instance.bind(context, context.getPackageName());
	}
}
