/*
 * Hides the ad close button and ad frame with GONE, freeing their layout space, then calls
 * refreshAdViews with nulls; it touches views, so main thread only.
 */
package app.handlers

import android.view.View
import android.view.ViewGroup

import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.soft24hours.dictionaries.dictionary28.R

class HideAdsCoroutine(private val activity: ItemsListActivity) {
    fun hide() {
        activity.adsCloseView.visibility = View.GONE
        activity.findViewById<ViewGroup>(R.id.adFrame).visibility = View.GONE
        activity.refreshAdViews(null, null)
    }
}
