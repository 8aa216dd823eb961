/*
 * Produces a DrmApiService by handing a Retrofit to AppModule.provideDrmApiService. The Retrofit
 * provider is queried each time get runs, and the static helper turns a null module result into a
 * NullPointerException.
 */
package di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.repositories.DrmApiService;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.DrmApi")
@DaggerGenerated
public final class DrmApiServiceFactory implements Factory<DrmApiService> {
  /**
   * Supplies the Retrofit that matches the DrmApi qualifier recorded on this class. It is read
   * once per get call.
   */
  public final Provider<Retrofit> retrofitProvider;

  public DrmApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DrmApiService get() {
    return provideDrmApiService(retrofitProvider.get());
  }

  public static DrmApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DrmApiServiceFactory(retrofitProvider);
  }

  public static DrmApiService provideDrmApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDrmApiService(retrofit));
  }
}
