/*
 * Base class that maps a subclass's declared fields onto a table served by the remote database
 * service. Constructing the first instance for a table name builds a column-to-type map from the
 * fields, sends it as JSON to createTable, and caches the name process-wide so that later
 * instances skip that call. insert and update send the current field values as a JSON map of name
 * to string. select asks for every field as a column and rebuilds one new subclass instance per
 * returned JSON row by parsing each string back to its field type. Subclasses need a no-argument
 * constructor, since select creates rows through newInstance.
 */
package com.selsarix.x.service.litedb.data.support;

import android.os.RemoteException;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selsarix.x.service.ServiceProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class LiteDBRecord {
    private static final String TAG = "LiteDBSupport";
    private String name = null;
    /**
     * Only the runtime subclass's own fields; fields inherited from intermediate superclasses are
     * not columns.
     */
    private Field[] fields = null;

    /**
     * Table names already created in this process, guarded by synchronizing on the list itself.
     */
    private static final List<String> CREATED_TABLE = new ArrayList<String>();

    /**
     * 本地数据库表操作的基类,
     * 
     * @param table
     *            表名
     * @param version
     *            版本号
     */
    public LiteDBRecord(String table, int version) {
        name = table;
        // The order of fields from getDeclaredFields sets the column order, since the map below
        // keeps insertion order.
        fields = getClass().getDeclaredFields();
        synchronized (CREATED_TABLE) {
            if (!CREATED_TABLE.contains(table)) {
                LinkedHashMap<String, String> columnsAndTypes = new LinkedHashMap<String, String>();
                for (Field f : fields) {
                    f.setAccessible(true);
                    String name = f.getName();
                    // Class.toString gives "class java.lang.String" for the String type but just
                    // "long", "int" and so on for primitives, which is what the comparisons below
                    // match.
                    String type = f.getType().toString();
                    Log.d("table", type + "  " + name);
                    try {
                        // Fields of any other type get no column here; for example, a field long
                        // id becomes id LONG and boolean done becomes done TEXT.
                        if (type.equals("class java.lang.String")) {
                            columnsAndTypes.put(name, "TEXT");
                        } else if (type.equals("long")) {
                            columnsAndTypes.put(name, "LONG");
                        } else if (type.equals("double")) {
                            columnsAndTypes.put(name, "REAL");
                        } else if (type.equals("int")) {
                            columnsAndTypes.put(name, "INTEGER");
                        } else if (type.equals("float")) {
                            columnsAndTypes.put(name, "REAL");
                        } else if (type.equals("boolean")) {
                            columnsAndTypes.put(name, "TEXT");
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                }
                try {
                    ServiceProvider.getDbService().createTable(table, JSONObject.toJSONString(columnsAndTypes), version);
                    // The name is recorded once createTable returns without throwing, whatever
                    // flag it returns, so version is only sent for the first instance of each
                    // table name in the process.
                    CREATED_TABLE.add(table);
                } catch (Exception e) {
                    throw e;
                }
            }
        }
    }

    public void insert() {
    	// Sets the calling thread's context class loader to the one that loaded the subclass; it
    	// stays set after the call returns.
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            ServiceProvider.getDbService().insertRow(name, JSONObject.toJSONString(getFVMap()));
        } catch (Exception e) {
            throw e;
        }
    }

    public void updateAll() {
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        update("");
    }

    /**
     * where and args are passed through as the service's clause and its selection values, and a
     * null varargs array is sent as an empty list.
     */
    public void update(String where, String... args) {
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        List<String> arguments = new ArrayList<String>();
        if (args != null) {
            for (String arg : args) {
                arguments.add(arg);
            }
        }
        // Sends every field of this instance as the new values, not only the changed ones.
        ServiceProvider.getDbService()
                .updateRows(name, JSONObject.toJSONString(getFVMap()), where, arguments);
    }

    public void deleteAll() {
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        delete("");
    }

    public void delete(String where, String... args) {
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        List<String> arguments = new ArrayList<String>();
        if (args != null) {
            for (String arg : args) {
                arguments.add(arg);
            }
        }
        ServiceProvider.getDbService().deleteRows(name, where, arguments);
    }

    public List<LiteDBRecord> selectAll() {
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        // Empty strings for group by, having, order by and where, and no selection values.
        return select("", "", "", "");
    }

    public List<LiteDBRecord> select(String groupby, String having, String orderby, String where, String... args) {
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        List<String> arguments = new ArrayList<String>();
        if (args != null) {
            for (String arg : args) {
                arguments.add(arg);
            }
        }

        List<LiteDBRecord> result = new ArrayList<LiteDBRecord>();

        List<String> columns = new ArrayList<String>();
        for (Field f : fields) {
            columns.add(f.getName());
        }

        long start = System.currentTimeMillis();
        try {
            List<String> tempResult = ServiceProvider.getDbService().selectRows(name, columns, where, arguments,
                    groupby, having, orderby);
            long end = System.currentTimeMillis();
            Log.d(TAG, "select1 cost:" + (end - start));
            if (tempResult.size() > 0) {
            	for (String i : tempResult) {
                    // Each row is a JSON object keyed by column name, and its values are expected
                    // as strings, since each is cast to String below.
                    LinkedHashMap map = JSONObject.parseObject(i, LinkedHashMap.class);
                    long t1 = System.currentTimeMillis();
                    // newInstance also runs this class's constructor, which finds the table cached
                    // and does not call createTable again.
                    LiteDBRecord ins = (LiteDBRecord) getClass().newInstance();
                    for (Field f : fields) {
                        String type = f.getType().toString();
                        String value = (String) map.get(f.getName());
                        if (type.equals("class java.lang.String")) {
                            f.set(ins, value);
                        } else if (type.equals("long")) {
                            // For example, "42" becomes 42, while a missing or non-numeric value
                            // throws NumberFormatException out of select.
                            long v = Long.valueOf(value);
                            f.set(ins, v);
                        } else if (type.equals("double")) {
                            double v = Double.valueOf(value);
                            f.set(ins, v);
                        } else if (type.equals("int")) {
                            int v = Integer.valueOf(value);
                            f.set(ins, v);
                        } else if (type.equals("float")) {
                            float v = Float.valueOf(value);
                            f.set(ins, v);
                        } else if (type.equals("boolean")) {
                            // Any value other than "true" in any case, including null, gives
                            // false.
                            boolean v = Boolean.valueOf(value);
                            f.set(ins, v);
                        }
                    }
                    long t2 = System.currentTimeMillis();
                    Log.d(TAG, "selectXX cost:" + (t2 - t1));
                    result.add(ins);
                }
                long end2 = System.currentTimeMillis();
                Log.d(TAG, "select2 cost:" + (end2 - end));
			} 	
        } catch (RemoteException | InstantiationException | IllegalAccessException e) {
            // Failures to instantiate rows or set their fields leave as unchecked exceptions, as
            // does a RemoteException.
            throw sneakyThrow(e);
        }

        return result;
    }

    private LinkedHashMap<String, String> getFVMap() {
        LinkedHashMap<String, String> fv = new LinkedHashMap<String, String>();
        try {
            for (Field f : fields) {
                // String.valueOf turns null into "null" and true into "true"; select parses these
                // strings back by field type.
                fv.put(f.getName(), String.valueOf(f.get(this)));
            }
        } catch (IllegalAccessException e) {
            // The stack trace is printed, and the map keeps only the fields read before the
            // failure.
            e.printStackTrace();
        }
        return fv;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
