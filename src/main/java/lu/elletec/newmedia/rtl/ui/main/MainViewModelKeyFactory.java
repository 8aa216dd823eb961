/*
 * Supplies the MainViewModel key string as a Dagger factory; create returns one shared instance
 * held in a nested holder class.
 */
package lu.elletec.newmedia.rtl.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class MainViewModelKeyFactory implements Factory {
  public MainViewModelKeyFactory() {
  }

  public static MainViewModelKeyFactory create() {
    return MainViewModelKeyFactoryHolder.instance();
  }

  public static String keyValue() {
    // checkNotNullFromProvides throws if given null; with this constant it simply returns the
    // string.
    return Preconditions.checkNotNullFromProvides("lu.elletec.newmedia.rtl.ui.main.MainViewModel");
  }

  public String getKey() {
    return keyValue();
  }

  @Override
  public Object get() {
    return keyValue();
  }

  public MainViewModelKeyFactory(int ignored) {
  }

  /**
   * The JVM initializes this class on first use of instance, so INSTANCE is built lazily and only
   * once.
   */
  public static final class MainViewModelKeyFactoryHolder {
    public static final MainViewModelKeyFactory INSTANCE = new MainViewModelKeyFactory(0);

    public static MainViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
