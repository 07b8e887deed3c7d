// Stand-in for the vendor SkySDK (not served): maps a query's cursor to a result.
package com.obbetia.framework.skysdk.android;

import android.database.Cursor;

public interface CursorHandler {
	Object handle(Cursor cursor, Object extra);
}
