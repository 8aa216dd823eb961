/*
 * Places ApplicationMain in the class-keyed map of AndroidInjector factories. The bound
 * subcomponent factory creates an injector for one ApplicationMain instance, and it relies on
 * parent bindings because it declares no modules.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ApplicationMain;

@dagger.Module(subcomponents = AppModule_ContributeApplicationMain.ApplicationMainSubcomponent.class)
public abstract class AppModule_ContributeApplicationMain {

    /**
     * Dagger fails the build if two modules in one component bind the same class key.
     */
    @Binds
    @IntoMap
    @ClassKey(ApplicationMain.class)
    public abstract AndroidInjector.Factory<?> bindApplicationMainFactory(ApplicationMainSubcomponent.Factory builder);

    @Subcomponent
    public interface ApplicationMainSubcomponent extends AndroidInjector<ApplicationMain> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ApplicationMain> {
        }
    }
}
