/*
 * Maps each analytics event to a fixed name and records it through log; crosspromo_click appends
 * the promotion id after a space, as in "crosspromo_click atlas".
 */
package com.sylerel.medical.app.utils.analytics

import android.util.Log

/** Stand-in for the analytics service, which is not rebuilt here: each event is only logged. */
object TrackerUtils {
    fun shareApp() = log("share_app")

    fun showSelectScanDialog() = log("show_select_scan_dialog")

    fun crosspromo_banner_close_ads_premium_bay() = log("crosspromo_banner_close_ads_premium_bay")

    fun crosspromo_icon_close_ads_premium_bay() = log("crosspromo_icon_close_ads_premium_bay")

    fun crosspromo_click(id: String) = log("crosspromo_click $id")

    private fun log(event: String) {
        // All events share this one tag, so they can be filtered or counted together.
        Log.i("TrackerUtils", event)
    }
}
