package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment;

/**
 * Registers the injector for WebViewFragment. The subcomponent inherits the parent graph's
 * bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentWebView.FragmentWebViewSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentWebView {

    /**
     * The lookup is by exact class, so subclasses of WebViewFragment are not covered.
     */
    @Binds
    @IntoMap
    @ClassKey(WebViewFragment.class)
    public abstract AndroidInjector.Factory<?> bindWebViewFragmentFactory(FragmentWebViewSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentWebViewSubcomponent extends AndroidInjector<WebViewFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebViewFragment> {
        }
    }
}
