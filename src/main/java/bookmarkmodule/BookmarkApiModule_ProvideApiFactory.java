package bookmarkmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bookmark.backend.BookmarkBackend;

import retrofit2.Retrofit;

/**
 * The bookmark sync API, built on the signed-in client Retrofit.
 */
public abstract class BookmarkApiModule_ProvideApiFactory implements Factory {
  public static BookmarkBackend provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(BookmarkBackend.class));
  }
}
