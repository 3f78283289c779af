/*
 * Finishes a log begun by StateAction.LogCurrentFromState. It holds the "from" snapshot and the id
 * of the placeholder StateLog saved at that point. endLog takes the "to" snapshot, pairs the two,
 * and then fills in and saves the log and its details. endLog needs the same session and key value
 * that the snapshot was taken with.
 */
package reindeer.stateLog;

import java.util.HashSet;
import java.util.Set;

import org.hibernate.Session;

import reindeer.stateLog.pojo.StateLog;
import reindeer.stateLog.pojo.StateLogDetail;

public class State {
	private Set<StateLogDetail> logFromDetails;
	private StateAction action;
	private Session session;
	private String keyValue;
	private int logId;
	
	State(Set<StateLogDetail> logFromDetails, StateAction action,
			Session session, String keyValue, int logId) {
		this.logFromDetails = logFromDetails;
		this.action = action;
		this.session = session;
		this.keyValue = keyValue;
		this.logId = logId;
	}
	
	public int endLog(int lastUpdOperId, String lastUpdTime, String txnDate,
			int branchId, String operationType, String operationSerialNo,
			String operationRefKey) {
		
		Set<StateLogDetail> logToDetails = action.LogCurrentToState(session,
				keyValue);
		
		Set<StateLogDetail> logDetails = new HashSet<StateLogDetail>();
		// A from detail and a to detail pair up when they share both key value and field id.
		// Fields on rows found in only one snapshot get no detail. Every paired field is stored,
		// whether or not its value changed.
		for (StateLogDetail toDetail : logToDetails) {
			for (StateLogDetail fromDetail : logFromDetails) {
				if (fromDetail.getKeyValue()
						.equals(toDetail.getKeyValue())
						&& fromDetail.getStateTableFieldId() == toDetail
								.getStateTableFieldId()) {
					logDetails.add(new StateLogDetail(0, fromDetail.getStateTableFieldId(),
							fromDetail.getKeyValue(), fromDetail.getFromValue(),
							toDetail.getToValue(), fromDetail.getTableName(),
							fromDetail.getTableField()));
				}
			}
		}
		// Loads the row that was saved with empty placeholders when logging began, and overwrites
		// those placeholders with the real values.
		StateLog log = session.get(StateLog.class, logId);
		log.setActionKey(action.getKey());
		log.setActionDes(action.getDes());
		log.setLastUpdOperId(lastUpdOperId);
		log.setLastUpdTime(lastUpdTime);
		log.setOperationType(operationType);
		log.setTxnDate(txnDate);
		log.setBranchId(branchId);
		log.setOperationSerialNo(operationSerialNo);
		log.setOperationRefKey(operationRefKey);
		session.saveOrUpdate(log);
		for (StateLogDetail logDetail : logDetails) {
			logDetail.setStateLogId(log.getId());
			logDetail.setLastUpdOperId(lastUpdOperId);
			logDetail.setLastUpdTime(lastUpdTime);
			session.save(logDetail);
		}
		
		return log.getId();
	}
	
	public int getLogId() {
		return logId;
	}
}
