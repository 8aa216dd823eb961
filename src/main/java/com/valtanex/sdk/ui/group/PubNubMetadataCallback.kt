package com.valtanex.sdk.ui.group

import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataResult

/** Ignores the result of a UUID metadata request. */
private object PubNubMetadataCallback : (PNUUIDMetadataResult?, PNStatus) -> Unit {
  /**
   * Result and status are both ignored, so request failures go unnoticed here.
   */
  override fun invoke(result: PNUUIDMetadataResult?, status: PNStatus) {
  }
}
