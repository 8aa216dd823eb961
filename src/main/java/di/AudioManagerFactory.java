/*
 * Supplies an AudioManager from AppModule.provideAudioManager, using the application Context from
 * the injected provider. The get method and the static provideAudioManager share one path, so a
 * null result fails the same way whichever entry point is used.
 */
package di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AudioManagerFactory implements Factory<AudioManager> {
  public final Provider<Context> contextProvider;

  public AudioManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static AudioManagerFactory create(Provider<Context> contextProvider) {
    return new AudioManagerFactory(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    // Throws a NullPointerException if the module returns null, so no null AudioManager is
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAudioManager(context));
  }
}
