/*
 * One shared instance hands out a single Style, whose colours are read from resources through
 * MyApplication.appContext when the instance is first created. The colours are therefore fixed
 * after first access, and the context must be set before then.
 */
package io.sentry.hints

import com.sylerel.medical.app.application.MyApplication
import com.soft24hours.dictionaries.dictionary28.R

/** The app's style (app code, not Sentry's). */
class StyleManager {
    private val style = Style()

    fun currentStyle() = style

    class Style {
        val strings = Strings()
        val informationBlockStyle = InformationBlockStyle()
    }

    class Strings {
        /**
         * Unlike the colours, strings are looked up again on every call.
         */
        fun getString(id: Int): String = MyApplication.appContext.getString(id)
    }

    class InformationBlockStyle {
        val backgroundColor = MyApplication.appContext.getColor(R.color.information_block_background)
        val textColor = MyApplication.appContext.getColor(R.color.information_block_text)
    }

    companion object {
        private val instance = StyleManager()

        fun getInstance() = instance
    }
}
