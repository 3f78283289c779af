/*
 * Pairs a configured log field's id with the name of the field it logs.
 */
package reindeer.stateLog;

public class StateTableField {
	private int Id;
	private String fieldName;
	public int getId() {
		return Id;
	}
	public String getFieldName() {
		return fieldName;
	}
	public StateTableField(int id, String fieldName) {
		Id = id;
		this.fieldName = fieldName;
	}
	
}
