/*
 * Hilt aggregation marker exposing the library's view-with-fragment component builder entry point
 * from the fragment component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {
        "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"
    }
)
public class ViewWithFragmentBuilderDeps {
}
