/*
 * Adds ActivityMain to the class-keyed map of AndroidInjector factories. Its key points at a
 * subcomponent whose factory builds an injector for a single ActivityMain instance. The
 * subcomponent declares no modules of its own, so it uses only its parent graph's bindings.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

@dagger.Module(subcomponents = ActivityModule_ContributeActivityMain.ActivityMainSubcomponent.class)
public abstract class ActivityModule_ContributeActivityMain {

    @Binds
    @IntoMap
    @ClassKey(ActivityMain.class)
    public abstract AndroidInjector.Factory<?> bindActivityMainFactory(ActivityMainSubcomponent.Factory builder);

    @Subcomponent
    public interface ActivityMainSubcomponent extends AndroidInjector<ActivityMain> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ActivityMain> {
        }
    }
}
