/*
 * Hilt aggregation marker adding the settings fragment's generated injector as an entry point of
 * the fragment component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {
        "lu.elletec.newmedia.rtl.ui.settings.FragmentSettings_GeneratedInjector"
    }
)
public class SettingsFragmentDeps {
}
