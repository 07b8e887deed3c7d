/*
 * Callback that maps the current Cursor row, with a caller-supplied param, to one object.
 */
package com.obbetia.logsdk.util;

import android.database.Cursor;

public interface CursorMapper {
    Object mapRow(Cursor cursor, Object param);
}
