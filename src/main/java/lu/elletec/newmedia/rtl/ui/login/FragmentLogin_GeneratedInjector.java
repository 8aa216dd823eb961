package lu.elletec.newmedia.rtl.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point for use in components installed in the {@link
 * dagger.hilt.android.components.FragmentComponent}.
 *
 * @see lu.elletec.newmedia.rtl.ui.login.FragmentLogin
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentLogin.class
)
public interface FragmentLogin_GeneratedInjector {
  /**
   * Called once per fragment instance from LoginFragmentBase.injectIfNeeded.
   */
  void injectFragmentLogin(FragmentLogin fragmentLogin);
}
