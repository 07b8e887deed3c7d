/*
 * Cursor mapper that copies every row of a query result into the caller's list as a
 * column-name-to-value map.
 */
package com.obbetia.logsdk.dispatch;

import android.database.Cursor;

import com.obbetia.logsdk.util.CursorMapper;

import java.util.HashMap;
import java.util.List;

class RowCollector implements CursorMapper{
    final SqliteLogStore store;
    final List result;

    RowCollector(SqliteLogStore store, List result) {
        super();
        this.store = store;
        this.result = result;
    }

    public Object mapRow(Cursor cursor, Object paramObject) {
        // Starts at the first row, so an empty cursor adds nothing and leaves the list unchanged.
        boolean hasNext = cursor.moveToFirst();
        while(hasNext){
            HashMap hm = new HashMap();
            for(int ii = 0; ii < cursor.getColumnCount();ii++){
                // Cursor type codes are 0 null (the column is left out of the map), 1 integer, 2
                // float and 3 string. Values are stored as strings, so an integer 1500 becomes
                // "1500".
                switch(cursor.getType(ii)){
                case 0:
                    break;
                case 1:
                    hm.put(cursor.getColumnName(ii), Long.toString(cursor.getLong(ii)));
                    break;
                case 2:
                    hm.put(cursor.getColumnName(ii), Float.toString(cursor.getFloat(ii)));
                    break;
                case 3:
                    hm.put(cursor.getColumnName(ii), cursor.getString(ii));
                    break;
                default:
                    hm.put(cursor.getColumnName(ii), cursor.getString(ii));
                }
            }
            this.result.add(hm);
            hasNext = cursor.moveToNext();
        }
        // The rows reach the caller through the shared list, not through this return value.
        return null;
    }
}
