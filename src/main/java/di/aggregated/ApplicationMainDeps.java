/*
 * Hilt aggregation marker adding the application's generated injector as a singleton-component
 * entry point.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "lu.elletec.newmedia.rtl.ApplicationMain_GeneratedInjector"
)
public class ApplicationMainDeps {
}
