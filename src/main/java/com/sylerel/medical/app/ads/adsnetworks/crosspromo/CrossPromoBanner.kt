/*
 * Common contract for banners: show is suspending and must be called from a coroutine to put the
 * banner into its container.
 */
package com.sylerel.medical.app.ads.adsnetworks.crosspromo

interface CrossPromoBanner {
    suspend fun show()
}
