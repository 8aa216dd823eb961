/*
 * Entry point installed in the Hilt activity component; HiltActivityBase casts its component to
 * this type and calls injectActivityMain on itself.
 */
package lu.elletec.newmedia.rtl.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivityMain.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityMain_GeneratedInjector {
  void injectActivityMain(ActivityMain activityMain);
}
