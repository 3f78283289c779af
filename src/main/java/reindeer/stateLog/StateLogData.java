/*
 * Holds one logged change: the table, a field number, the key value, and the field's value before
 * and after.
 */
package reindeer.stateLog;

public class StateLogData {
	private String table;
	private int field;
	private String keyValue;
	private String fromValue;
	private String toValue;
	
	public StateLogData(String table, int field, String keyValue,
			String fromValue, String toValue) {
		this.table = table;
		this.field = field;
		this.keyValue = keyValue;
		this.fromValue = fromValue;
		this.toValue = toValue;
	}
}
