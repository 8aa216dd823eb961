/*
 * Sets a BaseFragment's analytics helper and input method manager fields from two Dagger
 * providers. injectMembers reads one value from each provider per call and passes it to a static
 * setter that assigns the field directly, so both fields must stay reachable from this package.
 * create only wraps the providers, and the static setters can be called alone with values the
 * caller already has.
 */
package lu.elletec.newmedia.rtl.ui.base;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;

@DaggerGenerated
@QualifierMetadata
public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<InputMethodManager> inputMethodManagerProvider;

    public BaseFragmentMembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
                                       Provider<InputMethodManager> inputMethodManagerProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.inputMethodManagerProvider = inputMethodManagerProvider;
    }

    public static MembersInjector<BaseFragment> create(
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<InputMethodManager> inputMethodManagerProvider) {
        return new BaseFragmentMembersInjector(analyticsHelperProvider, inputMethodManagerProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // The analytics helper is obtained and set before the input method manager, so if the
        // second provider throws, the first field is already assigned.
        injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        injectInputMethodManager(instance, inputMethodManagerProvider.get());
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.base.BaseFragment.analyticsHelper")
    public static void injectAnalyticsHelper(BaseFragment instance,
                                             AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.base.BaseFragment.inputMethodManager")
    public static void injectInputMethodManager(BaseFragment instance,
                                                InputMethodManager inputMethodManager) {
        instance.inputMethodManager = inputMethodManager;
    }
}
