/*
 * Holds one row of an operation log as a plain mutable bean: the full constructor fills every
 * column except id, and each getter or setter reads or writes a single field with no checks or
 * conversion.
 */
package reindeer.stateLog.pojo;

public class StateLog {

	/**
	 * Primitive, so it reads 0 until setId is called; neither constructor assigns it.
	 */
	private int id; // 基础表主键
	private String ActionKey; // 操作附加信息
	private String ActionDes; // 操作描述
	private int lastUpdOperId; // 最后更新人
	private String lastUpdTime; // 最后更新时间
	private String operationType; // 操作类型
	private String operationSerialNo; // 操作流水号

	private String operationRefKey; // 操作关联信息

	/**
	 * Stored as text; the full constructor always starts it at "0", while the no-argument
	 * constructor leaves it null.
	 */
	private String rollbacked; // 是否已回滚
	private int branchId; // 操作分支
	private String txnDate; // 操作日期

	public StateLog() {
		super();
	}

	/**
	 * Argument order differs from field order, with actionKey and actionDes first; no argument is
	 * checked for null, so null strings are stored as given.
	 */
	public StateLog(String actionKey, String actionDes, int lastUpdOperId, String lastUpdTime, String operationType,
			String operationSerialNo, String operationRefKey, int branchId, String txnDate) {
		super();

		this.lastUpdOperId = lastUpdOperId;
		this.lastUpdTime = lastUpdTime;
		this.operationType = operationType;
		this.operationSerialNo = operationSerialNo;
		this.operationRefKey = operationRefKey;
		this.rollbacked = "0";
		this.branchId = branchId;
		this.txnDate = txnDate;
		// These two fields begin with a capital letter, so the lower-case parameters don't shadow
		// them and no this prefix is needed.
		ActionKey = actionKey;
		ActionDes = actionDes;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getActionKey() {
		return ActionKey;
	}

	public void setActionKey(String actionKey) {
		ActionKey = actionKey;
	}

	public String getActionDes() {
		return ActionDes;
	}

	public void setActionDes(String actionDes) {
		ActionDes = actionDes;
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

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getOperationSerialNo() {
		return operationSerialNo;
	}

	public void setOperationSerialNo(String operationSerialNo) {
		this.operationSerialNo = operationSerialNo;
	}

	public String getOperationRefKey() {
		return operationRefKey;
	}

	public void setOperationRefKey(String operationRefKey) {
		this.operationRefKey = operationRefKey;
	}

	public String getRollbacked() {
		return rollbacked;
	}

	public void setRollbacked(String rollbacked) {
		this.rollbacked = rollbacked;
	}

	public int getBranchId() {
		return branchId;
	}

	public void setBranchId(int branchId) {
		this.branchId = branchId;
	}

	public String getTxnDate() {
		return txnDate;
	}

	public void setTxnDate(String txnDate) {
		this.txnDate = txnDate;
	}

}
