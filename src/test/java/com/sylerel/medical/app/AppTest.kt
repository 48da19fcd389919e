/*
 * Robolectric tests that drive ItemsListActivity and its helpers end to end. launch stores the
 * privacy flag before building the activity, so the prompt appears only when the flag is false.
 * idle runs queued main-looper work so dialogs, loaders and coroutines settle before assertions.
 * The dialog helpers always act on the latest shown dialog, and drawerClick returns the next
 * started intent, or null when a row switches lists in place. Most expectations depend on the
 * bundled assets and string resources.
 */
package com.sylerel.medical.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestWorkerBuilder

import app.handlers.ScanDialogs
import com.core.config.ItemsListTypeToken
import com.core.data.notification.worker.ReminderWorker
import com.google.gson.Gson
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.AdsBannerCrossPromoHelperDefault
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.AdsBannerCrossPromoHelperText
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.CrossPromoBanner
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.CrossPromoData
import com.sylerel.medical.app.data.models.DictionaryEntry
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.aboutscreen.AboutActivity
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.sylerel.medical.app.ui.settingscreen.SettingsActivity
import com.soft24hours.dictionaries.dictionary28.R
import dimens.DimensionUtils
import java.time.Duration
import java.util.concurrent.Executor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import listadapter.MultiAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import viewscope.viewCoroutineScope

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The flag is written before setup runs onCreate, which is where the privacy prompt is
     * started.
     */
    private fun launch(accepted: Boolean = true): ItemsListActivity {
        StaticData.setPrivacyPolicyAccepted(accepted)
        return Robolectric.buildActivity(ItemsListActivity::class.java).setup().get()
    }

    /**
     * Runs everything already due on the main looper without advancing its clock, so delayed work
     * such as the 30-second banner swap stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Reads the message text of the latest dialog; the !! throws if that dialog has no message
     * view.
     */
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    /**
     * Reads only the rows the RecyclerView currently has as children, in display order.
     */
    private fun rows(activity: ItemsListActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.items_list)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Clicks a drawer row by child index, not by entry id, and returns the next started intent,
     * which consumes it; null means nothing was started.
     */
    private fun drawerClick(activity: ItemsListActivity, row: Int): Intent? {
        activity.drawerSlider!!.getChildAt(row).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun started(row: Int) = drawerClick(launch(), row)!!

    private fun show(banner: CrossPromoBanner) {
        // Uses a fresh MainScope for each call; the following idle lets the launched show run to
        // completion.
        MainScope().launch { banner.show() }
        idle()
    }

    @Test
    fun startShowsFirstListAndDrawer() {
        val activity = launch()
        // List 0 is expected to hold these two titles in this order, and drawer row 0 to be
        // labelled "Terms".
        assertEquals(listOf("Fever", "Anemia"), rows(activity))
        assertEquals("Terms", (activity.drawerSlider!!.getChildAt(0) as TextView).text)
    }

    @Test
    fun privacyPolicyAcceptOrDecline() {
        val first = launch(false)
        assertTrue(message().startsWith("This dictionary keeps"))
        press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(StaticData.isPrivacyPolicyAccepted())
        // Accepting runs the block passed to the prompt, which puts a text banner into the ad
        // frame.
        assertTrue(first.findViewById<View>(R.id.text_crosspromo).isShown)
        val declined = launch(false)
        press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(declined.isFinishing)
    }

    @Test
    fun drawerListsSwitchInPlace() {
        val activity = launch()
        val slider = activity.drawerSlider!!
        // Row 1 switches lists without starting any activity, so drawerClick returns null.
        assertEquals(null, drawerClick(activity, 1))
        assertEquals(listOf("Femur", "Aorta"), rows(activity))
        // Row 3 carries id 100; its list is shown and only that row stays activated.
        drawerClick(activity, 3)
        assertEquals(listOf("BP", "ECG"), rows(activity))
        assertTrue(slider.getChildAt(3).isActivated && !slider.getChildAt(1).isActivated)
    }

    /**
     * Row 4, id 4, is expected to start AboutActivity.
     */
    @Test
    fun aboutOpens() = assertEquals(AboutActivity::class.java.name, started(4).component!!.className)

    @Test
    fun settingsClearRestartFlagAndOpen() {
        // Opening settings from row 5, id 6, is expected to clear the restart flag set here.
        StaticData.isSettingsChangeNeedRestartApp = true
        assertEquals(SettingsActivity::class.java.name, started(5).component!!.className)
        assertTrue(!StaticData.isSettingsChangeNeedRestartApp)
    }

    /**
     * Row 6, id 10, opens a chooser whose wrapped send intent carries the share text.
     */
    @Test
    fun shareOffersShareText() = assertEquals(
        "Medical Dictionary, offline",
        started(6).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    )

    /**
     * Row 7 opens a chooser that wraps the support mailto intent.
     */
    @Test
    fun supportMailGoesToSupportAddress() =
        assertEquals("mailto:support@example.com", started(7).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)

    /**
     * Row 8, id 1000, starts the premium screen with the event text "menu".
     */
    @Test
    fun premiumOpensFromMenu() = assertEquals("menu", started(8).getStringExtra("event"))

    @Test
    fun storeOpensMarketOrShowsError() {
        val activity = launch()
        // Row 9, id 1002, targets the store app with the market link built by AppUtils.
        val intent = drawerClick(activity, 9)!!
        assertEquals("com.android.vending", intent.`package`)
        assertEquals("market://details?id=" + activity.packageName, intent.dataString)
        // With checkActivities(true), starting an intent that nothing resolves throws, so the
        // second click is expected to end in exactly one toast.
        shadowOf(activity.application).checkActivities(true)
        drawerClick(activity, 9)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun fulltextErrorChipRetriesAndCloses() {
        val activity = launch()
        val search = activity.findViewById<EditText>(R.id.search_field)
        val chip = activity.findViewById<View>(R.id.fulltext_chip)
        // "(" is an invalid pattern, so the loader delivers an error state and the chip becomes
        // visible.
        search.setText("(")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        chip.performClick()
        assertTrue(message().startsWith("Unclosed group"))
        // The negative button only closes the dialog and leaves the search untouched.
        press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(!dialog().isShowing)
        chip.performClick()
        // The text changes before the positive press, so the retry reads "TEMPERATURE|aspirin",
        // which matches case-insensitively and leaves only Fever with the chip hidden.
        search.setText("TEMPERATURE|aspirin")
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(View.GONE, chip.visibility)
        assertEquals(listOf("Fever"), rows(activity))
    }

    @Test
    fun rowClickSelectsThenShowsDefinition() {
        val list = launch().findViewById<RecyclerView>(R.id.items_list)
        // Tapping the second row activates it through SelectExtension and opens its definition
        // dialog.
        list.getChildAt(1).performClick()
        idle()
        assertTrue(list.getChildAt(1).isActivated)
        assertEquals("Too few red blood cells.", message())
        // A holder bound to position 0 but not attached to the list is clicked; the latest dialog
        // still shows the previous definition, so that click is expected to open no new dialog.
        val unbound = list.adapter!!.createViewHolder(list, 0)
        list.adapter!!.bindViewHolder(unbound, 0)
        unbound.itemView.performClick()
        assertEquals("Too few red blood cells.", message())
    }

    @Test
    fun closeAdsHidesControlAndFrame() {
        val activity = launch()
        // Tapping the close control is expected to hide both the control and the ad frame and to
        // leave the frame empty.
        activity.adsCloseView.performClick()
        val adFrame = activity.findViewById<LinearLayout>(R.id.adFrame)
        assertTrue(activity.adsCloseView.visibility == View.GONE && adFrame.visibility == View.GONE)
        assertEquals(0, adFrame.childCount)
    }

    @Test
    fun scanDialogRunsOneCallbackEach() {
        val calls = mutableListOf<String>()
        for (button in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            // Each pass launches a new activity and presses one button; each button must run only
            // its own callback, with two tracker log lines in total.
            ScanDialogs.showScanDialog(launch(), { calls += "online" }, { calls += "offline" })
            press(button)
        }
        assertEquals(listOf("online", "offline"), calls)
        assertEquals(2, ShadowLog.getLogsForTag("TrackerUtils").size)
    }

    /**
     * Duplicates collapse: [3,1,3] reads as the set {3, 1}.
     */
    @Test
    fun typeTokenReadsSetOfInt() = assertEquals(setOf(3, 1), Gson().fromJson("[3,1,3]", ItemsListTypeToken()))

    @Test
    fun reminderPostsOnlyWithPermissionAndTexts() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Runs the worker synchronously on a direct executor, with the given title and a fixed
        // content text.
        fun work(title: String?) = TestWorkerBuilder.from(app, ReminderWorker::class.java, Executor { it.run() })
            .setInputData(Data.Builder().putString("title", title).putString("content_text", "Ten terms").build())
            .build().doWork()
        // Without notification permission the worker still succeeds but is expected to post
        // nothing.
        assertEquals(Result.success(), work("Study"))
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // With permission but a null title it also succeeds without posting; the size check covers
        // both runs so far.
        assertEquals(Result.success(), work(null))
        assertEquals(0, notifications.size())
        // Only the run with both permission and a title posts, on the reminder channel and with
        // that title.
        work("Study")
        val posted = notifications.allNotifications.single()
        assertEquals("reminder_channel_com.example.dictionaries.dictionary28", posted.channelId)
        assertEquals("Study", posted.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun defaultBannerOpensPremium() {
        val activity = launch()
        val frame = LinearLayout(activity)
        // The default banner is expected to show one image 50 dp high, whose tap opens the premium
        // screen with event "ads".
        show(AdsBannerCrossPromoHelperDefault(frame))
        val image = frame.getChildAt(0) as ImageView
        assertEquals(DimensionUtils.dp(50), image.layoutParams.height)
        image.performClick()
        assertEquals("ads", shadowOf(activity).nextStartedActivity.getStringExtra("event"))
    }

    @Test
    fun textBannerTracksOpensAndFollowsUp() {
        val activity = launch()
        val frame = LinearLayout(activity)
        val opened = mutableListOf<String>()
        // Html.fromHtml drops the bold tags, so the shown text reads "Atlas offline".
        show(AdsBannerCrossPromoHelperText(frame, CrossPromoData("atlas", "<b>Atlas</b> offline", "uri:atlas")) { opened += it })
        assertEquals("Atlas offline", frame.findViewById<TextView>(R.id.text_crosspromo).text.toString())
        // After show, exactly one follow-up job is pending in the frame's view scope.
        assertEquals(1, frame.viewCoroutineScope.coroutineContext.job.children.count())
        frame.performClick()
        assertEquals(listOf("uri:atlas"), opened)
        // The tap raised the stored count for "atlas" from 0 to 1.
        assertEquals(1, activity.getSharedPreferences("crosspromo_clicks", Context.MODE_PRIVATE).getInt("atlas", 0))
        frame.findViewById<View>(R.id.icon_close_ads).performClick()
        assertEquals("ads", shadowOf(activity).nextStartedActivity.getStringExtra("event"))
        // The follow-up is launched on Dispatchers.Default before it switches to the main thread,
        // so each pass sleeps briefly to let it post, then advances the looper clock by 30 s to
        // release the delay; the loop stops after 101 passes.
        for (i in 0..100) if (frame.getChildAt(0) !is ImageView) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        }
        // Afterwards the text banner is gone and the default image is the frame's only child.
        assertTrue(frame.childCount == 1 && frame.getChildAt(0) is ImageView)
    }

    @Test
    fun getAdapterFindsSubListOrNull() {
        val first = listOf(DictionaryEntry(0, "a", ""))
        val adapter = MultiAdapter()
        adapter.adapters += listOf(first, first + first)
        // With sub-lists of sizes 1 and 2, position 1 falls in the second list, and position 3
        // equals the total of 3 and gives null.
        assertEquals(listOf(first + first, null), listOf(1, 3).map { adapter.getAdapter(it) })
    }
}
