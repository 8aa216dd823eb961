/*
 * Dagger factory that builds a ConsentHelper from the application Context alone. create stores the
 * context provider, and each get reads it and calls newInstance, so every call returns a new
 * helper.
 */
package lu.elletec.newmedia.rtl.utils.helpers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConsentHelperFactory implements Factory<ConsentHelper> {
  public final Provider<Context> contextProvider;

  public ConsentHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ConsentHelperFactory create(Provider<Context> contextProvider) {
    return new ConsentHelperFactory(contextProvider);
  }

  /**
   * Direct construction path used by get, taking an already resolved Context.
   */
  public static ConsentHelper newInstance(Context context) {
    return new ConsentHelper(context);
  }
}
