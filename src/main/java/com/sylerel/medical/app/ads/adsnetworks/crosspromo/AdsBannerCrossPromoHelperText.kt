package com.sylerel.medical.app.ads.adsnetworks.crosspromo

import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AdsBannerCrossPromoHelperText(
    val adsContainer: ViewGroup,
    val data: CrossPromoData,
    val clickBannerListener: (String) -> Unit
) : CrossPromoBanner {
    override suspend fun show() = withContext(Dispatchers.Main) {
        AdsBannerCrossPromoHelperTextShow2(this@AdsBannerCrossPromoHelperText).show()
    }
}

suspend fun followUpBanner(owner: AdsBannerCrossPromoHelperText) = withContext(Dispatchers.Main) {
    delay(30_000)
    owner.adsContainer.removeAllViews()
    AdsBannerCrossPromoHelperDefault(owner.adsContainer).show()
}
