/*
 * Dagger provider: takes the history DAO from the injected database, and checkNotNullFromProvides
 * throws if getHistoryDao returns null.
 */
package historymodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.history.HistoryDao;
import com.zenvavio.kamusku.module.history.database.HistoryDatabase;

/**
 * The viewed words.
 */
public abstract class HistoryDatabaseModule_ProvideHistoryDaoFactory implements Factory {
  public static HistoryDao provideHistoryDao(HistoryDatabase database) {
    return Preconditions.checkNotNullFromProvides(database.getHistoryDao());
  }
}
