/*
 * Builds the Retrofit tagged with the ApiDefault qualifier by passing an application Context and
 * an OkHttpClient to AppModule.provideApiDefaultRetrofit. The get method resolves both providers
 * on each call and forwards them to the static helper, which rejects a null result.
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
 * Records the ApiDefault tag on the produced Retrofit and the ApplicationContext tag on the
 * context parameter.
 */
@ScopeMetadata
@QualifierMetadata({
    "lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class ApiDefaultRetrofitFactory implements Factory<Retrofit> {
  public final Provider<Context> contextProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApiDefaultRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Context is obtained before the HTTP client.
    return provideApiDefaultRetrofit(contextProvider.get(), okHttpClientProvider.get());
  }

  public static ApiDefaultRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiDefaultRetrofitFactory(contextProvider, okHttpClientProvider);
  }

  public static Retrofit provideApiDefaultRetrofit(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiDefaultRetrofit(context, okHttpClient));
  }
}
