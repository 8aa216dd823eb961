/*
 * Builds MainViewModel objects for Dagger. create wraps four providers; each get call pulls a
 * value from every provider and passes them to newInstance, which calls the constructor, so every
 * get yields a new view model.
 */
package lu.elletec.newmedia.rtl.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper;

import repository.PlayingNowRepository;
import repository.StartUpRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are read in declaration order on each get; repositoryProvider supplies the
   * StartUpRepository and serviceProvider the PlayingNowRepository.
   */
  public final Provider<StartUpRepository> repositoryProvider;

  public final Provider<PlayingNowRepository> serviceProvider;

  public final Provider<PreferencesHelper> storeHelperProvider;

  public final Provider<ConsentHelper> consentHelperProvider;

  public MainViewModel_Factory(Provider<StartUpRepository> repositoryProvider,
      Provider<PlayingNowRepository> serviceProvider,
      Provider<PreferencesHelper> storeHelperProvider,
      Provider<ConsentHelper> consentHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.consentHelperProvider = consentHelperProvider;
  }

  /**
   * No caching here: two calls give two separate view models.
   */
  @Override
  public MainViewModel get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get(), storeHelperProvider.get(), consentHelperProvider.get());
  }

  public static MainViewModel_Factory create(Provider<StartUpRepository> repositoryProvider,
      Provider<PlayingNowRepository> serviceProvider,
      Provider<PreferencesHelper> storeHelperProvider,
      Provider<ConsentHelper> consentHelperProvider) {
    return new MainViewModel_Factory(repositoryProvider, serviceProvider, storeHelperProvider, consentHelperProvider);
  }

  /**
   * Public and static, so callers holding resolved values can build the view model without
   * providers; the four arguments go to the constructor unchanged and in this order.
   */
  public static MainViewModel newInstance(StartUpRepository repository,
      PlayingNowRepository service, PreferencesHelper storeHelper, ConsentHelper consentHelper) {
    return new MainViewModel(repository, service, storeHelper, consentHelper);
  }
}
