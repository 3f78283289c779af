/*
 * Drives the whole logging cycle against an in-memory database: configure stores one action with
 * its tables and fields plus the business rows and calls init, closeAccount changes rows between
 * beginLog and endLog, and rollback undoes that log. Every step runs through inTransaction in its
 * own session and commit, so each sees what earlier steps committed, and configure must come
 * first.
 */
package reindeer.stateLog;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

import reindeer.stateLog.pojo.StateAction;
import reindeer.stateLog.pojo.StateLogDetail;
import reindeer.stateLog.pojo.StateTable;
import reindeer.stateLog.pojo.StateTableField;

/**
 * The caller's part, run by "mvn -q test-compile exec:java": it logs the closing of account 7 under
 * the action CLOSE_ACCOUNT, prints what was logged and rolls it back. The tests use the same steps.
 */
public class Example {
	static final String ACTION_KEY = "CLOSE_ACCOUNT";
	private static final Logger HIBERNATE_LOG = Logger.getLogger("org.hibernate");

	public static void main(String[] args) {
		SessionFactory factory = openSessionFactory();
		try {
			configure(factory);
			System.out.println("before the update: " + rows(factory));
			final int logId = closeAccount(factory);
			System.out.println("after the update:  " + rows(factory));
			inTransaction(factory, session -> {
				for (StateLogDetail detail : details(session, logId)) {
					System.out.println("logged " + describe(detail));
				}
				System.out.println("log id: " + logId);
				System.out.println("key value: " + StateLogger.getKeyValue(session, logId));
				// Prints null, since init loaded only CLOSE_ACCOUNT.
				System.out.println("beginLog with an action key that init did not load: "
						+ StateLogger.beginLog("NO_SUCH_ACTION", session, "7"));
				return null;
			});
			System.out.println("rollback: " + rollback(factory, logId));
			System.out.println("after the rollback: " + rows(factory));
			// Prints false: a log rolls back only once.
			System.out.println("second rollback of the same log: " + rollback(factory, logId));
		} finally {
			factory.close();
		}
	}

	/**
	 * An in-memory H2 database that lives as long as the factory, with the library's mapping beside
	 * the business tables' own.
	 */
	static SessionFactory openSessionFactory() {
		HIBERNATE_LOG.setLevel(Level.SEVERE);
		// hbm2ddl.auto create builds the schema when the factory is built, which gives each test
		// an empty database.
		return new Configuration()
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:stateLog")
				.setProperty("hibernate.hbm2ddl.auto", "create")
				.addResource("reindeer/stateLog/pojo/stateLog.hbm.xml")
				.addResource("reindeer/stateLog/Account.hbm.xml")
				.buildSessionFactory();
	}

	/**
	 * Fills the configuration of CLOSE_ACCOUNT: Account logs status, amount and open; its child Entry,
	 * found by accountId = Account.id, logs amount for the rows whose kind is FEE. Then it adds the
	 * business rows and loads the configuration with init.
	 */
	static void configure(SessionFactory factory) {
		inTransaction(factory, session -> {
			StateAction action = new StateAction(ACTION_KEY, "close an account", "Close account");
			// Saving assigns the action's id, read on the next line as the StateTable's actionId,
			// so the save must come first.
			session.save(action);
			// Top-level table with key property id; the five arguments that for Entry name its
			// parent and filter are null here.
			StateTable account = new StateTable(action.getId(), Account.class.getName(), "id", null, null,
					null, null, null);
			session.save(account);
			session.save(new StateTableField(account.getId(), "status"));
			session.save(new StateTableField(account.getId(), "amount"));
			session.save(new StateTableField(account.getId(), "open"));
			// Child table: its parent is the Account table, whose id each Entry matches through
			// accountId, and only rows whose kind equals FEE are logged.
			StateTable entry = new StateTable(action.getId(), Entry.class.getName(), "id", account.getId(),
					"id", "accountId", "kind", "FEE");
			session.save(entry);
			session.save(new StateTableField(entry.getId(), "amount"));

			session.save(new Account(7, "OPEN", new BigDecimal("100.00"), true));
			session.save(new Entry(1, 7, "FEE", new BigDecimal("5.00")));
			session.save(new Entry(2, 7, "TAX", new BigDecimal("3.00")));
			// Runs after every configuration row is saved so that init can load them all.
			StateLogger.init(session);
			return null;
		});
	}

	/**
	 * Closes account 7 and clears its fee between beginLog and endLog; returns the log id.
	 */
	static int closeAccount(SessionFactory factory) {
		return inTransaction(factory, session -> {
			// "7" is Account 7's key, from which the logged rows follow: the account itself and
			// its FEE entry.
			State state = StateLogger.beginLog(ACTION_KEY, session, "7");
			Account account = session.get(Account.class, 7);
			account.setStatus("CLOSED");
			account.setAmount(new BigDecimal("0.00"));
			account.setOpen(false);
			session.get(Entry.class, 1).setAmount(null);
			// The arguments fill the StateLog's lastUpdOperId, lastUpdTime, txnDate, branchId,
			// operationType, operationSerialNo and operationRefKey, as the test checks; the
			// returned int is the log id.
			return state.endLog(42, "2026-12-16 10:00:00", "2026-12-16", 1, "CLOSE", "SN-1", "REF-1");
		});
	}

	static boolean rollback(SessionFactory factory, int logId) {
		// True when the log's changes were undone; false for a log already rolled back or one
		// whose rows changed again since endLog, as the tests show.
		return inTransaction(factory, session -> StateLogger.rollback(session, logId));
	}

	static List<StateLogDetail> details(Session session, int logId) {
		// The order keeps the list stable for the test's comparison: Account fields before Entry,
		// each alphabetical by field.
		return session.createQuery("from StateLogDetail where stateLogId = :stateLogId"
				+ " order by tableName, tableField, keyValue", StateLogDetail.class)
				.setParameter("stateLogId", logId).list();
	}

	static String describe(StateLogDetail detail) {
		return detail.getTableName() + "." + detail.getTableField() + ", " + detail.getKeyValue() + ", "
				+ detail.getFromValue() + " -> " + detail.getToValue();
	}

	static String rows(SessionFactory factory) {
		return inTransaction(factory, session -> {
			Account account = session.get(Account.class, 7);
			String text = "account 7 " + account.getStatus() + " " + account.getAmount() + " open "
					+ account.getOpen();
			for (int id = 1; id <= 2; id++) {
				Entry entry = session.get(Entry.class, id);
				text += ", entry " + id + " " + entry.getKind() + " " + entry.getAmount();
			}
			return text;
		});
	}

	/**
	 * Commits only when work returns normally; if it throws, the session is closed and no commit
	 * happens.
	 */
	static <T> T inTransaction(SessionFactory factory, Function<Session, T> work) {
		Session session = factory.openSession();
		try {
			Transaction transaction = session.beginTransaction();
			T result = work.apply(session);
			transaction.commit();
			return result;
		} finally {
			session.close();
		}
	}
}
