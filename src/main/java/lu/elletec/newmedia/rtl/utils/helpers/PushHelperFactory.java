/*
 * Dagger factory that builds a PushHelper from a PushRepository and a PreferencesHelper. create
 * stores both providers. get reads each one once, the repository first, and passes them to
 * newInstance, which calls the PushHelper constructor; no instance is cached.
 */
package lu.elletec.newmedia.rtl.utils.helpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.PushRepository;

/**
 * Neither dependency has a qualifier, so each comes from its plain type binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushHelperFactory implements Factory<PushHelper> {
  public final Provider<PushRepository> pushRepositoryProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public PushHelperFactory(Provider<PushRepository> pushRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PushHelper get() {
    return newInstance(pushRepositoryProvider.get(), preferencesHelperProvider.get());
  }

  public static PushHelperFactory create(Provider<PushRepository> pushRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PushHelperFactory(pushRepositoryProvider, preferencesHelperProvider);
  }

  /**
   * Direct construction with ready objects; the argument order is repository, then preferences.
   */
  public static PushHelper newInstance(PushRepository pushRepository,
      PreferencesHelper preferencesHelper) {
    return new PushHelper(pushRepository, preferencesHelper);
  }
}
