/*
 * Describes how one log table is set up: its key column, an optional parent record reached through
 * parentStateTableId and parentTableRefField, and the query, static field and static value
 * strings, all held as a mutable bean without validation.
 */
package reindeer.stateLog.pojo;

public class StateTable {

	/**
	 * Primitive int behind Integer accessors: getId boxes it, and setId(null) throws
	 * NullPointerException while unboxing; if never set it reads 0.
	 */
	private int id; // 基础表主键
	/**
	 * Boxed, so the no-argument constructor leaves it null, while the full constructor autoboxes
	 * its int argument and so never stores null here.
	 */
	private Integer actionId; // 动作代码
	private String logTable; // 日志表（完整带模式的）
	private String keyField; // 日志表的主键字段（唯一）
	/**
	 * Nullable; null means no parent is configured, and the full constructor stores its argument
	 * unchanged.
	 */
	private Integer parentStateTableId; // 父表（同步维护父表）
	private String parentTableRefField; // 父表参考字段 (如果parentTable有的话 ， 别且prestatetable == pretable，则必须有)
	private String queryField;// 查询字段（处理关联用，解析此字段以取得关联对象）
	private String staticField;// 静态字段 （非关联类字段）
	private String staticValue;// 静态值 （TXN_DATE ，LAST_UPD_TIME）

	public StateTable() {
		super();
	}

	public StateTable(int actionId, String logTable, String keyField, Integer parentStateTableId,
			String parentTableRefField, String queryField, String staticField, String staticValue) {
		super();

		this.actionId = actionId;
		this.logTable = logTable;
		this.keyField = keyField;
		this.parentStateTableId = parentStateTableId;
		this.parentTableRefField = parentTableRefField;
		this.queryField = queryField;
		this.staticField = staticField;
		this.staticValue = staticValue;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getActionId() {
		return actionId;
	}

	public void setActionId(Integer actionId) {
		this.actionId = actionId;
	}

	public String getLogTable() {
		return logTable;
	}

	public void setLogTable(String logTable) {
		this.logTable = logTable;
	}

	public String getKeyField() {
		return keyField;
	}

	public void setKeyField(String keyField) {
		this.keyField = keyField;
	}

	public Integer getParentStateTableId() {
		return parentStateTableId;
	}

	public void setParentStateTableId(Integer parentStateTableId) {
		this.parentStateTableId = parentStateTableId;
	}

	public String getParentTableRefField() {
		return parentTableRefField;
	}

	public void setParentTableRefField(String parentTableRefField) {
		this.parentTableRefField = parentTableRefField;
	}

	public String getQueryField() {
		return queryField;
	}

	public void setQueryField(String queryField) {
		this.queryField = queryField;
	}

	public String getStaticField() {
		return staticField;
	}

	public void setStaticField(String staticField) {
		this.staticField = staticField;
	}

	public String getStaticValue() {
		return staticValue;
	}

	public void setStaticValue(String staticValue) {
		this.staticValue = staticValue;
	}

}
