/*
 * Injects a HiltWorkerFactory into ApplicationMain's workerFactory field. create wraps a provider,
 * and injectMembers asks that provider for a factory each time it runs. It then hands the factory
 * to the static injectWorkerFactory, which assigns the field directly.
 */
package lu.elletec.newmedia.rtl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import androidx.hilt.work.HiltWorkerFactory;

@DaggerGenerated
@QualifierMetadata
public final class ApplicationMainMembersInjector implements MembersInjector<ApplicationMain> {
  public final Provider<HiltWorkerFactory> workerFactoryProvider;

  public ApplicationMainMembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<ApplicationMain> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new ApplicationMainMembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(ApplicationMain instance) {
    // get() is called on every injection, so whether the same factory is reused depends on how the
    // provider is bound.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ApplicationMain.workerFactory")
  public static void injectWorkerFactory(ApplicationMain instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
