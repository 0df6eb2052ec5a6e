package com.zenvavio.kamusku;

import android.app.Application;

import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;

import app.injection.ApplicationInjector;
import app.settings.SettingsRepository;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import database.KamusDatabase;
import premium.PremiumStatusUseCase;
import theme.ThemeManager;

/**
 * The application: builds AppComponent through Hilt's ApplicationComponentManager (activities and fragments reach it
 * from here), is injected by it (ApplicationSetters writes the public fields), then applies the saved theme.
 */
public class KamuskuApplication extends Application implements GeneratedComponentManager<Object> {
  public BookmarkDatabase bookmarkDatabase;
  public KamusDatabase dictionaryDatabase;
  public SettingsRepository settingsRepository;
  public PremiumStatusUseCase premiumStatusUseCase;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> AppComponent.builder().appModule(new ApplicationContextModule(this)).build());

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injected before super.onCreate(), as Hilt does, so the fields are set when anything else runs.
    ((ApplicationInjector) generatedComponent()).inject(this);
    super.onCreate();
    ThemeManager.INSTANCE.applyTheme(settingsRepository.getTheme());
  }
}
