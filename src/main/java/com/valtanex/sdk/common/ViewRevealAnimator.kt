/*
 * Shows or hides a view with a circular reveal, ending with the view visible or INVISIBLE. Both
 * directions get their animator from buildRevealAnimator. It sizes the circle from the view's
 * laid-out or measured size, raised to the given minimums, and places the centre by gravity. Each
 * caller attaches an end listener that sets the final visibility, then starts the animator.
 */
package com.valtanex.sdk.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import com.valtanex.sdk.common.extensions.makeVisible
import kotlin.math.hypot

/**
 * Circular reveal used both ways: show grows the circle from zero radius, hide collapses it to
 * zero.
 */
object ViewRevealAnimator {

    fun show(
        view: View,
        minWidth: Int = 0,
        minHeight: Int = 0,
        gravity: Int = Gravity.CENTER,
    ) {
        val animator =
            buildRevealAnimator(
                view,
                reverse = false,
                minWidth = minWidth,
                minHeight = minHeight,
                gravity = gravity,
            )

        if (animator != null) {
            // Visibility is set by RevealEndListener only when the animation ends; show does not
            // change it before starting.
            animator.addListener(RevealEndListener(view))
            animator.start()
        } else {
            view.makeVisible()
        }
    }

    fun hide(
        view: View,
        minWidth: Int = 0,
        minHeight: Int = 0,
        gravity: Int = Gravity.CENTER,
    ) {
        val animator =
            buildRevealAnimator(
                view,
                reverse = true,
                minWidth = minWidth,
                minHeight = minHeight,
                gravity = gravity,
            )

        // Called before starting so the view is shown while the circle shrinks; INVISIBLE at the
        // end keeps its layout space.
        view.makeVisible()
        if (animator != null) {
            animator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.INVISIBLE
                    }
                },
            )
            animator.start()
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    fun buildRevealAnimator(
        view: View,
        reverse: Boolean,
        minWidth: Int = 0,
        minHeight: Int = 0,
        gravity: Int = Gravity.CENTER,
    ): Animator? {
        val measuredWidth: Int
        val measuredHeight: Int
        if (view.width <= 0) {
            // The view has not been laid out yet, so measure it to get a size.
            view.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED,
            )
            measuredWidth = view.measuredWidth
            measuredHeight = view.measuredHeight
        } else {
            measuredWidth = view.width
            measuredHeight = view.height
        }

        // Minimums can only enlarge a side: measured 80x40 with minWidth 120 gives 120x40.
        val effectiveWidth = maxOf(measuredWidth, minWidth)
        val effectiveHeight = maxOf(measuredHeight, minHeight)
        val halfWidth = effectiveWidth / 2.0
        val halfHeight = effectiveHeight / 2.0

        val radius: Float
        val cx: Int
        val cy: Int
        // Only the exact TOP|END combination takes this branch; TOP alone, END alone and TOP|START
        // all use the centred one. For 120x40, the centre is (120, 0) and the radius is hypot(120,
        // 40) ≈ 126.5, the full diagonal to the far corner (0, 40).
        if (gravity == Gravity.TOP or Gravity.END) {
            radius =
                hypot(
                    halfWidth * 2,
                    halfHeight * 2,
                ).toFloat()
            cx = (halfWidth * 2.0).toInt()
            cy = 0
        } else {
            // Centred case: for 120x40 the centre is (60, 20) and the radius is hypot(60, 20) ≈
            // 63.2; odd sizes truncate, so 121 gives a centre x of 60.
            radius = hypot(halfWidth, halfHeight).toFloat()
            cx = halfWidth.toInt()
            cy = halfHeight.toInt()
        }

        val startRadius: Float
        val endRadius: Float
        if (reverse) {
            startRadius = radius
            endRadius = 0f
        } else {
            startRadius = 0f
            endRadius = radius
        }

        // cx and cy are in the view's own coordinates, not its parent's.
        return ViewAnimationUtils.createCircularReveal(
            view,
            cx,
            cy,
            startRadius,
            endRadius,
        )
    }

    private class RevealEndListener(
        private val view: View,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.makeVisible()
        }
    }
}
