/*
 * Supplies the MobileReporterViewModel key string as a Dagger factory; create, get and getKey all
 * lead to keyValue, and create always returns the one instance held in the nested holder.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class MobileReporterViewModelKeyFactory implements Factory {
  public MobileReporterViewModelKeyFactory() {
  }

  public static MobileReporterViewModelKeyFactory create() {
    return MobileReporterViewModelKeyFactoryHolder.instance();
  }

  public static String keyValue() {
    // Throws only if given null, which this constant never is, so the string is returned as is.
    return Preconditions.checkNotNullFromProvides("lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterViewModel");
  }

  public String getKey() {
    return keyValue();
  }

  @Override
  public Object get() {
    return keyValue();
  }

  /**
   * Used only by the holder to build its single instance.
   */
  public MobileReporterViewModelKeyFactory(int ignored) {
  }

  public static final class MobileReporterViewModelKeyFactoryHolder {
    public static final MobileReporterViewModelKeyFactory INSTANCE = new MobileReporterViewModelKeyFactory(0);

    public static MobileReporterViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
