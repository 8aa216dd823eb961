/*
 * Entry point installed in the fragment-level component; GeneratedSettingsFragment.inject casts
 * the fragment's component to this interface and calls injectFragmentSettings on itself.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FragmentSettings.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentSettings_GeneratedInjector {
  void injectFragmentSettings(FragmentSettings fragmentSettings);
}
