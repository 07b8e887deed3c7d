// Stand-in for LitePal (org.litepal, not served): a model class's rows in a SQLite table named by the
// class, one column per field (an int or long field "id" is the row id), only the members the app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selsarix.x.framework.app.SelsarixApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataSupport {
	private static SQLiteDatabase db = null;
	private static final List<Class<?>> tables = new ArrayList<Class<?>>();

	public static <T> List<T> findAll(Class<T> type) {
		return new ClusterQuery().find(type);
	}

	public static <T> T findFirst(Class<T> type) {
		List<T> rows = findAll(type);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public static synchronized int delete(Class<?> type, long id) {
		return table(type).delete(type.getSimpleName(), "id = ?", new String[] { String.valueOf(id) });
	}

	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery().where(conditions);
	}

	public static ClusterQuery select(String... columns) {
		ClusterQuery query = new ClusterQuery();
		query.columns = columns;
		return query;
	}

	public synchronized boolean save() {
		long id = table(getClass()).insert(getClass().getSimpleName(), null, values(false));
		setField(this, "id", id);
		return id != -1;
	}

	/** Writes the fields that hold other than their default value. */
	public synchronized int updateAll(String... conditions) {
		return table(getClass()).update(getClass().getSimpleName(), values(true), conditions.length == 0 ? null : conditions[0],
				Arrays.copyOfRange(conditions, Math.min(1, conditions.length), conditions.length));
	}

	static synchronized <T> List<T> find(Class<T> type, String[] columns, String[] conditions) {
		List<T> rows = new ArrayList<T>();
		Cursor c = table(type).query(type.getSimpleName(), columns, conditions == null ? null : conditions[0],
				conditions == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length), null, null, "id");
		try {
			while (c.moveToNext()) {
				T row = type.getDeclaredConstructor().newInstance();
				for (int i = 0; i < c.getColumnCount(); i++) {
					setField(row, c.getColumnName(i), c.isNull(i) ? null : c.getString(i));
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			c.close();
		}
		return rows;
	}

	private static SQLiteDatabase table(Class<?> type) {
		if (db == null) {
			db = SQLiteDatabase.openOrCreateDatabase(SelsarixApplication.getContext().getDatabasePath("litepal.db"), null);
		}
		if (!tables.contains(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName())
					.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field f : fields(type)) {
				sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT"
						: f.getType() == float.class || f.getType() == double.class ? " REAL" : " INTEGER");
			}
			db.execSQL(sql.append(')').toString());
			tables.add(type);
		}
		return db;
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("id")
					&& (f.getType().isPrimitive() || f.getType() == String.class)) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	private ContentValues values(boolean changedOnly) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(getClass())) {
				Object v = f.get(this);
				if (v instanceof Boolean) {
					v = (Boolean) v ? 1 : 0;
				}
				if (!changedOnly || (v != null && !String.valueOf(v).matches("0|0\\.0"))) {
					values.put(f.getName(), v == null ? null : String.valueOf(v));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private static void setField(Object row, String name, Object value) {
		try {
			Field f = row.getClass().getDeclaredField(name);
			f.setAccessible(true);
			Class<?> t = f.getType();
			String s = value == null ? null : String.valueOf(value);
			if (s == null && t.isPrimitive()) {
				return;
			}
			f.set(row, t == String.class ? s : t == int.class ? Integer.valueOf(s) : t == long.class ? Long.valueOf(s)
					: t == float.class ? Float.valueOf(s) : t == double.class ? Double.valueOf(s)
					: t == boolean.class ? Boolean.valueOf(s.equals("1")) : t == short.class ? Short.valueOf(s) : null);
		} catch (NoSuchFieldException e) {
			// the class keeps no such field (the row id of a class without "id")
		} catch (IllegalAccessException | IllegalArgumentException e) {
			throw new IllegalStateException(e);
		}
	}
}
