/*
 * Supplies an InputMethodManager by passing the application Context to
 * AppModule.provideInputMethodManager. This class caches nothing, so every get call fetches the
 * Context and calls the module again. The static helper adds the non-null check that both entry
 * points rely on.
 */
package di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
  public final Provider<Context> contextProvider;

  public InputMethodManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(contextProvider.get());
  }

  public static InputMethodManagerFactory create(Provider<Context> contextProvider) {
    // The create method only wraps the provider; no Context is requested until get runs.
    return new InputMethodManagerFactory(contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInputMethodManager(context));
  }
}
