/*
 * Keeps a static map from action key to StateAction, which init fills from the StateAction,
 * StateTable and StateTableField configuration, so init must run before beginLog can find any
 * action. beginLog returns a State whose endLog writes the log. rollback reads a log's details
 * back, checks that every logged row still holds its "to" value, and only then sets each field to
 * its "from" value and marks the log. getKeyValue gives the single key among a log's top-level
 * details.
 */
package reindeer.stateLog;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

import reindeer.stateLog.pojo.StateLog;

/**
 * This class provides APIs to use state log. First you should invoke init before
 * use any other api, then use beginLog to take a snapshot before updating those
 * data, then execute endLog to end this logging. After that, the updating info
 * are stored to pre-defined table and field. If you decide to roll back those
 * changes, use rollback, after this the data are back to the snapshot status.
 * You should use getKeyValue to get the key of the data to roll back.
 */
public class StateLogger {
	// action key to StateAction
	private static Map<String, StateAction> stateActionMap = new Hashtable<String, StateAction>();
	
	public static State beginLog(String stateActionKey, Session session,
			String keyValue) {
		// An unknown key, including any key asked for before init has run, yields null rather than
		// a State.
		StateAction action = stateActionMap.get(stateActionKey);
		if (action == null) {
			return null;
		}
		return action.LogCurrentFromState(session, keyValue);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static boolean rollback(Session session, int stateLogId) {
		StateLog log = session.get(StateLog.class, stateLogId);
		// A missing log, or one whose rollbacked flag is not "0", returns false without touching
		// any row. The flag is set to "1" below, so a second rollback of the same log also returns
		// false.
		if (log != null && "0".equals(log.getRollbacked())) {
			
			// Each result row gives, for one detail, the table's entity name, key field, logged
			// field, key value, from value and to value, in the order they are read below.
			Query query = session
					.createQuery("SELECT st.logTable,st.keyField,stf.logField,"
							+ "sld.keyValue,sld.fromValue,sld.toValue FROM StateLogDetail sld,StateTable st,StateTableField stf WHERE"
							+ " sld.stateLogId=:stateLogId_0 AND stf.stateTableId=st.id AND stf.id=sld.stateTableFieldId");
			query.setInteger("stateLogId_0", stateLogId);
			List<Object[]> objectsList = query.list();
			
			Set<RollbackHelper> rollbackHelpers = new HashSet<RollbackHelper>();
			
			for (Object[] objects : objectsList) {
				String pojoClassName = objects[0].toString();
				String keyField = objects[1].toString();
				String logField = objects[2].toString();
				String keyValue = objects[3].toString();
				// The from and to values are cast rather than converted with toString, because a
				// logged value can be null.
				String fromValue = (String) objects[4];
				String toValue = (String) objects[5];
				
				// the row must still hold the logged "to" value to be rolled back
				Criteria criteria = session
						.createCriteria(pojoClassName)
						.add(
								Restrictions.eq(keyField, Util.getMagicValue(
										pojoClassName, keyField, keyValue)))
						.add(
								Restrictions.eqOrIsNull(logField, Util.getMagicValue(pojoClassName,
										logField, toValue)));
				criteria.setMaxResults(1);
				List tablerow = criteria.list();
				// Every row is checked before any row is changed. A row that is gone, or that no
				// longer holds the logged "to" value, makes the whole rollback return false with
				// nothing updated.
				if (tablerow.size() == 0) {
					return false;
				} else {
					rollbackHelpers.add(new RollbackHelper(tablerow.get(0),
							logField, fromValue));
				}
			}
			
			// A RollbackHelper that fails throws IllegalArgumentException. Rows already changed by
			// earlier helpers stay changed in the session, and the log is not marked.
			for (RollbackHelper rollbackHelper : rollbackHelpers) {
				Object rollbackedObject = rollbackHelper.rollback();
				session.update(rollbackedObject);
			}
			
			log.setRollbacked("1");
			
			session.update(log);
			
			return true;
		}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public static String getKeyValue(Session session, int stateLogId) {
		
		// Only details of top-level tables (those with no parent) count. Zero distinct keys, or
		// more than one, give null.
		String hql = "SELECT DISTINCT sld.keyValue FROM StateLogDetail sld,StateTableField stf,StateTable st WHERE sld.stateTableFieldId=stf.id AND stf.stateTableId=st.id AND st.parentStateTableId is null AND sld.stateLogId = :stateLogId_0";
		Query query = session.createQuery(hql);
		query.setInteger("stateLogId_0", stateLogId);
		List<String> keyValueList = query.list();
		if (keyValueList.size() != 1) {
			return null;
		}
		return keyValueList.get(0);
	}
	
	@SuppressWarnings("unchecked")
	public static void init(Session session) {
		
		Query stateActionQuery = session.createQuery("from StateAction");
		List<reindeer.stateLog.pojo.StateAction> stateActionList = stateActionQuery
				.list();
		// Each put replaces any earlier entry with the same action key. The map is never cleared,
		// so calling init again only adds or overwrites entries.
		for (reindeer.stateLog.pojo.StateAction sa : stateActionList) {
			// topLevel, give a magic parentstateTabled id
			int parentStateTableId = 0;
			
			Set<StateTable> stateTables = genStateTable(session, sa.getId(),
					parentStateTableId);
			
			stateActionMap.put(sa.getActionKey(), new StateAction(sa.getId(),
					sa.getActionKey(), sa.getActionDes(), sa.getActionName(),
					stateTables));
			
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private static Set<StateTable> genStateTable(Session session, int actionId,
			int parentStateTableId) {
		
		Set<StateTable> tableSet = new HashSet<StateTable>();
		
		String hql = "from StateTable where actionId=:actionId_0";
		if (parentStateTableId == 0)
			hql += " AND parentStateTableId is null";
		else
			hql = hql + " AND parentStateTableId = :parentStateTableId_0";
		Query stateTableQuery = session.createQuery(hql);
		stateTableQuery.setInteger("actionId_0", actionId);
		if (parentStateTableId != 0)
			stateTableQuery.setInteger("parentStateTableId_0",
					parentStateTableId);
		
		List<reindeer.stateLog.pojo.StateTable> stateTables = stateTableQuery
				.list();
		for (reindeer.stateLog.pojo.StateTable stateTable : stateTables) {
			Set<StateTable> childTables = genStateTable(session, actionId,
					stateTable.getId());
			
			Query stateTableFieldQuery = session
					.createQuery("from StateTableField where stateTableId=:stateTableId");
			
			stateTableFieldQuery
					.setInteger("stateTableId", stateTable.getId());
			Set<StateTableField> logFields = new HashSet<StateTableField>();
			List<reindeer.stateLog.pojo.StateTableField> fieldList = stateTableFieldQuery
					.list();
			for (reindeer.stateLog.pojo.StateTableField field : fieldList) {
				StateTableField stateField = new StateTableField(
						field.getId(), field.getLogField());
				logFields.add(stateField);
			}
			
			StateTable table = new StateTable(stateTable.getLogTable(),
					stateTable.getKeyField(), stateTable.getQueryField(),
					stateTable.getParentTableRefField(), stateTable
							.getStaticField(), stateTable.getStaticValue(),
					childTables, logFields);
			tableSet.add(table);
		}
		return tableSet;
	}
	
}
