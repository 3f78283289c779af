/*
 * Bean for the top-level table of the example: Example saves account 7, closeAccount changes its
 * three logged properties, and the tests expect rollback to restore them.
 */
package reindeer.stateLog;

import java.math.BigDecimal;

/**
 * A business row of the example and the tests: the top-level table of their action.
 */
public class Account {

	private int id; // primary key
	private String status; // logged
	private BigDecimal amount; // logged
	private boolean open; // logged

	public Account() {
		super();
	}

	public Account(int id, String status, BigDecimal amount, boolean open) {
		super();
		this.id = id;
		this.status = status;
		this.amount = amount;
		this.open = open;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * Named getOpen rather than isOpen because Util finds getters only by the get prefix; the log
	 * keeps the value as true or false.
	 */
	public boolean getOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

}
