/*
 * Hilt aggregation marker installing the settings view model's binds module in the view-model
 * component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {"lu.elletec.newmedia.rtl.ui.settings.SettingsViewModel_HiltModules.BindsModule"}
)
public class SettingsViewModelBindsDeps {
}
