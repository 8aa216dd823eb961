// Stand-in for the PubNub chat components' presence model (not on Maven Central).
package com.pubnub.components.chat.ui.component.presence

class Presence
