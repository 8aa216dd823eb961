/*
 * Maps the ServicePostData class to a subcomponent factory so that the app-wide injector used by
 * DIService can inject it.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.services.ServicePostData;

@dagger.Module(subcomponents = ServiceModule_ContributeServicePostData.ServicePostDataSubcomponent.class)
public abstract class ServiceModule_ContributeServicePostData {

    /**
     * Matched by the service's exact class; subclasses of ServicePostData would need an entry of
     * their own.
     */
    @Binds
    @IntoMap
    @ClassKey(ServicePostData.class)
    public abstract AndroidInjector.Factory<?> bindPostDataServiceFactory(ServicePostDataSubcomponent.Factory builder);

    @Subcomponent
    public interface ServicePostDataSubcomponent extends AndroidInjector<ServicePostData> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServicePostData> {
        }
    }
}
