/*
 * Converts between a row's properties and the Strings kept in the log: getFieldValue reads a
 * property as text through its public getter, and getMagicValue rebuilds the typed value from text
 * by letting RollbackHelper set it on a new instance of the named class and reading it back with
 * the same getter.
 */
package reindeer.stateLog;

import java.lang.reflect.Method;

/**
 * Reads the properties of the logged rows through their getters, and turns logged Strings back
 * into the types of those properties.
 */
public class Util {

	/**
	 * Returns the value of field on tableRow, read through its getter, as a String; null when the
	 * row holds null.
	 */
	public static String getFieldValue(Object tableRow, String field) {
		try {
			Object value = getter(tableRow.getClass(), field).invoke(tableRow);
			return value == null ? null : value.toString();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(field, e);
		}
	}

	/**
	 * Turns value into the type of field on the entity class named tableName, the same way a
	 * rollback writes it: RollbackHelper sets it on a new instance and the getter reads it back.
	 */
	public static Object getMagicValue(String tableName, String field, String value) {
		try {
			Object tableRow = Class.forName(tableName).newInstance();
			new RollbackHelper(tableRow, field, value).rollback();
			return getter(tableRow.getClass(), field).invoke(tableRow);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(tableName + "." + field, e);
		}
	}

	private static Method getter(Class<?> clazz, String field) throws NoSuchMethodException {
		// Only the first letter is capitalized, so field "amount" finds getAmount; a boolean
		// property needs a get-prefixed getter, as Account.getOpen has, because an is-prefixed one
		// is never looked up.
		return clazz.getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
	}

}
