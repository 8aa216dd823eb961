/*
 * Entry point installed in the activity-level component; BaseVideoPlayerActivity.inject casts its
 * component to this interface and calls injectActivityVideoPlayer on itself.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ActivityVideoPlayer.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityVideoPlayer_GeneratedInjector {
  void injectActivityVideoPlayer(ActivityVideoPlayer activityVideoPlayer);
}
