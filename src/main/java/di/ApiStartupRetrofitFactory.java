/*
 * Builds the ApiStartup Retrofit from three inputs: an application Context, a Gson and an
 * OkHttpClient. All three go to AppModule.provideApiStartupRetrofit. Unlike the default Retrofit
 * factory, it also takes a Gson. Each get call resolves all three providers again and passes them
 * through the static helper, whose result must be non-null.
 */
package di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Covers the ApiStartup tag on the result and the ApplicationContext tag on the context parameter.
 */
@ScopeMetadata
@QualifierMetadata({
    "lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class ApiStartupRetrofitFactory implements Factory<Retrofit> {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApiStartupRetrofitFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are queried in argument order: the Context first, then the Gson, then the
    // client.
    return provideApiStartupRetrofit(contextProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiStartupRetrofitFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiStartupRetrofitFactory(contextProvider, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideApiStartupRetrofit(Context context, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiStartupRetrofit(context, gson, okHttpClient));
  }
}
