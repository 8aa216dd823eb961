package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.feedback.FragmentFeedback;

/**
 * Registers the injector for FragmentFeedback. It is picked up by whichever host
 * findFragmentInjector resolves.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentFragmentFeedback.FragmentFeedbackSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentFragmentFeedback {

    /**
     * The map is keyed on FragmentFeedback.class. The fragment's host component must include this
     * module for injection to succeed.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentFeedback.class)
    public abstract AndroidInjector.Factory<?> bindFeedbackFragmentFactory(FragmentFeedbackSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentFeedbackSubcomponent extends AndroidInjector<FragmentFeedback> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentFeedback> {
        }
    }
}
