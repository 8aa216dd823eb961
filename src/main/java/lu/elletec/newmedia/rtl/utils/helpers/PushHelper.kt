/*
 * Keeps OneSignal push state in step with user choices and locally stored topic flags. Consent
 * gates the SDK. Enabling it fetches push categories from the repository and sends one tag per
 * category. Locally stored choices take precedence over each category's server default.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import com.onesignal.OneSignal
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.ui.settings.PushCategory
import repository.PushRepository

class PushHelper @Inject constructor(
  private val pushRepository: PushRepository,
  private val storeHelper: PreferencesHelper
) {

  fun setEnabled(enabled: Boolean) {
    OneSignal.consentGiven = enabled
    if (enabled) {
      initializePush()
    }
  }

  private fun initializePush() {
    // The fetch and tagging run in a coroutine, so setEnabled returns without waiting for them.
    MainScope().launch {
      OneSignal.User.pushSubscription.token

      try {
        val topics = pushRepository.api.getPushCategories()
        applyTopics(topics)
      } catch (e: IOException) {
        // Topics stay unchanged when the categories can't be fetched
      }
    }
  }

  fun setOptIn(optIn: Boolean) {
    if (optIn) {
      OneSignal.User.pushSubscription.optIn()
    } else {
      OneSignal.User.pushSubscription.optOut()
    }
  }

  fun setTestTag(enabled: Boolean) {
    if (enabled) {
      OneSignal.User.addTag("test", "1")
    } else {
      OneSignal.User.removeTag("test")
    }
  }

  fun pushTopics(topics: HashMap<String, Boolean>) {
    val topicsMap = mutableMapOf<String, String>()

    // Send all topics
    topics.forEach { (topic, value) ->
      storeHelper.putBoolean(topic, value)
      // Each flag is saved under the topic id itself and sent as the tag value "1" or "0".
      topicsMap[topic] = if (value) "1" else "0"
    }

    OneSignal.User.addTags(topicsMap)
  }

  fun applyTopics(categories: List<PushCategory>) {
    val topics = HashMap<String, Boolean>()

    // Build topics hash map keeping local value
    categories.forEach { category ->
      val hasKey = storeHelper.preferences.contains(category.id)
      // A stored value wins. Otherwise active == 1 gives the default, so a new category with
      // active 1 becomes true, is saved and is tagged "1".
      topics[category.id] = if (hasKey) storeHelper.getBoolean(category.id) else category.active == 1
    }

    pushTopics(topics)
  }
}
