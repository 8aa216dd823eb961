/*
 * Hilt aggregation marker adding the livestream player service's generated injector as a
 * service-component entry point.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ServiceComponent",
    entryPoints = {
        "lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService_GeneratedInjector"
    }
)
public class LivestreamServiceDeps {
}
