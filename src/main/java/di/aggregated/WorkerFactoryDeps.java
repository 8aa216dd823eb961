/*
 * Hilt aggregation marker installing the androidx Hilt worker-factory wrapper module in the
 * singleton component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {"androidx.hilt.work.HiltWrapper_WorkerFactoryModule"}
)
public class WorkerFactoryDeps {
}
