/*
 * Holds one logged field of one row, so one update makes one detail per changed property per
 * logged row. keyValue, tableName and tableField name the row and property, fromValue and toValue
 * keep its values as text, and stateLogId ties the detail to its StateLog. Example.details reads
 * them back by stateLogId, ordered by tableName, tableField and keyValue.
 */
package reindeer.stateLog.pojo;

/**
 * One logged field of one row: its value before and after the update, under the StateLog whose id
 * is stored in stateLogId.
 */
public class StateLogDetail {

	private int id; // primary key
	private int stateLogId; // id of the StateLog
	private int stateTableFieldId; // id of the logged StateTableField
	/**
	 * Text of the key, such as "7" for Account 7; several details share it when several fields of
	 * one row change, and the test expects getKeyValue to count it once.
	 */
	private String keyValue; // the row's keyField value
	private String fromValue; // value before the update
	/**
	 * Can be null, as for Entry 1's amount after closeAccount; Example.describe then prints the
	 * word null.
	 */
	private String toValue; // value after the update
	private String tableName; // logTable of the row
	private String tableField; // logField of the row
	private int lastUpdOperId; // last updated by
	private String lastUpdTime; // last updated at

	public StateLogDetail() {
		super();
	}

	/**
	 * Leaves stateLogId, lastUpdOperId and lastUpdTime at 0, 0 and null; they are filled through
	 * their setters.
	 */
	public StateLogDetail(int id, int stateTableFieldId, String keyValue, String fromValue, String toValue,
			String tableName, String tableField) {
		super();
		this.id = id;
		this.stateTableFieldId = stateTableFieldId;
		this.keyValue = keyValue;
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.tableName = tableName;
		this.tableField = tableField;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStateLogId() {
		return stateLogId;
	}

	public void setStateLogId(int stateLogId) {
		this.stateLogId = stateLogId;
	}

	public int getStateTableFieldId() {
		return stateTableFieldId;
	}

	public void setStateTableFieldId(int stateTableFieldId) {
		this.stateTableFieldId = stateTableFieldId;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public String getFromValue() {
		return fromValue;
	}

	public void setFromValue(String fromValue) {
		this.fromValue = fromValue;
	}

	public String getToValue() {
		return toValue;
	}

	public void setToValue(String toValue) {
		this.toValue = toValue;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableField() {
		return tableField;
	}

	public void setTableField(String tableField) {
		this.tableField = tableField;
	}

	public int getLastUpdOperId() {
		return lastUpdOperId;
	}

	public void setLastUpdOperId(int lastUpdOperId) {
		this.lastUpdOperId = lastUpdOperId;
	}

	public String getLastUpdTime() {
		return lastUpdTime;
	}

	public void setLastUpdTime(String lastUpdTime) {
		this.lastUpdTime = lastUpdTime;
	}

}
