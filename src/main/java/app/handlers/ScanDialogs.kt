/*
 * Logs an analytics event and shows a dialog offering online (positive button) or offline
 * (negative button) scanning, each button wrapping its callback in ScanChoiceClickListener with
 * index 0 or 1. The dialog stays cancelable, so dismissing it runs neither callback.
 */
package app.handlers

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.soft24hours.dictionaries.dictionary28.R

object ScanDialogs {
    @JvmStatic
    fun showScanDialog(
        activity: Activity,
        onClickOnline: ScanCallback,
        onClickOffline: ScanCallback
    ) {
        TrackerUtils.showSelectScanDialog()
        val builder = AlertDialog.Builder(activity).apply {
            setMessage(R.string.select_scan_text).setTitle(R.string.select_scan_title)
            setPositiveButton(R.string.select_scan_online, ScanChoiceClickListener(onClickOnline, 0))
            setNegativeButton(R.string.select_scan_offline, ScanChoiceClickListener(onClickOffline, 1))
        }
        builder.create().show()
    }
}
