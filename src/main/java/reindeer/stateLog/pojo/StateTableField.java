/*
 * Pairs one log field name with the id of the record it belongs to; id stays 0 until setId runs,
 * since the two-argument constructor sets only stateTableId and logField.
 */
package reindeer.stateLog.pojo;

public class StateTableField {

	private int id;// 基础表主键
	private int stateTableId;// 行为日志配置表的id
	private String logField;// 字段名

	public StateTableField() {
		super();
	}

	public StateTableField(int stateTableId, String logField) {
		super();
		this.stateTableId = stateTableId;
		this.logField = logField;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStateTableId() {
		return stateTableId;
	}

	public void setStateTableId(int stateTableId) {
		this.stateTableId = stateTableId;
	}

	public String getLogField() {
		return logField;
	}

	public void setLogField(String logField) {
		this.logField = logField;
	}

}
