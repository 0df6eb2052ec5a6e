/*
 * Injection contract that fills the application object's fields; SingletonC implements it.
 */
package app.injection;

import com.zenvavio.kamusku.KamuskuApplication;

public interface ApplicationInjector {
  void inject(KamuskuApplication app);
}
