/*
 * Decides whether to prompt for an update by comparing the version held by the shared Firebase
 * Remote Config instance with this build's fixed version. Callers go through with() and the
 * Builder, whose check() builds and checks in one step. Nothing here fetches or activates remote
 * values, so check reads whatever values are already active.
 */
package com.welritor.chemist.utils

import android.content.Context
import android.text.format.DateUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ForceUpdateChecker(private val context: Context, private val onUpdateNeededListener: OnUpdateNeededListener?) {

    interface OnUpdateNeededListener {
        fun onUpdateNeeded(isForceUpdate: Boolean)
    }

    class Builder(private val context: Context) {
        private var onUpdateNeededListener: OnUpdateNeededListener? = null

        fun onUpdateNeeded(onUpdateNeededListener: OnUpdateNeededListener?): Builder {
            this.onUpdateNeededListener = onUpdateNeededListener
            return this
        }

        fun build(): ForceUpdateChecker {
            return ForceUpdateChecker(context, onUpdateNeededListener)
        }

        fun check(): ForceUpdateChecker {
            val forceUpdateChecker = build()
            forceUpdateChecker.check()
            return forceUpdateChecker
        }
    }

    fun check() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The remote value is read as a Long and narrowed to Int, so it must fit in an Int.
        val latestAppVersion = remoteConfig.getLong("current_version").toInt()
        val isForceUpdate = remoteConfig.getBoolean("force_update_required")

        if (latestAppVersion > getAppVersion()) {
            if (onUpdateNeededListener != null) {
                // Once is_click_on_not_now is set, the listener fires only if last_checked_date,
                // in epoch milliseconds, is not today; this class never writes that date.
                if (!SharedPref.getPrefBoolean(context,"is_click_on_not_now"))
                    onUpdateNeededListener.onUpdateNeeded(isForceUpdate)
                else
                {
                    val lastDate=SharedPref.getPrefLong(context,"last_checked_date")
                    if (!DateUtils.isToday(lastDate))
                        onUpdateNeededListener.onUpdateNeeded(isForceUpdate)
                }
            }
        }
    }

    // Version code of this build
    private fun getAppVersion(): Int {
        return 76
    }

    companion object {

        fun with(context: Context): ForceUpdateChecker.Builder {
            return ForceUpdateChecker.Builder(context)
        }
    }
}
