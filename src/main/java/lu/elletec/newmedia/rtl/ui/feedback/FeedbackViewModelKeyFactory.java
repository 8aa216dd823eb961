/*
 * Supplies FeedbackViewModel's fully qualified class name as the string key for Hilt's ViewModel
 * key set. get, getKey and the static provideKey all return that same constant. create hands back
 * one shared instance kept in a nested holder class, which the JVM initialises only on its first
 * use.
 */
package lu.elletec.newmedia.rtl.ui.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class FeedbackViewModelKeyFactory implements Factory<String> {
    @Override
    public String get() {
        return provideKey();
    }

    public String getKey() {
        return provideKey();
    }

    public static FeedbackViewModelKeyFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provideKey() {
        return Preconditions.checkNotNullFromProvides("lu.elletec.newmedia.rtl.ui.feedback.FeedbackViewModel");
    }

    public static final class InstanceHolder {
        public static final FeedbackViewModelKeyFactory INSTANCE = new FeedbackViewModelKeyFactory();
    }
}
