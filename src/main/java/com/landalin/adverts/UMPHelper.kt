/*
 * Consent helper whose two private callbacks both pass the activity on to loadForm; only the
 * consent-form callback also writes a log line, at error level.
 */
package com.landalin.adverts

import android.app.Activity
import android.util.Log

class UMPHelper {
    fun checkConsent(activity: Activity) {}
    private fun consentFormLoaded(activity: Activity) {
        loadForm(activity)
        Log.e("UMP_ADMOB_CHECK", "Consent form loaded succ")
    }

    private fun debugFormLoaded(activity: Activity) {
        loadForm(activity)
    }

    fun loadForm(activity: Activity) {}
    fun reset() {}
    fun debug(activity: Activity) {}
}
