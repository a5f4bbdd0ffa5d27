package com.welritor.chemist.Support

import android.os.Handler
import android.os.Looper

/**
 * Moves a list to its next position every delay ms, back to the first after the last.
 */
abstract class RvAutoScroller(private val delay: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var itemCount = 0
    private var position = 0

    private val runnable = object : Runnable {
        override fun run() {
            position = (position + 1) % itemCount
            scroolToPos(position)
            handler.postDelayed(this, delay)
        }
    }

    abstract fun scroolToPos(position: Int)

    fun startScrolling(itemCount: Int) {
        this.itemCount = itemCount
        position = 0
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delay)
    }

    fun stopScrolling() {
        handler.removeCallbacks(runnable)
    }

    /** Does nothing until startScrolling has been given the item count. */
    fun resumeScrolling() {
        if (itemCount > 0) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, delay)
        }
    }
}
