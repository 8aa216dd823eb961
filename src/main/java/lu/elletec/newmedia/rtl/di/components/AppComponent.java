/*
 * Declares the singleton application graph, built from the network, storage, repository,
 * analytics, config, session and Android injection modules. The builder binds the application
 * Context and a String qualified as baseUrl as instances, so both must be supplied before build.
 * inject then fills AppInjectorHolder from this graph.
 */
package lu.elletec.newmedia.rtl.di.components;

import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Named;
import javax.inject.Singleton;

import unnamed.AnalyticsModule;
import unnamed.AppInjectorHolder;
import unnamed.ConfigModule;
import unnamed.NetworkModule;
import unnamed.RepositoryModule;
import unnamed.SessionModule;
import unnamed.StorageModule;

@Singleton
@Component(
        modules = {
                NetworkModule.class,
                StorageModule.class,
                RepositoryModule.class,
                AnalyticsModule.class,
                ConfigModule.class,
                SessionModule.class,
                AndroidInjectionModule.class
        }
)
public interface AppComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        AppComponent.Builder context(Context applicationContext);

        @BindsInstance
        AppComponent.Builder baseUrl(@Named("baseUrl") String baseUrl);

        AppComponent build();
    }

    // The only member-injection target declared here is AppInjectorHolder.
    void inject(AppInjectorHolder applicationlessInjection);
}
