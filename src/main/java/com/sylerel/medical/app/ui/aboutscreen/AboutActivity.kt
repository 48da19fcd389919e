/*
 * Shows a single text view containing the app name, a space, and the installed version name read
 * from the package manager.
 */
package com.sylerel.medical.app.ui.aboutscreen

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.soft24hours.dictionaries.dictionary28.R

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag 0 asks only for basic package info, which already includes versionName.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply { text = getString(R.string.app_name) + " " + version })
    }
}
