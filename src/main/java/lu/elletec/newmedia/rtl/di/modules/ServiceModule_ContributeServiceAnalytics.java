/*
 * Maps the ServiceAnalytics class to a subcomponent factory, so DIService's injector can inject
 * that service.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.services.ServiceAnalytics;

@dagger.Module(subcomponents = ServiceModule_ContributeServiceAnalytics.ServiceAnalyticsSubcomponent.class)
public abstract class ServiceModule_ContributeServiceAnalytics {

    /**
     * DIService injects through the app-wide injector, so this entry has to be part of that
     * graph's factory map.
     */
    @Binds
    @IntoMap
    @ClassKey(ServiceAnalytics.class)
    public abstract AndroidInjector.Factory<?> bindAnalyticsServiceFactory(ServiceAnalyticsSubcomponent.Factory builder);

    @Subcomponent
    public interface ServiceAnalyticsSubcomponent extends AndroidInjector<ServiceAnalytics> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServiceAnalytics> {
        }
    }
}
