package app.injection;

import com.zenvavio.kamusku.KamuskuApplication;
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;

import database.KamusDatabase;
import favorite.FavoriteRepository;
import historydata.HistoryRepository;

/**
 * Used during application injection; each setter writes one field of KamuskuApplication directly,
 * so those fields must stay public, and values are stored as given.
 */
public abstract class ApplicationSetters {

  public static void setBookmarkDatabase(KamuskuApplication app, BookmarkDatabase bookmarkDatabase) {
    app.bookmarkDatabase = bookmarkDatabase;
  }

  public static void setDictionaryDatabase(KamuskuApplication app, KamusDatabase injectLocal) {
    app.dictionaryDatabase = injectLocal;
  }

  public static void setFavoriteRepository(KamuskuApplication app, FavoriteRepository favoriteRepository) {
    app.favoriteRepository = favoriteRepository;
  }

  public static void setHistoryRepository(KamuskuApplication app, HistoryRepository injectLocal) {
    app.historyRepository = injectLocal;
  }
}
