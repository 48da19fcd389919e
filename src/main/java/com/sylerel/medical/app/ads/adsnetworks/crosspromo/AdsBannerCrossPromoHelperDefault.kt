/*
 * Fills an ad container with a clickable house banner that promotes the premium purchase screen.
 * show() switches to the main thread, adds a full-width, 50dp-high ImageView to the given parent,
 * wires its click to an analytics event and the purchase screen, and then shows one of four banner
 * images picked at random.
 */
package com.sylerel.medical.app.ads.adsnetworks.crosspromo

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.soft24hours.dictionaries.dictionary28.R
import dimens.DimensionUtils
import java.util.Date
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdsBannerCrossPromoHelperDefault(private val parentFrameAds: ViewGroup) : CrossPromoBanner {

    override suspend fun show() = withContext(Dispatchers.Main) {
        val image = ImageView(parentFrameAds.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        // The layout params passed here take the place of those set in apply, so the banner is
        // 50dp high, not MATCH_PARENT.
        parentFrameAds.addView(
            image,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.dp(50)
            )
        )
        image.setOnClickListener {
            TrackerUtils.crosspromo_banner_close_ads_premium_bay()
            PremiumBayActivity.launchBuy(R.string.BuyEventStartFromAds, parentFrameAds.context)
        }
        // nextInt(4) returns 0 to 3, so the else branch only handles 3.
        when (Random(Date().time).nextInt(4)) {
            0 -> image.setImageResource(R.drawable.banner_premium_0)
            1 -> image.setImageResource(R.drawable.banner_premium_1)
            2 -> image.setImageResource(R.drawable.banner_premium_2)
            else -> image.setImageResource(R.drawable.banner_premium_3)
        }

    }

    companion object {
        const val TAG = "AdsBannerCrossPromoHelperDefault"
    }
}
