/*
 * Builds VideoPlayerViewModel instances from a PlayerAnalytics Provider and a TvGuideRepository
 * Provider. The constructor and create only store the Providers. Each get call pulls one value
 * from each Provider and passes them to newInstance, so every call yields a new view model.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;
import repository.TvGuideRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoPlayerViewModelFactory implements Factory<VideoPlayerViewModel> {
  public final Provider<PlayerAnalytics> analyticsTrackerProvider;

  public final Provider<TvGuideRepository> repositoryProvider;

  public VideoPlayerViewModelFactory(Provider<PlayerAnalytics> analyticsTrackerProvider,
      Provider<TvGuideRepository> repositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Analytics comes first and the repository second, matching newInstance and the view model's
    // constructor.
    return newInstance(analyticsTrackerProvider.get(), repositoryProvider.get());
  }

  public static VideoPlayerViewModelFactory create(
      Provider<PlayerAnalytics> analyticsTrackerProvider,
      Provider<TvGuideRepository> repositoryProvider) {
    return new VideoPlayerViewModelFactory(analyticsTrackerProvider, repositoryProvider);
  }

  /**
   * Skips the Providers, for callers that already hold both dependencies.
   */
  public static VideoPlayerViewModel newInstance(PlayerAnalytics analyticsTracker,
      TvGuideRepository repository) {
    return new VideoPlayerViewModel(analyticsTracker, repository);
  }
}
