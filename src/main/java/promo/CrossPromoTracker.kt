/*
 * Counts clicks per promotion id in private shared preferences: each call reads the current count,
 * defaulting to 0, and stores that count plus one.
 */
package promo

import android.content.Context

object CrossPromoTracker {
    fun track(id: String, context: Context) {
        val preferences = context.getSharedPreferences("crosspromo_clicks", Context.MODE_PRIVATE)
        preferences.edit().putInt(id, preferences.getInt(id, 0) + 1).apply()
    }
}
