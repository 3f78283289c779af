/*
 * Checks the logging cycle end to end through Example's helpers: setUp builds a fresh factory and
 * configuration for each test and tearDown closes it, so no log or row change carries from one
 * test to the next. Each test runs closeAccount and then inspects the details, the StateLog, the
 * key or the rows after rollback.
 */
package reindeer.stateLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import reindeer.stateLog.pojo.StateLog;
import reindeer.stateLog.pojo.StateLogDetail;

/**
 * Runs init, beginLog, endLog, getKeyValue and rollback on the example's action CLOSE_ACCOUNT, on
 * a new in-memory database each time.
 */
public class StateLoggerTest {
	private SessionFactory factory;

	@Before
	public void setUp() {
		factory = Example.openSessionFactory();
		Example.configure(factory);
	}

	@After
	public void tearDown() {
		factory.close();
	}

	@Test
	public void endLogStoresEachLoggedFieldOfEachRowWithTheCallersAuditFields() {
		int logId = Example.closeAccount(factory);
		Example.inTransaction(factory, session -> {
			List<String> logged = new ArrayList<String>();
			for (StateLogDetail detail : Example.details(session, logId)) {
				logged.add(Example.describe(detail));
				// 42 is the operator id passed to endLog, copied onto each detail as well as onto
				// the log.
				assertEquals(42, detail.getLastUpdOperId());
			}
			// Entry 2 is of kind TAX, not the staticValue FEE, so it is not logged.
			assertEquals(Arrays.asList("reindeer.stateLog.Account.amount, 7, 100.00 -> 0.00",
					"reindeer.stateLog.Account.open, 7, true -> false",
					"reindeer.stateLog.Account.status, 7, OPEN -> CLOSED",
					"reindeer.stateLog.Entry.amount, 1, 5.00 -> null"), logged);
			StateLog log = session.get(StateLog.class, logId);
			// The last value, "0", is the rollbacked flag of a log not yet rolled back.
			assertEquals(Arrays.asList(Example.ACTION_KEY, 42, "2026-12-16 10:00:00", "2026-12-16", 1, "CLOSE",
					"SN-1", "REF-1", "0"), Arrays.asList(log.getActionKey(), log.getLastUpdOperId(),
					log.getLastUpdTime(), log.getTxnDate(), log.getBranchId(), log.getOperationType(),
					log.getOperationSerialNo(), log.getOperationRefKey(), log.getRollbacked()));
			return null;
		});
	}

	@Test
	public void beginLogGivesNullForAnActionKeyThatInitDidNotLoad() {
		assertNull(Example.inTransaction(factory, session -> StateLogger.beginLog("NO_SUCH_ACTION", session, "7")));
	}

	@Test
	public void getKeyValueCountsOneKeyLoggedUnderTwoFieldsOnce() {
		int logId = Example.closeAccount(factory);
		Example.inTransaction(factory, session -> {
			assertEquals("7", StateLogger.getKeyValue(session, logId));
			// An id with no details gives null.
			assertNull(StateLogger.getKeyValue(session, logId + 1000));
			return null;
		});
	}

	@Test
	public void rollbackRestoresEveryLoggedFieldOnceNullsIncluded() {
		String before = Example.rows(factory);
		int logId = Example.closeAccount(factory);
		String closed = Example.rows(factory);
		// The fee, null since the first close, is logged from null to null.
		assertTrue(Example.rollback(factory, Example.closeAccount(factory)));
		// Undoing the second log restores only the values it saw, the closed ones, so the rows
		// still match closed.
		assertEquals(closed, Example.rows(factory));
		assertTrue(Example.rollback(factory, logId));
		assertEquals(before, Example.rows(factory));
		// Once rolled back, the same log is refused.
		assertFalse(Example.rollback(factory, logId));
	}

	@Test
	public void rollbackOfARowChangedAgainSinceEndLogChangesNothing() {
		int logId = Example.closeAccount(factory);
		Example.inTransaction(factory, session -> {
			// Moves a logged field away from the toValue endLog recorded, 0.00.
			session.get(Account.class, 7).setAmount(new BigDecimal("1.00"));
			return null;
		});
		String changed = Example.rows(factory);
		// The whole rollback is refused, so status and open stay closed as well, not just amount.
		assertFalse(Example.rollback(factory, logId));
		assertEquals(changed, Example.rows(factory));
	}
}
