/*
 * Holds one configured action; Example saves one and then calls StateLogger.init, so the key is
 * known before beginLog is called with it.
 */
package reindeer.stateLog.pojo;

/**
 * One configured action. StateLogger.init loads each under its actionKey together with the
 * StateTables whose actionId is this id.
 */
public class StateAction {

	/**
	 * Saving the action fills id, and Example reads it afterwards as the actionId of each
	 * StateTable.
	 */
	private int id; // primary key
	private String actionKey; // key passed to beginLog
	private String actionDes; // description copied to each StateLog
	private String actionName; // name

	public StateAction() {
		super();
	}

	/**
	 * id stays 0 until setId is called.
	 */
	public StateAction(String actionKey, String actionDes, String actionName) {
		super();
		this.actionKey = actionKey;
		this.actionDes = actionDes;
		this.actionName = actionName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getActionKey() {
		return actionKey;
	}

	public void setActionKey(String actionKey) {
		this.actionKey = actionKey;
	}

	public String getActionDes() {
		return actionDes;
	}

	public void setActionDes(String actionDes) {
		this.actionDes = actionDes;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

}
