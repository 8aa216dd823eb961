/*
 * Entry point installed in the Hilt fragment component; HiltFragmentBase casts its component to
 * this type and calls injectFragmentMobileReporter to fill the fragment's fields.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentMobileReporter.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentMobileReporter_GeneratedInjector {
  void injectFragmentMobileReporter(FragmentMobileReporter fragmentMobileReporter);
}
