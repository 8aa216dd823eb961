/*
 * Hilt aggregation marker installing the library's view-model factory wrapper module in the
 * view-model component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = {
        "dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule"
    }
)
public class HiltViewModelFactoryDeps {
}
