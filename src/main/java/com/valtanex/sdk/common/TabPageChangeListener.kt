package com.valtanex.sdk.common

import androidx.lifecycle.LifecycleObserver
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButtonToggleGroup

internal class TabPageChangeListener(
    private val toggleGroup: MaterialButtonToggleGroup,
    private val viewPager: ViewPager2
) : ViewPager2.OnPageChangeCallback(), LifecycleObserver {
    private var registered: Boolean = false

    /**
     * Keeps the toggle group in step with the swiped page; this assumes each page has a child
     * button at the same index.
     */
    override fun onPageSelected(position: Int) {
        val toggleButton = toggleGroup.getChildAt(position)
        toggleGroup.check(toggleButton.id)
    }

    /**
     * Registers this listener with the viewpager, unregistering it first if it is already registered.
     */
    fun register() {
        // Unregistering first stops the listener being added twice and firing twice per page
        // change.
        unregisterIfRegistered()
        viewPager.registerOnPageChangeCallback(this)
        registered = true
    }

    /**
     * Unregisters this listener with the viewpager.
     */
    fun unregister() {
        viewPager.unregisterOnPageChangeCallback(this)
        registered = false
    }

    /**
     * Unregisters this listener if it is currently registered with the viewpager.
     */
    fun unregisterIfRegistered() {
        if (registered) unregister()
    }
}
