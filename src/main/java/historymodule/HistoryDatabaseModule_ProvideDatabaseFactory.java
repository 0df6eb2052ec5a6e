/*
 * Dagger provider: fetches the database through HistoryDatabase.Companion.getDatabase with the
 * given context, and checkNotNullFromProvides throws instead of returning null.
 */
package historymodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import com.zenvavio.kamusku.module.history.database.HistoryDatabase;

/**
 * The history database (one per process).
 */
public abstract class HistoryDatabaseModule_ProvideDatabaseFactory implements Factory {
  public static HistoryDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(HistoryDatabase.Companion.getDatabase(context));
  }
}
