package io.sentry.hints

import com.sylerel.medical.app.application.MyApplication
import com.soft24hours.dictionaries.dictionary28.R

/** The app's style (app code, not Sentry's): d() is the instance, a() its current style. */
class j_2 {
    private val style = Style()

    fun a() = style

    class Style {
        val l = Strings()
        val informationBlockStyle = InformationBlockStyle()
    }

    class Strings {
        fun b(id: Int): String = MyApplication.appContext.getString(id)
    }

    class InformationBlockStyle {
        val backgroundColor = MyApplication.appContext.getColor(R.color.information_block_background)
        val textColor = MyApplication.appContext.getColor(R.color.information_block_text)
    }

    companion object {
        private val instance = j_2()

        fun d() = instance
    }
}
