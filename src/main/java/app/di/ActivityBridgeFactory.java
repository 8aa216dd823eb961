/*
 * Dagger factory that produces an r_2 from an Activity. get() pulls the Activity from the stored
 * provider and hands it to the static provideActivityBridge, which delegates to
 * ActivityBridgeModule.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.r_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.i_2;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class ActivityBridgeFactory implements Factory<r_2> {
    public final Provider<Activity> activityProvider;

    public ActivityBridgeFactory(Provider<Activity> provider) {
        this.activityProvider = provider;
    }

    /**
     * Callable without a factory instance. The module's result passes through i_2.f and is then
     * cast back to r_2.
     */
    public static r_2 provideActivityBridge(Activity activity) {
        return (r_2) i_2.f(ActivityBridgeModule.provideActivityBridge(activity));
    }

    public static ActivityBridgeFactory create(Provider<Activity> provider) {
        return new ActivityBridgeFactory(provider);
    }

    @Override
    public r_2 get() {
        return provideActivityBridge(activityProvider.get());
    }
}
