/*
 * Dagger factory for the ApplicationContext-qualified Context. get() and getContext() both return
 * the context stored in the AppModule, routed through the static provideApplicationContext.
 */
package app.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.i_2;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class AppModuleContextFactory implements Factory {
    public final AppModule module;

    public AppModuleContextFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModuleContextFactory create(AppModule appModule) {
        return new AppModuleContextFactory(appModule);
    }

    /**
     * Uses the module's field directly, with no conversion of its own. The value passes through
     * i_2.f and is cast to Context.
     */
    public static Context provideApplicationContext(AppModule appModule) {
        return (Context) i_2.f(appModule.applicationContext);
    }

    public Context getContext() {
        return provideApplicationContext(this.module);
    }

    @Override
    public Object get() {
        return provideApplicationContext(this.module);
    }
}
