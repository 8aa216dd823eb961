/*
 * Hilt aggregation marker adding the video player's content-protection integration entry point to
 * the singleton component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "lu.elletec.newmedia.rtl.ui.videoplayer.VerimatrixContentProtectionIntegration.VerimatrixCoreWidevineContentProtectionIntegrationEntryPoint"
)
public class WidevineIntegrationDeps {
}
