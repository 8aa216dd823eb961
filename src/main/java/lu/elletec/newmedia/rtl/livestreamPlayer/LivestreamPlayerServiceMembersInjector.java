/*
 * Sets the two injected fields of a LivestreamPlayerService, the livestream analytics object and
 * the playing-now repository, from Dagger providers. injectMembers pulls one value from each
 * provider per call and hands it to a static setter that writes the field directly, so both fields
 * must stay reachable from this package. The static create only stores the providers, and the
 * static setters can be called alone with values the caller already holds.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.LivestreamAnalytics;
import repository.PlayingNowRepository;

@DaggerGenerated
@QualifierMetadata
public final class LivestreamPlayerServiceMembersInjector implements MembersInjector<LivestreamPlayerService> {
    public final Provider<LivestreamAnalytics> analyticsHelperProvider;

    public final Provider<PlayingNowRepository> playingNowRepositoryProvider;

    public LivestreamPlayerServiceMembersInjector(Provider<LivestreamAnalytics> analyticsHelperProvider,
                                                  Provider<PlayingNowRepository> playingNowRepositoryProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.playingNowRepositoryProvider = playingNowRepositoryProvider;
    }

    public static MembersInjector<LivestreamPlayerService> create(
            Provider<LivestreamAnalytics> analyticsHelperProvider,
            Provider<PlayingNowRepository> playingNowRepositoryProvider) {
        return new LivestreamPlayerServiceMembersInjector(analyticsHelperProvider, playingNowRepositoryProvider);
    }

    @Override
    public void injectMembers(LivestreamPlayerService instance) {
        // Analytics is fetched and assigned before the repository, so if the second provider
        // throws, the analytics field is already set; whether get returns a new or shared object
        // depends on how each provider was bound.
        injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        injectPlayingNowRepository(instance, playingNowRepositoryProvider.get());
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService.analyticsHelper")
    public static void injectAnalyticsHelper(LivestreamPlayerService instance,
                                             LivestreamAnalytics analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService.playingNowRepository")
    public static void injectPlayingNowRepository(LivestreamPlayerService instance,
                                                  PlayingNowRepository playingNowRepository) {
        instance.playingNowRepository = playingNowRepository;
    }
}
