/*
 * Supplies a ContentHelper by passing the application Context to AppModule.provideContentHelper.
 * The binding carries Singleton scope metadata, yet the factory keeps no instance, so every get
 * call runs the module method again.
 */
package di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;

/**
 * The Singleton value here only records the scope. This class stores nothing beyond its context
 * provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContentHelperFactory implements Factory<ContentHelper> {
  public final Provider<Context> contextProvider;

  public ContentHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentHelper get() {
    return provideContentHelper(contextProvider.get());
  }

  public static ContentHelperFactory create(Provider<Context> contextProvider) {
    return new ContentHelperFactory(contextProvider);
  }

  public static ContentHelper provideContentHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentHelper(context));
  }
}
