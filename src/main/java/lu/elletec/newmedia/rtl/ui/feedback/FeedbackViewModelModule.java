/*
 * Registers FeedbackViewModel with Hilt in two parts. The key module, installed in the
 * activity-retained component, adds the view model's class name to the ViewModel key set. The
 * binding module, in the ViewModel component, maps that same name to the injected
 * FeedbackViewModel.
 */
package lu.elletec.newmedia.rtl.ui.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
        topLevelClass = FeedbackViewModel.class
)
public final class FeedbackViewModelModule {

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class FeedbackViewModelKeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideFeedbackViewModelKey() {
            // Must stay equal to the StringKey on the binding below, since both entries name the
            // same view model.
            return "lu.elletec.newmedia.rtl.ui.feedback.FeedbackViewModel";
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class FeedbackViewModelBindingModule {
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("lu.elletec.newmedia.rtl.ui.feedback.FeedbackViewModel")
        public abstract ViewModel bindFeedbackViewModel(
                FeedbackViewModel feedbackViewModel);
    }
}
