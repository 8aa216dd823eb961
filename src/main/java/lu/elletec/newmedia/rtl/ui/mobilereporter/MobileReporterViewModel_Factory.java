/*
 * Builds MobileReporterViewModel objects for Dagger: get pulls the Application and the repository
 * from their providers and passes them to newInstance, which calls the constructor, so each call
 * gives a new view model.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.MobileReporterRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobileReporterViewModel_Factory implements Factory<MobileReporterViewModel> {
  /**
   * Both providers are read on each get, application first, then repository.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<MobileReporterRepository> repositoryProvider;

  public MobileReporterViewModel_Factory(Provider<Application> applicationProvider,
      Provider<MobileReporterRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MobileReporterViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static MobileReporterViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<MobileReporterRepository> repositoryProvider) {
    return new MobileReporterViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Public static entry for callers that already hold both values; the arguments go to the
   * constructor in this order.
   */
  public static MobileReporterViewModel newInstance(Application application,
      MobileReporterRepository repository) {
    return new MobileReporterViewModel(application, repository);
  }
}
