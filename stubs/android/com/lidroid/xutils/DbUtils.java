// Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: only what its code calls.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores entities in an SQLite database of the app. Each class gets a table named after its full
 * name ('.' as '_'), made on first use, with a column per declared non-static field of type
 * String, int, long, boolean or double (boxed too); a field "id" is the INTEGER PRIMARY KEY
 * AUTOINCREMENT, set on the entity by save and used by update and delete.
 */
public class DbUtils {
	private static final String DB_NAME = "xutils.db";
	private static DbUtils instance;

	private final String path;
	private final SQLiteDatabase database;
	private final Set<String> createdTables = new HashSet<String>();

	private DbUtils(Context context, String path) {
		this.path = path;
		database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	}

	public static synchronized DbUtils create(Context context) {
		Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
		String path = app.getDatabasePath(DB_NAME).getPath();
		if (instance == null || !instance.path.equals(path)) {
			instance = new DbUtils(app, path);
		}
		return instance;
	}

	public void save(Object entity) throws DbException {
		List<Field> fields = table(entity.getClass());
		try {
			long rowId = database.insertOrThrow(tableName(entity.getClass()), null, values(entity, fields));
			Field id = idField(fields);
			if (id != null) {
				id.set(entity, id.getType() == int.class || id.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public void update(Object entity) throws DbException {
		List<Field> fields = table(entity.getClass());
		try {
			database.update(tableName(entity.getClass()), values(entity, fields), "id = ?", idArgs(entity, fields));
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void delete(Object entity) throws DbException {
		List<Field> fields = table(entity.getClass());
		try {
			database.delete(tableName(entity.getClass()), "id = ?", idArgs(entity, fields));
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<Object> rows = query(selector, "1");
		return rows.isEmpty() ? null : (T) rows.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return (List<T>) query(selector, null);
	}

	private List<Object> query(Selector selector, String limit) throws DbException {
		Class<?> type = selector.getEntityType();
		List<Field> fields = table(type);
		List<Object> rows = new ArrayList<Object>();
		Cursor cursor = null;
		try {
			cursor = database.query(tableName(type), null, selector.getWhereClause(), selector.getWhereArgs(),
					null, null, null, limit);
			while (cursor.moveToNext()) {
				Object entity = type.getDeclaredConstructor().newInstance();
				for (Field field : fields) {
					int i = cursor.getColumnIndex(field.getName());
					if (i < 0 || cursor.isNull(i)) {
						continue;
					}
					Class<?> t = field.getType();
					if (t == String.class) {
						field.set(entity, cursor.getString(i));
					} else if (t == int.class || t == Integer.class) {
						field.set(entity, cursor.getInt(i));
					} else if (t == long.class || t == Long.class) {
						field.set(entity, cursor.getLong(i));
					} else if (t == boolean.class || t == Boolean.class) {
						field.set(entity, cursor.getInt(i) != 0);
					} else {
						field.set(entity, cursor.getDouble(i));
					}
				}
				rows.add(entity);
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return rows;
	}

	private static String tableName(Class<?> type) {
		return "\"" + type.getName().replace('.', '_') + "\"";
	}

	/** The stored fields of the class, its table made if this is the first use. */
	private synchronized List<Field> table(Class<?> type) throws DbException {
		List<Field> fields = new ArrayList<Field>();
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
		for (Field field : type.getDeclaredFields()) {
			String sqlType = sqlType(field.getType());
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || sqlType == null) {
				continue;
			}
			field.setAccessible(true);
			sql.append(fields.isEmpty() ? "" : ", ").append('"').append(field.getName()).append("\" ")
					.append(isId(field) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType);
			fields.add(field);
		}
		if (createdTables.add(tableName(type))) {
			try {
				database.execSQL(sql.append(")").toString());
			} catch (SQLException e) {
				createdTables.remove(tableName(type));
				throw new DbException(e);
			}
		}
		return fields;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static boolean isId(Field field) {
		Class<?> t = field.getType();
		return "id".equals(field.getName()) && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
	}

	private static Field idField(List<Field> fields) {
		for (Field field : fields) {
			if (isId(field)) {
				return field;
			}
		}
		return null;
	}

	private static String[] idArgs(Object entity, List<Field> fields) throws DbException {
		Field id = idField(fields);
		if (id == null) {
			throw new DbException("no id field in " + entity.getClass().getName());
		}
		try {
			return new String[] { String.valueOf(id.get(entity)) };
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	/** The values of all fields but the id, bound by SQLiteDatabase as parameters. */
	private static ContentValues values(Object entity, List<Field> fields) throws DbException {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields) {
				if (isId(field)) {
					continue;
				}
				Object v = field.get(entity);
				if (v == null) {
					values.putNull(field.getName());
				} else if (v instanceof Boolean) {
					values.put(field.getName(), (Boolean) v ? 1 : 0);
				} else if (v instanceof Integer || v instanceof Long) {
					values.put(field.getName(), ((Number) v).longValue());
				} else if (v instanceof Double) {
					values.put(field.getName(), (Double) v);
				} else {
					values.put(field.getName(), (String) v);
				}
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
		return values;
	}
}
