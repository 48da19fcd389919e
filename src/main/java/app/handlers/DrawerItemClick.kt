/*
 * Turns a drawer selection into an action chosen by the entry's numeric identifier. Identifiers 0,
 * 1, 2 and 100 switch the list shown in place and reload it; 4 and 6 build an Intent that is
 * started after the when; 7 and 10 act directly; 8 and 9 do nothing. Every other identifier
 * requires the activity to be an ItemsListActivity, and only 1000 and 1002 act there. The result
 * is false on every path.
 */
package app.handlers

import android.content.Intent
import android.net.Uri
import android.view.View

import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.aboutscreen.AboutActivity
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity
import com.sylerel.medical.app.ui.settingscreen.SettingsActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.soft24hours.dictionaries.dictionary28.R

import common.MessageUtils
import drawerapi.DrawerEntry
import drawerimpl.BaseDrawerEntry
import email.EmailUtils
import sharing.ShareUtils
import utils.AppUtils

class DrawerItemClick(private val activity: BaseItemsListActivity) : (View?, DrawerEntry, Int) -> Boolean {
    override fun invoke(v: View?, drawerItem: DrawerEntry, position: Int): Boolean {
        val target = drawerItem as BaseDrawerEntry
        val navigationId = target.identifier
        val intent: Intent? = when {
            // The id is stored before the options menu is invalidated and loader 0 is restarted
            // with the activity as its callbacks; this branch yields no Intent.
            navigationId == 0L || navigationId == 1L || navigationId == 2L || navigationId == 100L -> {
                activity.selectedDrawerItemId = navigationId
                activity.invalidateOptionsMenu()
                activity.drawerSlider?.setSelection(target.identifier, false)
                activity.supportLoaderManager.restartLoader(0, null, activity)
                null
            }
            navigationId == 4L -> Intent(activity, AboutActivity::class.java)
            navigationId == 6L -> {
                StaticData.isSettingsChangeNeedRestartApp = false
                Intent(activity, SettingsActivity::class.java)
            }
            navigationId == 10L -> {
                TrackerUtils.shareApp()
                ShareUtils.shareText(activity, io.sentry.hints.StyleManager.getInstance().currentStyle().strings.getString(R.string.share_app_title))
                null
            }
            // Listed explicitly so that 8 and 9 stop short of the else branch and its
            // ItemsListActivity cast.
            navigationId == 8L -> null
            navigationId == 9L -> null
            navigationId == 7L -> {
                val emailSupport = activity.getString(R.string.emailSupport)
                val appName = activity.getString(com.tapjoy.sdk.R.string.app_name)
                EmailUtils.sendSupportEmail(activity, emailSupport, appName, "menu", activity.getString(R.string.changeEmail))
                null
            }
            else -> {
                // Throws ClassCastException for an unlisted id when the activity is not an
                // ItemsListActivity; ids other than 1000 and 1002 then do nothing.
                val itemsListActivity = activity as ItemsListActivity
                when (navigationId) {
                    1000L -> {
                        PremiumBayActivity.start(R.string.BuyEventStartFromMenu, itemsListActivity)
                    }
                    1002L -> {
                        val uri = Uri.parse(AppUtils.getStoreUrl(itemsListActivity))
                        val marketIntent = Intent(Intent.ACTION_VIEW, uri)
                        // Restricting the Intent to the Play Store package makes startActivity
                        // throw when that app is missing; the catch turns this into a message
                        // instead of a crash.
                        marketIntent.setPackage("com.android.vending")
                        try {
                            itemsListActivity.startActivity(marketIntent)
                        } catch (ex: Exception) {
                            MessageUtils.show(itemsListActivity.baseContext, AppUtils.messageOf(ex))
                        }
                    }
                }
                null
            }
        }
        if (intent != null) {
            activity.startActivity(intent)
        }
        return false
    }
}
