/*
 * Registers ActivityVideoPlayer in the class-keyed AndroidInjector factory map, backed by a
 * module-less subcomponent that injects one instance from its parent's bindings.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

@dagger.Module(subcomponents = ActivityModule_ContributeActivityVideoPlayer.ActivityVideoPlayerSubcomponent.class)
public abstract class ActivityModule_ContributeActivityVideoPlayer {

    /**
     * The key is the exact class, so a subclass of ActivityVideoPlayer would not find this
     * factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ActivityVideoPlayer.class)
    public abstract AndroidInjector.Factory<?> bindActivityVideoPlayerFactory(ActivityVideoPlayerSubcomponent.Factory builder);

    @Subcomponent
    public interface ActivityVideoPlayerSubcomponent extends AndroidInjector<ActivityVideoPlayer> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ActivityVideoPlayer> {
        }
    }
}
