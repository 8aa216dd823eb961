/*
 * Empty Hilt module whose only effect is to install ActivityBridgeModule's bindings into the
 * activity component.
 */
package app.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ActivityBridgeModule.class)
@Module(includes = {ActivityBridgeModule.class})
@InstallIn({ActivityComponent.class})
public final class ActivityModule {
}
