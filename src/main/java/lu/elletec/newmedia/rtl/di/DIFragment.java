/*
 * Injects a fragment using the first injector host found by searching outward: enclosing fragments
 * from nearest to outermost, then the host activity, then the application's AppInjectorHolder.
 * inject resolves that host through findFragmentInjector, asks it for its AndroidInjector and
 * applies it to the fragment. The fragment's factory must therefore be registered in whichever
 * host is found first, because the search stops there.
 */
package lu.elletec.newmedia.rtl.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import unnamed.AppInjectorHolder;

public interface DIFragment extends HasAndroidInjector {
    default HasAndroidInjector findFragmentInjector(Activity activity, Fragment fragment) {
        Fragment parentFragment = fragment;
        // The walk starts at the parent, so the fragment passed in is never chosen as its own
        // host.
        while ((parentFragment = parentFragment.getParentFragment()) != null) {
            if (parentFragment instanceof HasAndroidInjector) {
                return (HasAndroidInjector) parentFragment;
            }
        }

        if (activity instanceof HasAndroidInjector) {
            return (HasAndroidInjector) activity;
        }

        AppInjectorHolder holder = AppInjectorHolder.from(activity.getApplicationContext());
        if (holder != null) return holder;

        // getClass names the class implementing this interface, not necessarily the fragment
        // argument.
        throw new IllegalArgumentException(String.format("No injector was found for %s", getClass().getCanonicalName()));
    }

    default void inject(Activity activity, Fragment fragment) {
        @SuppressWarnings("ConstantConditions")
        HasAndroidInjector hasAndroidInjector = findFragmentInjector(activity, fragment);
        @SuppressWarnings("ConstantConditions")
        AndroidInjector<Object> supportFragmentInjector = hasAndroidInjector.androidInjector();
        if (supportFragmentInjector != null) {
            supportFragmentInjector.inject(fragment);
        } else {
            throw new NullPointerException(String.format("%s.supportFragmentInjector() returned null", hasAndroidInjector.getClass().getCanonicalName()));
        }
    }
}
