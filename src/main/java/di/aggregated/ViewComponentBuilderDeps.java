/*
 * Hilt aggregation marker exposing the library's view-component builder entry point from the
 * activity component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = {
        "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint"
    }
)
public class ViewComponentBuilderDeps {
}
