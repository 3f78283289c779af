/*
 * Bean for the child table: its rows are tied to an Account through accountId, and only those
 * whose kind is FEE are logged, so Entry 1 is tracked while Entry 2, of kind TAX, is not.
 */
package reindeer.stateLog;

import java.math.BigDecimal;

/**
 * A business row of the example and the tests: the child table of their action, logged only when
 * kind is FEE.
 */
public class Entry {

	private int id; // primary key
	/**
	 * Matched against Account.id, the parent's key, to find the child rows of the logged account.
	 */
	private int accountId; // Account.id
	private String kind; // FEE or another kind
	private BigDecimal amount; // logged

	public Entry() {
		super();
	}

	public Entry(int id, int accountId, String kind, BigDecimal amount) {
		super();
		this.id = id;
		this.accountId = accountId;
		this.kind = kind;
		this.amount = amount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

}
