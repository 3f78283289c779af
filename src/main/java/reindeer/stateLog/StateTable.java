/*
 * Describes one configured table in an action's tree and reads its rows into StateLogDetail
 * snapshots. logFromValue and logToValue both select the rows whose queryField equals the given
 * value, and record every configured field of each row under that row's keyField value. Each then
 * recurses into every child table, passing the value this row holds in that child's
 * parentTableRefField. The two methods differ in which side of the detail they fill, and only
 * logFromValue also filters on staticField.
 */
package reindeer.stateLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

import reindeer.stateLog.pojo.StateLogDetail;

public class StateTable {
	private String tableName;
	private String keyField;
	// falls back to keyField when not configured
	private String queryField;
	private String parentTableRefField;
	private String staticField;
	private String staticValue;
	private Set<StateTable> childTables;
	private Set<StateTableField> logField;
	
	public StateTable(String tableName, String keyField, String queryField,
			String parentTableRefField, String staticField,
			String staticValue, Set<StateTable> childTables,
			Set<StateTableField> logField) {
		this.tableName = tableName;
		this.keyField = keyField;
		if (queryField == null || queryField.trim().length() == 0)
			this.queryField = keyField;
		else
			this.queryField = queryField;
		this.parentTableRefField = parentTableRefField;
		this.staticField = staticField;
		this.staticValue = staticValue;
		this.childTables = childTables;
		this.logField = logField;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public String getQueryField() {
		return queryField;
	}
	
	public String getKeyField() {
		return keyField;
	}
	
	public Set<StateTable> getChildTables() {
		return childTables;
	}
	
	public Set<StateTableField> getLogField() {
		return logField;
	}
	
	public String getParentTableRefField() {
		return parentTableRefField;
	}
	
	public String getStaticField() {
		return staticField;
	}
	
	public String getStaticValue() {
		return staticValue;
	}
	
	public Set<StateLogDetail> logFromValue(Session session, String queryValue) {
		
		Set<StateLogDetail> logs = new HashSet<StateLogDetail>();
		
		List<StateTableField> logFields = new Vector<StateTableField>(logField);
		
		Criteria criteria = session.createCriteria(tableName).add(
				Restrictions.eq(queryField, Util.getMagicValue(tableName,
						queryField, queryValue)));
		// The static filter is added only when staticField names a non-blank field; staticValue
		// goes through the same Util.getMagicValue call as the query value.
		if (staticField != null && staticField.trim().length() != 0)
			criteria = criteria.add(Restrictions.eq(staticField, Util
					.getMagicValue(tableName, staticField, staticValue)));
		List<?> tableRows = criteria.list();
		
		for (Object tableRow : tableRows) {
			// This key value, together with the field id, is what State.endLog uses to pair a from
			// detail with its to detail.
			String keyValue = Util.getFieldValue(tableRow, keyField);
			for (StateTableField field : logFields) {
				logs.add(new StateLogDetail(0, field.getId(), keyValue, Util
						.getFieldValue(tableRow, field.getFieldName()), null,
						this.tableName, field.getFieldName()));
			}
			
			for (StateTable childTable : childTables) {
				// For example, a child whose parentTableRefField is "orderId", reached from a row
				// holding "42" in that field, is queried for rows whose own queryField equals 42.
				logs
						.addAll(childTable.logFromValue(session, Util
								.getFieldValue(tableRow,
										childTable.parentTableRefField)));
			}
		}
		
		return logs;
	}
	
	public Set<StateLogDetail> logToValue(Session session, String queryValue) {
		
		Set<StateLogDetail> logs = new HashSet<StateLogDetail>();
		
		List<StateTableField> logFields = new Vector<StateTableField>(logField);
		
		Criteria criteria = session.createCriteria(tableName).add(
				Restrictions.eq(queryField, Util.getMagicValue(tableName,
						queryField, queryValue)));
		List<?> tableRows = criteria.list();
		
		for (Object tableRow : tableRows) {
			String keyValue = Util.getFieldValue(tableRow, keyField);
			for (StateTableField field : logFields) {
				// Here the from value is left null with detail id 0, just as logFromValue leaves
				// the to value null.
				logs.add(new StateLogDetail(0, field.getId(), keyValue, null,
						Util.getFieldValue(tableRow, field.getFieldName()),
						this.tableName, field.getFieldName()));
			}
			
			for (StateTable childTable : childTables) {
				logs.addAll(childTable.logToValue(session, Util
						.getFieldValue(tableRow, childTable.parentTableRefField)));
			}
		}
		
		return logs;
	}
	
}
