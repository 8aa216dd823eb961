/*
 * Injects an activity with the app-wide AndroidInjector taken from the AppInjectorHolder for the
 * given context, and throws NullPointerException if that holder returns no injector.
 */
package lu.elletec.newmedia.rtl.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjector;

import unnamed.AppInjectorHolder;

public interface DIActivity {

    default void inject(Context context, AppCompatActivity activity) {
        //noinspection ConstantConditions
        AndroidInjector<Object> injector = AppInjectorHolder.from(context).androidInjector();

        if (injector != null) {
            injector.inject(activity);
        } else {
            throw new NullPointerException("ApplicationlessInjection.activityInjector() returned null");
        }
    }
}
