/*
 * Registers a low-importance notification channel with the system. Repeating the call with an
 * existing id updates the name and description but not the importance.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import javax.inject.Inject

class NotificationChannelHelper @Inject constructor(private val notificationManager: NotificationManager) {

  fun createChannel(channelId: String?, channelName: String?, description: String?) {
    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)

    channel.description = description

    notificationManager.createNotificationChannel(channel)
  }
}
