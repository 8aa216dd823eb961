/*
 * Produces the ApiService for the ApiDefault binding by handing a Retrofit to
 * AppModule.provideApiDefaultService. The Retrofit comes from the injected provider on each get
 * call, so this factory depends on whatever supplies the ApiDefault-qualified Retrofit.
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
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault")
@DaggerGenerated
public final class ApiDefaultServiceFactory implements Factory<ApiService> {
  public final Provider<Retrofit> retrofitProvider;

  public ApiDefaultServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiDefaultService(retrofitProvider.get());
  }

  public static ApiDefaultServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiDefaultServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiDefaultService(Retrofit retrofit) {
    // If the module method returns null, this throws a NullPointerException, so no null ApiService
    // is injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiDefaultService(retrofit));
  }
}
