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
import kotlinx.coroutines.launch
import promo.CrossPromoTracker
import viewscope.viewCoroutineScope

class AdsBannerCrossPromoHelperTextShow2(private val owner: AdsBannerCrossPromoHelperText) {

    fun show() {
        val contentCrossView = LayoutInflater.from(owner.adsContainer.context)
            .inflate(R.layout.banner_crosspromo_ads, owner.adsContainer, false)
        // Background and text colours both come from informationBlockStyle.
        contentCrossView.setBackgroundColor(StyleManager.getInstance().currentStyle().informationBlockStyle.backgroundColor)
        contentCrossView.findViewById<TextView>(R.id.text_crosspromo).apply {
            // definition holds HTML markup, which is rendered as styled text.
            this.text = Html.fromHtml(owner.data.definition)
            setTextColor(StyleManager.getInstance().currentStyle().informationBlockStyle.textColor)
        }
        contentCrossView.findViewById<ImageView>(R.id.icon_close_ads).also {
            // The close icon does not remove the banner; it opens the premium purchase screen.
            it.setOnClickListener { _ ->
                TrackerUtils.crosspromo_icon_close_ads_premium_bay()
                PremiumBayActivity.launchBuy(R.string.BuyEventStartFromAds, contentCrossView.context)
            }
        }
        // A tap anywhere on the container records the click in both trackers before handing the
        // uri to clickBannerListener.
        owner.adsContainer.setOnClickListener {
            TrackerUtils.crosspromo_click(owner.data.id)

            CrossPromoTracker.track(owner.data.id, owner.adsContainer.context)

            owner.clickBannerListener(owner.data.uri)
        }

        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp(
                50
            )
        )

        owner.adsContainer.addView(contentCrossView, params)

        // Cancel any previous job of this container before starting a new one
        owner.adsContainer.viewCoroutineScope.coroutineContext[Job]?.cancelChildren()
        // followUpBanner runs on Dispatchers.Default, off the main thread.
        owner.adsContainer.viewCoroutineScope.launch(
            owner.adsContainer.viewCoroutineScope.coroutineContext + Dispatchers.Default
        ) {
            followUpBanner(owner)
        }
    }
}
