/*
 * Dagger factory that produces a LoginHelperImpl by passing a Context from its provider to the
 * constructor. Each get call builds a new helper, and newInstance skips the provider.
 */
package lu.elletec.newmedia.rtl.ui.login;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GigyaHelperFactory implements Factory<LoginHelperImpl> {
  public final Provider<Context> contextProvider;

  public GigyaHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginHelperImpl get() {
    // The context is read from the provider at call time, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static GigyaHelperFactory create(Provider<Context> contextProvider) {
    return new GigyaHelperFactory(contextProvider);
  }

  public static LoginHelperImpl newInstance(Context context) {
    return new LoginHelperImpl(context);
  }
}
