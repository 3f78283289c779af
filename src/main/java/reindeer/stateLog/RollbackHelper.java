package reindeer.stateLog;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * A convenient class to generate rollback object by setting the old value in the
 * difference.
 */
public class RollbackHelper {
	private Object tableRow;
	private String field;
	private String fromValue;
	
	public RollbackHelper(Object tableRow, String field, String fromValue) {
		this.tableRow = tableRow;
		this.field = field;
		this.fromValue = fromValue;
	}
	
	/**
	 * Sets field on tableRow back to fromValue. For field "amount" it calls getAmount to learn the
	 * type, converts fromValue to that type and passes it to setAmount. Reflection errors leave the
	 * row unchanged and throw IllegalArgumentException to the caller; a malformed number throws
	 * NumberFormatException.
	 */
	public Object rollback() {
		Class<?> clazz = tableRow.getClass();
		try {
			Method getter = clazz.getMethod("get"
					+ switchFirstCharToUpper(field));
			// The setter must take exactly the getter's return type.
			Method setter = clazz.getMethod("set"
					+ switchFirstCharToUpper(field), getter.getReturnType());
			
			Object value = null;
			if (fromValue == null) {
				// A row logged as null gets null back.
			} else if (getter.getReturnType().equals(int.class)
					|| getter.getReturnType().equals(Integer.class)) {
				value = Integer.valueOf(fromValue);
			} else if (getter.getReturnType().equals(String.class)) {
				value = fromValue;
			} else if (getter.getReturnType().equals(BigDecimal.class)) {
				value = new BigDecimal(fromValue);
			} else {
				// Any other type, or a primitive's wrapper, needs a public static valueOf(String),
				// as Long and Boolean have.
				Method valueOfMethod = MethodType.methodType(getter.getReturnType()).wrap()
						.returnType().getMethod("valueOf", String.class);
				value = valueOfMethod.invoke(null, fromValue);
			}
			setter.invoke(tableRow, value);
		} catch (SecurityException e) {
			throw new IllegalArgumentException(field, e);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(field, e);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException(field, e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(field, e);
		} catch (InvocationTargetException e) {
			throw new IllegalArgumentException(field, e);
		}
		return tableRow;
	}
	
	private String switchFirstCharToUpper(String field) {
		// An empty field throws StringIndexOutOfBoundsException.
		return field.substring(0, 1).toUpperCase() + field.substring(1);
	}
	
}
