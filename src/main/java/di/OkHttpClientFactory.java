/*
 * Builds an OkHttpClient by passing an AppConfig and a NoConnectionInterceptor to
 * AppModule.provideOkHttpClient. Unlike most factories here, it needs no Context. Each get call
 * resolves both providers and calls the module again, so this class does not share one client
 * between calls. The static helper rejects a null client.
 */
package di;

import config.AppConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.utils.NoConnectionInterceptor;
import okhttp3.OkHttpClient;

/**
 * The empty list records that neither the result nor the parameters carry a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final Provider<AppConfig> appConfigProvider;

  public final Provider<NoConnectionInterceptor> noConnectionInterceptorProvider;

  public OkHttpClientFactory(Provider<AppConfig> appConfigProvider,
      Provider<NoConnectionInterceptor> noConnectionInterceptorProvider) {
    this.appConfigProvider = appConfigProvider;
    this.noConnectionInterceptorProvider = noConnectionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The AppConfig is obtained before the interceptor, following Java's left-to-right argument
    // order.
    return provideOkHttpClient(appConfigProvider.get(), noConnectionInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(Provider<AppConfig> appConfigProvider,
      Provider<NoConnectionInterceptor> noConnectionInterceptorProvider) {
    return new OkHttpClientFactory(appConfigProvider, noConnectionInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppConfig appConfig,
      NoConnectionInterceptor noConnectionInterceptor) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(appConfig, noConnectionInterceptor));
  }
}
