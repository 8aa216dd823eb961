/*
 * Builds SettingsViewModel instances from three Providers: a PushRepository, a PreferencesHelper
 * and a PushHelper. The constructor and create only store the Providers. Each get call pulls one
 * value from every Provider and passes them to newInstance, so each call yields a new view model.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PushHelper;
import repository.PushRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  public final Provider<PushRepository> settingsRepositoryProvider;

  public final Provider<PreferencesHelper> storeHelperProvider;

  public final Provider<PushHelper> pushHelperProvider;

  public SettingsViewModelFactory(Provider<PushRepository> settingsRepositoryProvider,
      Provider<PreferencesHelper> storeHelperProvider, Provider<PushHelper> pushHelperProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.pushHelperProvider = pushHelperProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments follow newInstance's order: repository, then preferences helper, then push helper.
    return newInstance(settingsRepositoryProvider.get(), storeHelperProvider.get(), pushHelperProvider.get());
  }

  public static SettingsViewModelFactory create(
      Provider<PushRepository> settingsRepositoryProvider,
      Provider<PreferencesHelper> storeHelperProvider, Provider<PushHelper> pushHelperProvider) {
    return new SettingsViewModelFactory(settingsRepositoryProvider, storeHelperProvider, pushHelperProvider);
  }

  /**
   * Skips the Providers entirely, for callers that already hold the three dependencies.
   */
  public static SettingsViewModel newInstance(PushRepository settingsRepository,
      PreferencesHelper storeHelper, PushHelper pushHelper) {
    return new SettingsViewModel(settingsRepository, storeHelper, pushHelper);
  }
}
