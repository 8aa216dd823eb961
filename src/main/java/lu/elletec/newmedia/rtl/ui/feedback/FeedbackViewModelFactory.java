/*
 * Builds a FeedbackViewModel from a FeedbackRepository supplied by a provider. get asks the
 * provider for a repository on every call and passes it to newInstance, so each call yields a new
 * view model; create only stores the provider.
 */
package lu.elletec.newmedia.rtl.ui.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.FeedbackRepository;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class FeedbackViewModelFactory implements Factory<FeedbackViewModel> {
    public final Provider<FeedbackRepository> feedbackRepositoryProvider;

    public FeedbackViewModelFactory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
        this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    }

    @Override
    public FeedbackViewModel get() {
        return newInstance(feedbackRepositoryProvider.get());
    }

    public static FeedbackViewModelFactory create(
            Provider<FeedbackRepository> feedbackRepositoryProvider) {
        return new FeedbackViewModelFactory(feedbackRepositoryProvider);
    }

    /**
     * Callable directly when the caller already holds a repository, bypassing the provider.
     */
    public static FeedbackViewModel newInstance(FeedbackRepository feedbackRepository) {
        return new FeedbackViewModel(feedbackRepository);
    }
}
