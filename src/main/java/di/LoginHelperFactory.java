/*
 * Supplies a LoginHelper built by AppModule.provideLoginHelper from the application Context. No
 * scope is recorded and the class holds no instance, so each get call yields whatever the module
 * method returns on that call.
 */
package di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.ui.login.LoginHelper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LoginHelperFactory implements Factory<LoginHelper> {
  public final Provider<Context> contextProvider;

  public LoginHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginHelper get() {
    return provideLoginHelper(contextProvider.get());
  }

  public static LoginHelperFactory create(Provider<Context> contextProvider) {
    return new LoginHelperFactory(contextProvider);
  }

  public static LoginHelper provideLoginHelper(Context context) {
    // A null LoginHelper from the module triggers a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoginHelper(context));
  }
}
