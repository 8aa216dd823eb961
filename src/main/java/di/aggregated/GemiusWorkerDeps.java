/*
 * Hilt aggregation marker installing an analytics worker's generated module in the singleton
 * component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {"lu.elletec.newmedia.rtl.analytics.GemiusWorker_HiltModule"}
)
public class GemiusWorkerDeps {
}
