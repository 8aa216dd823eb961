/*
 * Dagger factory that wraps SharedPreferences in a PreferencesHelper. create stores the provider.
 * get reads it once per call and passes the value to newInstance, so each get returns a new
 * helper.
 */
package lu.elletec.newmedia.rtl.utils.helpers;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No qualifier applies, so the SharedPreferences comes from its unqualified binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesHelperFactory implements Factory<PreferencesHelper> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesHelperFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesHelper get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PreferencesHelperFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesHelperFactory(sharedPreferencesProvider);
  }

  /**
   * Direct construction path used by get, taking ready SharedPreferences.
   */
  public static PreferencesHelper newInstance(SharedPreferences sharedPreferences) {
    return new PreferencesHelper(sharedPreferences);
  }
}
