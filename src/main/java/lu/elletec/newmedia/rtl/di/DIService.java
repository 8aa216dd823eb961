/*
 * Injects a service with the app-wide AndroidInjector taken from the AppInjectorHolder for the
 * given context, and throws NullPointerException when that injector is null.
 */
package lu.elletec.newmedia.rtl.di;

import android.app.Service;
import android.content.Context;

import dagger.android.AndroidInjector;

import unnamed.AppInjectorHolder;

public interface DIService {
    default void inject(Context context, Service service) {
        //noinspection ConstantConditions
        AndroidInjector<Object> injector = AppInjectorHolder.from(context).androidInjector();

        if (injector != null) {
            injector.inject(service);
        } else {
            throw new NullPointerException("ApplicationlessInjection.serviceInjector() returned null");
        }
    }
}
