/*
 * Receives a broadcast whose "referrer" string extra is shaped like a URL query. It pulls out a
 * nested referrer value and five utm_* parameters with regular expressions, and saves each value
 * it finds in the default shared preferences. A value is stored only the first time it is seen, so
 * later broadcasts never overwrite it. After a non-null referrer is processed, a local
 * "ACTION_UPDATE_DATA" broadcast tells in-process listeners to reread the stored values.
 */
package com.welritor.chemist.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

class RefererDataReciever : BroadcastReceiver() {

    companion object {
    }

    /**
     * Each pattern matches one parameter at the start of the string or after '&'. Group 2 captures
     * the value up to the next '&', '#', '=' or the end. For "utm_source=abc&utm_medium=xyz", the
     * source pattern yields "abc".
     */
    private val UTM_SOURCE_PATTERN = Pattern.compile("(^|&)utm_source=([^&#=]*)([#&]|\$)")
    private val UTM_MEDIUM_PATTERN = Pattern.compile("(^|&)utm_medium=([^&#=]*)([#&]|\$)")
    private val UTM_CAMPAIGN_PATTERN = Pattern.compile("(^|&)utm_campaign=([^&#=]*)([#&]|\$)")
    private val UTM_CONTENT_PATTERN = Pattern.compile("(^|&)utm_content=([^&#=]*)([#&]|\$)")
    private val UTM_TERM_PATTERN = Pattern.compile("(^|&)utm_term=([^&#=]*)([#&]|\$)")
    /**
     * Captures a nested referrer= parameter, which is stored under REFERRER_DATA rather than under
     * its own name.
     */
    private val UTM_REFFERER_PATTERN = Pattern.compile("(^|&)referrer=([^&#=]*)([#&]|\$)")

    /**
     * Extracts the referrer and the utm_* values from the "referrer" extra, stores each one
     * in the default shared preferences unless it is already saved, and then notifies
     * local listeners with an update broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val extras = intent.extras
        // An intent without extras is logged and ignored, so no update broadcast is sent.
        if (null == extras) {
            Log.e("RefererDataReciever", "No data in intent")
            return
        }
        val referrer = extras.getString("referrer")
        // A missing referrer extra skips both the parsing and the update broadcast.
        if (referrer != null) {
            Log.e("RefererDataReciever", "" + referrer)

            run {
                val regexMatcher = UTM_REFFERER_PATTERN.matcher(referrer)
                val refererData = find(regexMatcher)
                // The contains() check makes each key write-once: a value saved by an earlier
                // broadcast is kept.
                if (refererData != null && !preferences.contains("REFERRER_DATA"))
                    preferences.edit().putString("REFERRER_DATA", refererData).apply()
            }
            run {
                val regexMatcher = UTM_SOURCE_PATTERN.matcher(referrer)
                val utmSource = find(regexMatcher)
                if (null != utmSource && !preferences.contains("utm_source")) {
                    preferences.edit().putString("utm_source", utmSource).apply()
                }
            }
            run {
                val regexMatcher = UTM_MEDIUM_PATTERN.matcher(referrer)
                val utmMedium = find(regexMatcher)
                if (null != utmMedium && !preferences.contains("utm_medium")) {
                    preferences.edit().putString("utm_medium", utmMedium).apply()
                }
            }
            run {
                val regexMatcher = UTM_CAMPAIGN_PATTERN.matcher(referrer)
                val utmCampaign = find(regexMatcher)
                if (null != utmCampaign && !preferences.contains("utm_campaign")) {
                    preferences.edit().putString("utm_campaign", utmCampaign).apply()
                }
            }
            run {
                val regexMatcher = UTM_CONTENT_PATTERN.matcher(referrer)
                val utmContent = find(regexMatcher)
                if (null != utmContent && !preferences.contains("utm_content")) {
                    preferences.edit().putString("utm_content", utmContent).apply()
                }
            }
            run {
                val regexMatcher = UTM_TERM_PATTERN.matcher(referrer)
                val utmTerm = find(regexMatcher)
                if (null != utmTerm && !preferences.contains("utm_term")) {
                    preferences.edit().putString("utm_term", utmTerm).apply()
                }
            }

            // This is sent after all six writes are queued with apply(). Because apply updates
            // memory at once, listeners reading the preferences see the new values.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_UPDATE_DATA"))
        }
    }

    /**
     * Returns the URL-decoded group 2 of the first match only, so "a%20b" or "a+b" gives "a b". No
     * match, or a malformed escape such as "%zz", gives null, and that key is left unset.
     */
    private fun find(matcher: Matcher): String? {
        if (matcher.find()) {
            val value = matcher.group(2)
            if (value != null) {
                try {
                    return URLDecoder.decode(value, "UTF-8")
                } catch (e1: UnsupportedEncodingException) {
                    Log.e("MixpanelAPI.InstRfrRcvr", "Could not decode a parameter into UTF-8")
                } catch (e2: IllegalArgumentException) {
                    Log.e("MixpanelAPI.InstRfrRcvr", "Could not decode a parameter")
                }
            }
        }
        return null
    }

}
