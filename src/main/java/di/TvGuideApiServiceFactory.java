/*
 * Supplies a TvGuideApiService built by AppModule.provideTvGuideApiService from the application
 * Context alone. The other service factories here take a Retrofit instead. Singleton scope is
 * recorded, but the class holds no instance, so each get call runs the module method again.
 */
package di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.repositories.TvGuideApiService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TvGuideApiServiceFactory implements Factory<TvGuideApiService> {
  public final Provider<Context> contextProvider;

  public TvGuideApiServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TvGuideApiService get() {
    return provideTvGuideApiService(contextProvider.get());
  }

  public static TvGuideApiServiceFactory create(Provider<Context> contextProvider) {
    return new TvGuideApiServiceFactory(contextProvider);
  }

  public static TvGuideApiService provideTvGuideApiService(Context context) {
    // A null service from the module is turned into a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTvGuideApiService(context));
  }
}
