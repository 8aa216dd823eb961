/*
 * Hilt aggregation marker adding the video player activity's generated injector as an
 * activity-component entry point.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = {
        "lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer_GeneratedInjector"
    }
)
public class VideoPlayerActivityDeps {
}
