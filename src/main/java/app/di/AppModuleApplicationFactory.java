/*
 * Dagger factory that yields the Application for a given AppModule. get() and getApplication()
 * both go through the static provideApplication, so every call converts the module's stored
 * context again; nothing is cached here.
 */
package app.di;

import android.app.Application;

import appcontext.ApplicationContexts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.i_2;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AppModuleApplicationFactory implements Factory {
    public final AppModule module;

    public AppModuleApplicationFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModuleApplicationFactory create(AppModule appModule) {
        return new AppModuleApplicationFactory(appModule);
    }

    /**
     * Reads applicationContext straight from the module instead of calling the module's own
     * provideApplication. The converted value passes through i_2.f before the cast.
     */
    public static Application provideApplication(AppModule appModule) {
        return (Application) i_2.f(ApplicationContexts.getApplication(appModule.applicationContext));
    }

    public Application getApplication() {
        return provideApplication(this.module);
    }

    @Override
    public Object get() {
        return provideApplication(this.module);
    }
}
