/*
 * Holds one configured action and its tree of tables, and takes the two snapshots a log needs.
 * LogCurrentFromState saves a placeholder StateLog and gathers each table's "from" values into a
 * State. LogCurrentToState gathers the "to" values that State.endLog pairs with them.
 */
package reindeer.stateLog;

import java.util.HashSet;
import java.util.Set;

import org.hibernate.Session;

import reindeer.stateLog.pojo.StateLog;
import reindeer.stateLog.pojo.StateLogDetail;

public class StateAction {
	private int id;
	private String key;
	private String des;
	private String name;

	private Set<StateTable> stateTables;

	public StateAction(int id, String key, String des, String name, Set<StateTable> stateTables) {
		this.id = id;
		this.key = key;
		this.des = des;
		this.name = name;
		this.stateTables = stateTables;
	}

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}

	public Set<StateTable> getStateTables() {
		return stateTables;
	}

	public String getKey() {
		return key;
	}

	public String getDes() {
		return des;
	}

	/**
	 * Returns the same set as getStateTables.
	 */
	public Set<StateTable> getStateTable() {
		return stateTables;
	}

	public State LogCurrentFromState(Session session, String key) {

		// Saving here gives the log its id before any detail exists; State.endLog later overwrites
		// the empty and zero placeholders.
		StateLog log = new StateLog(this.key, des, 0, "", "", "", "", 0, "");
		session.save(log);

		Set<StateLogDetail> details = new HashSet<StateLogDetail>();
		for (StateTable stateTable : stateTables) {
			details.addAll(stateTable.logFromValue(session, key));
		}

		return new State(details, this, session, key, log.getId());
	}

	public Set<StateLogDetail> LogCurrentToState(Session session, String key) {
		Set<StateLogDetail> details = new HashSet<StateLogDetail>();
		for (StateTable stateTable : stateTables) {

			details.addAll(stateTable.logToValue(session, key));
		}

		return details;
	}
}
