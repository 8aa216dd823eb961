/*
 * Hilt aggregation marker that installs the app's AppModule in the singleton component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = {"lu.elletec.newmedia.rtl.di.modules.AppModule"}
)
public class AppModuleDeps {
}
