/*
 * Supplies the fully qualified SettingsViewModel class name as a key-set entry. get and getKey
 * both return provide's string. create always returns the single shared instance held in
 * InstanceHolder, and the int constructor argument is ignored.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SettingsViewModelKeySetFactory implements Factory {
  public SettingsViewModelKeySetFactory() {
  }

  public SettingsViewModelKeySetFactory(int i) {
  }

  @Override
  public Object get() {
    return provide();
  }

  public String getKey() {
    return provide();
  }

  public static SettingsViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // The argument is a non-null constant, so this returns the same string on every call.
    return Preconditions.checkNotNullFromProvides("lu.elletec.newmedia.rtl.ui.settings.SettingsViewModel");
  }

  public static final class InstanceHolder {
    public static final SettingsViewModelKeySetFactory INSTANCE = new SettingsViewModelKeySetFactory(0);

    public static SettingsViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
