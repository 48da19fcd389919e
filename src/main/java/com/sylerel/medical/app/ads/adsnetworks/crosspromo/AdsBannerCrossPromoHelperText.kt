/*
 * Shows a text cross-promotion banner in a container and, after thirty seconds, replaces it with
 * the default banner. show inflates the layout on the main thread and wires two click paths: the
 * close icon leads to the premium screen, and a container tap goes to the trackers and the
 * caller's listener. It then adds the view at 50 dp height and starts a follow-up coroutine in the
 * container's own view scope. That scope is stored on the view, and its children are cancelled
 * before each launch, so one container has at most one pending follow-up even if show runs again.
 */
package com.sylerel.medical.app.ads.adsnetworks.crosspromo

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.soft24hours.dictionaries.dictionary28.R
import dimens.DimensionUtils
import io.sentry.hints.StyleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promo.CrossPromoTracker
import viewscope.viewCoroutineScope

class AdsBannerCrossPromoHelperText(
    val adsContainer: ViewGroup,
    val data: CrossPromoData,
    val clickBannerListener: (String) -> Unit
) : CrossPromoBanner {
    override suspend fun show(): Unit = withContext(Dispatchers.Main) {
        // attachToRoot is false, so the view is added further down with its own layout params.
        val contentCrossView = LayoutInflater.from(adsContainer.context)
            .inflate(R.layout.banner_crosspromo_ads, adsContainer, false)
        // Background and text colours both come from informationBlockStyle.
        contentCrossView.setBackgroundColor(StyleManager.getInstance().currentStyle().informationBlockStyle.backgroundColor)
        contentCrossView.findViewById<TextView>(R.id.text_crosspromo).apply {
            // definition holds HTML markup, which is rendered as styled text.
            this.text = Html.fromHtml(data.definition)
            setTextColor(StyleManager.getInstance().currentStyle().informationBlockStyle.textColor)
        }
        contentCrossView.findViewById<ImageView>(R.id.icon_close_ads).also {
            // The close icon does not remove the banner; it opens the premium purchase screen.
            it.setOnClickListener { _ ->
                TrackerUtils.crosspromo_icon_close_ads_premium_bay()
                // Passing the view's context lets launchBuy add the new-task flag when that
                // context is not an Activity.
                PremiumBayActivity.launchBuy(R.string.BuyEventStartFromAds, contentCrossView.context)
            }
        }
        // A tap anywhere on the container records the click in both trackers before handing the
        // uri to clickBannerListener.
        adsContainer.setOnClickListener {
            TrackerUtils.crosspromo_click(data.id)

            // The tracker keeps a click count per id in shared preferences; the first tap on id
            // "atlas" stores 1.
            CrossPromoTracker.track(data.id, adsContainer.context)

            clickBannerListener(data.uri)
        }

        // Height is 50 dp in pixels; at density 2.0 that is 50 * 2 + 0.5 = 100.5, truncated to 100
        // px.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp(
                50
            )
        )

        adsContainer.addView(contentCrossView, params)

        // Cancel any previous job of this container before starting a new one
        adsContainer.viewCoroutineScope.coroutineContext[Job]?.cancelChildren()
        // followUpBanner runs on Dispatchers.Default, off the main thread.
        adsContainer.viewCoroutineScope.launch(
            adsContainer.viewCoroutineScope.coroutineContext + Dispatchers.Default
        ) {
            // The helper is passed so followUpBanner can reach the container it must clear.
            followUpBanner(this@AdsBannerCrossPromoHelperText)
        }
    }
}

/**
 * Waits 30 seconds on the main dispatcher, then clears the container and shows the default banner
 * there; cancelling the container scope's children during the delay stops the swap.
 */
suspend fun followUpBanner(owner: AdsBannerCrossPromoHelperText) = withContext(Dispatchers.Main) {
    delay(30_000)
    // Clearing first keeps the text banner from staying next to the default one.
    owner.adsContainer.removeAllViews()
    AdsBannerCrossPromoHelperDefault(owner.adsContainer).show()
}
