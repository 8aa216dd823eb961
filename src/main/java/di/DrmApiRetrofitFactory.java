/*
 * Builds the Retrofit tagged DrmApi from an application Context and an OkHttpClient via
 * AppModule.provideDrmApiRetrofit. Both dependencies are fetched from their providers on each get
 * call and passed to the static helper, which requires a non-null result. DrmApiServiceFactory
 * records this same qualifier for the Retrofit it takes.
 */
package di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Lists DrmApi for the produced Retrofit and ApplicationContext for the context argument.
 */
@ScopeMetadata
@QualifierMetadata({
    "lu.elletec.newmedia.rtl.di.qualifiers.DrmApi",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class DrmApiRetrofitFactory implements Factory<Retrofit> {
  public final Provider<Context> contextProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public DrmApiRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The Context is resolved before the client because Java evaluates arguments left to right.
    return provideDrmApiRetrofit(contextProvider.get(), okHttpClientProvider.get());
  }

  public static DrmApiRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DrmApiRetrofitFactory(contextProvider, okHttpClientProvider);
  }

  public static Retrofit provideDrmApiRetrofit(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDrmApiRetrofit(context, okHttpClient));
  }
}
