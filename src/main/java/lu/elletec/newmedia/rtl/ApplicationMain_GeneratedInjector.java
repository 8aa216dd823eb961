/*
 * Declares the single member-injection method for ApplicationMain. SingletonC in
 * ApplicationMain_HiltComponents implements this interface, which is how the application's @Inject
 * fields get set.
 */
package lu.elletec.newmedia.rtl;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in SingletonComponent, so that component can be cast to this type to inject
 * ApplicationMain.
 */
@OriginatingElement(
    topLevelClass = ApplicationMain.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ApplicationMain_GeneratedInjector {
  void injectApplicationMain(ApplicationMain applicationMain);
}
