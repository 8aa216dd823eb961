// Stand-in for the PubNub chat components' local database entry point (not on Maven Central).
package com.pubnub.components.data

import android.content.Context

object Database {
    lateinit var context: Context
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
