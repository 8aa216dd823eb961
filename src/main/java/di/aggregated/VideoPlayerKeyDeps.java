/*
 * Hilt aggregation marker installing the video player view model's key module in the
 * activity-retained component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = {"lu.elletec.newmedia.rtl.ui.videoplayer.VideoPlayerViewModel_HiltModules.KeyModule"}
)
public class VideoPlayerKeyDeps {
}
