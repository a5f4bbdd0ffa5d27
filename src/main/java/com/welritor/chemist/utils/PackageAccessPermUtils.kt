/*
 * Decides whether the logged-in user may use a feature, based on the subscription details that
 * each call reads afresh from the activity.
 */
package com.welritor.chemist.utils

import com.welritor.chemist.activity.BaseActivity

class PackageAccessPermUtils(private val activity: BaseActivity) {

    companion object {

    }

    /**
     * Returns true only when the key is in allowedFeatures, the end date passes
     * DateUtil.isFutureDate with the yyyy-MM-dd pattern, and the status equals "active" exactly,
     * case included. A missing user or subscription gives false.
     */
    fun check(key: String): Boolean {
        val userData = activity.loginUserData()
        val feature = userData?.subscriptionsDetails
        if (feature != null) {
            if (feature.allowedFeatures.indexOf(key) >= 0) {
                if (DateUtil.isFutureDate(feature.endDate, "yyyy-MM-dd")) {
                    if (feature.subscriptionStatus.equals("active")) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Checks list membership only. End date and status are ignored.
     */
    fun available(key: String): Boolean {
        val userData = activity.loginUserData()
        val feature = userData?.subscriptionsDetails
        if (feature != null) {
            if (feature.allowedFeatures.indexOf(key) >= 0) {
                return true
            }
        }

        return false
    }


}
