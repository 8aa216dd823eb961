/*
 * Builds the Gson tagged with the ApiStartup qualifier by passing a StartupDeserializer to
 * AppModule.provideStartupGson. The get method reads the deserializer provider on every call and
 * forwards it through the static helper. No Gson is kept here, and a null module result fails with
 * a NullPointerException.
 */
package di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer;

@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup")
@DaggerGenerated
public final class StartupGsonFactory implements Factory<Gson> {
  /**
   * Queried only when get runs, not at construction, and again on each call.
   */
  public final Provider<StartupDeserializer> startupDeserializerProvider;

  public StartupGsonFactory(Provider<StartupDeserializer> startupDeserializerProvider) {
    this.startupDeserializerProvider = startupDeserializerProvider;
  }

  @Override
  public Gson get() {
    return provideStartupGson(startupDeserializerProvider.get());
  }

  public static StartupGsonFactory create(
      Provider<StartupDeserializer> startupDeserializerProvider) {
    return new StartupGsonFactory(startupDeserializerProvider);
  }

  public static Gson provideStartupGson(StartupDeserializer startupDeserializer) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStartupGson(startupDeserializer));
  }
}
