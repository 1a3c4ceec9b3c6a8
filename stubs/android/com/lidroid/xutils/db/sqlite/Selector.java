// Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: only what its code calls.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A query on an entity's table: Selector.from(Type.class).where(column, op, value). */
public class Selector {
	private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

	private final Class<?> entityType;
	private String whereClause;
	private final List<String> whereArgs = new ArrayList<String>();

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** Column and operator go into the SQL (checked), the value is bound as a parameter. */
	public Selector where(String columnName, String op, Object value) {
		if (!columnName.matches("[A-Za-z_][A-Za-z0-9_]*") || !OPERATORS.contains(op.trim().toUpperCase())) {
			throw new IllegalArgumentException("bad condition: " + columnName + " " + op);
		}
		whereClause = "\"" + columnName + "\" " + op.trim() + " ?";
		whereArgs.clear();
		whereArgs.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The WHERE condition with ? placeholders, or null for all rows. */
	public String getWhereClause() {
		return whereClause;
	}

	public String[] getWhereArgs() {
		return whereArgs.toArray(new String[whereArgs.size()]);
	}
}
