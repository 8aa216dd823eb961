/*
 * Hilt singleton module that keeps the context passed at construction and provides it in two
 * forms: as-is under the ApplicationContext qualifier, and converted to an Application through
 * ApplicationContexts.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import appcontext.ApplicationContexts;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

@InstallIn({SingletonComponent.class})
@Module
public final class AppModule {
    // Besides the provider methods, the generated factories read this field directly.
    public final Context applicationContext;

    public AppModule(Context context) {
        this.applicationContext = context;
    }

    @ApplicationContext
    @Provides
    public Context provideApplicationContext() {
        return this.applicationContext;
    }

    @Provides
    public Application provideApplication() {
        return ApplicationContexts.getApplication(this.applicationContext);
    }
}
