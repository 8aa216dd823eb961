/*
 * Maps the LivestreamPlayerService class to a subcomponent factory for the app-wide
 * AndroidInjector.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService;

/**
 * Registers the injector for LivestreamPlayerService in the application-level factory map.
 */
@dagger.Module(subcomponents = ServiceModule_ContributeServiceRadioLive.ServiceRadioLiveSubcomponent.class)
public abstract class ServiceModule_ContributeServiceRadioLive {

    /**
     * The key is LivestreamPlayerService, even though the module and subcomponent carry other
     * names. Injecting that service through DIService looks the factory up by this exact class.
     */
    @Binds
    @IntoMap
    @ClassKey(LivestreamPlayerService.class)
    public abstract AndroidInjector.Factory<?> bindRadioLiveServiceFactory(ServiceRadioLiveSubcomponent.Factory builder);

    /**
     * Declares no modules, so the service gets only bindings inherited from the parent graph.
     */
    @Subcomponent
    public interface ServiceRadioLiveSubcomponent extends AndroidInjector<LivestreamPlayerService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LivestreamPlayerService> {
        }
    }
}
