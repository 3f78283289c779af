package reindeer.stateLog;

import java.math.BigDecimal;

/**
 * A business row of the example and the tests: the top-level table of their action.
 */
public class Account {

	private int id; // primary key
	private String status; // logged
	private BigDecimal amount; // logged

	public Account() {
		super();
	}

	public Account(int id, String status, BigDecimal amount) {
		super();
		this.id = id;
		this.status = status;
		this.amount = amount;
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

}
