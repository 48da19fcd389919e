/*
 * Shows the premium offer text; the companion starts this screen with an "event" extra that names
 * where the purchase flow began.
 */
package com.sylerel.medical.app.ui.premiumscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.soft24hours.dictionaries.dictionary28.R

class PremiumBayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.premium_offer) })
    }

    companion object {
        /**
         * Same as launchBuy with the activity as the context, so the new-task flag is never added.
         */
        fun start(eventRes: Int, activity: ItemsListActivity) = launchBuy(eventRes, activity)

        fun launchBuy(eventRes: Int, context: Context) {
            // The extra holds the resolved string rather than the resource id, so callers must
            // pass a string resource.
            val intent = Intent(context, PremiumBayActivity::class.java).putExtra("event", context.getString(eventRes))
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
