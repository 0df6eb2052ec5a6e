/*
 * Dagger provider: returns the database's getOnlineTranslationHistoryDao as the
 * TranslationHistoryDao binding, and checkNotNullFromProvides throws rather than let null be
 * injected.
 */
package historymodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zenvavio.kamusku.module.history.database.HistoryDatabase;
import translation.TranslationHistoryDao;

/**
 * The online translation history.
 */
public abstract class HistoryDatabaseModule_ProvideRecentSearchDaoFactory implements Factory {
  public static TranslationHistoryDao provideRecentSearchDao(HistoryDatabase database) {
    return Preconditions.checkNotNullFromProvides(database.getOnlineTranslationHistoryDao());
  }
}
