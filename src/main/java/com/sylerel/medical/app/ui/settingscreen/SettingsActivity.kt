/*
 * A settings screen with no layout or behaviour of its own beyond AppCompatActivity defaults.
 */
package com.sylerel.medical.app.ui.settingscreen

import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity()
