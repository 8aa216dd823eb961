/*
 * Dagger factory that builds a NotificationChannelHelper around an Android NotificationManager.
 * create stores the single provider. get reads it and calls newInstance, so every get yields a new
 * helper.
 */
package lu.elletec.newmedia.rtl.utils.helpers;

import android.app.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier metadata means the NotificationManager comes from its unqualified binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationHelperFactory implements Factory<NotificationChannelHelper> {
  public final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelperFactory(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationChannelHelper get() {
    return newInstance(notificationManagerProvider.get());
  }

  public static NotificationHelperFactory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelperFactory(notificationManagerProvider);
  }

  /**
   * Builds the helper directly from a NotificationManager that has already been resolved.
   */
  public static NotificationChannelHelper newInstance(NotificationManager mNotificationManager) {
    return new NotificationChannelHelper(mNotificationManager);
  }
}
