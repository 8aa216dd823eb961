/*
 * Exposes a device identifier string as a read-only property.
 */
package com.valtanex.sdk.ui.config.deviceconfig

interface DeviceConfigProvider {
    val deviceId: String
}
