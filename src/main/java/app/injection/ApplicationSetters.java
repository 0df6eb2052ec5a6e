/*
 * Static setters that assign the application object's bookmark database, dictionary database,
 * settings repository and premium status use case fields directly. Each call overwrites any
 * earlier value, and nothing here checks for null, so the caller decides what each field holds.
 */
package app.injection;

import com.zenvavio.kamusku.KamuskuApplication;
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;

import database.KamusDatabase;
import app.settings.SettingsRepository;
import premium.PremiumStatusUseCase;

public abstract class ApplicationSetters {

  public static void setBookmarkDatabase(KamuskuApplication app, BookmarkDatabase bookmarkDatabase) {
    app.bookmarkDatabase = bookmarkDatabase;
  }

  public static void setDictionaryDatabase(KamuskuApplication app, KamusDatabase dictionaryDatabase) {
    app.dictionaryDatabase = dictionaryDatabase;
  }

  public static void setSettingsRepository(KamuskuApplication app, SettingsRepository settingsRepository) {
    app.settingsRepository = settingsRepository;
  }

  public static void setPremiumStatusUseCase(KamuskuApplication app, PremiumStatusUseCase premiumStatusUseCase) {
    app.premiumStatusUseCase = premiumStatusUseCase;
  }
}
