/*
 * View extensions for fading alpha, changing margins and size through layout params, reading a
 * view's rectangles, and switching visibility. Size and margin helpers assign the changed params
 * back to the view so they take effect. Rect helpers accept a null view and then return a new,
 * unfilled Rect.
 */
package com.melmetra.fittr.imageviewer.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

fun View.animateAlpha(from: Float?, to: Float?, duration: Long) {
    // A null bound counts as 0f, so animateAlpha(null, 1f, 300) fades in from fully transparent.
    alpha = from ?: 0f
    // Stops any running view Animation before the property animation starts.
    clearAnimation()
    animate()
        .alpha(to ?: 0f)
        .setDuration(duration)
        .start()
}

fun View.applyMargin(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        // A null argument keeps the current value, so applyMargin(top = 8) changes only the top
        // margin; views without MarginLayoutParams are left unchanged.
        marginStart = start ?: marginStart
        topMargin = top ?: topMargin
        marginEnd = end ?: marginEnd
        bottomMargin = bottom ?: bottomMargin
        // Assigning the params back makes the view request a new layout.
        layoutParams = this
    }
}

fun View?.globalVisibleRect(): Rect {
    val rect = Rect()
    this?.getGlobalVisibleRect(rect)
    return rect
}

fun View?.hitRect(): Rect {
    val rect = Rect()
    this?.getHitRect(rect)
    return rect
}

fun View?.localVisibleRect(): Rect {
    val rect = Rect()
    this?.getLocalVisibleRect(rect)
    return rect
}

val View?.isClipped
    /**
     * True when the on-screen visible area differs from the local visible area; a null view is
     * never clipped.
     */
    inline get() = this != null && this.globalVisibleRect() != this.localVisibleRect()

val View?.isVisible
    inline get() = this != null && visibility == View.VISIBLE

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeViewMatchParent() {
    // Margins are cleared first so the view fills its parent with no gap.
    this.applyMargin(0, 0, 0, 0)
    this.requestNewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.requestNewSize(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    // Reassigning the same params object makes the view lay out again with the new size.
    layoutParams = layoutParams
}

fun View.switchVisibilityWithAnimation() {
    // Uses this file's isVisible, so only VISIBLE counts; INVISIBLE or GONE views fade in.
    val visible = this.isVisible
    ObjectAnimator.ofFloat(
        this,
        "alpha",
        if (visible) 1f else 0f,
        if (visible) 0f else 1f
    ).apply {
        // Duration is the system double-tap timeout.
        duration = ViewConfiguration.getDoubleTapTimeout().toLong()
        // When fading out, GONE is set only after the animation ends so the fade stays visible;
        // when fading in, the view becomes VISIBLE at once so the fade up from 0 can be seen.
        if (visible) {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    makeGone()
                }
            })
        } else makeVisible()
    }.start()
}
