/*
 * Produces the ApiService bound under the ApiStartup qualifier by passing a Retrofit to
 * AppModule.provideApiStartupService. It has the same shape as the ApiDefault service factory but
 * calls a different module method, so the two ApiService bindings come from separate provides
 * methods.
 */
package di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.repositories.ApiService;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup")
@DaggerGenerated
public final class ApiStartupServiceFactory implements Factory<ApiService> {
  /**
   * Supplies the Retrofit that matches the ApiStartup qualifier recorded on this class. It is read
   * on each get call.
   */
  public final Provider<Retrofit> retrofitProvider;

  public ApiStartupServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiStartupService(retrofitProvider.get());
  }

  public static ApiStartupServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiStartupServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiStartupService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiStartupService(retrofit));
  }
}
