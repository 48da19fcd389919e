/*
 * Keeps the entries of one drawer list whose title or definition matches a case-insensitive
 * regular expression, and delivers the result as soon as loading starts.
 */
package com.sylerel.medical.app.ui.mainscreen

import android.content.Context

import androidx.loader.content.Loader

import app.handlers.FulltextFilterErrorState
import app.handlers.FulltextFilterUiState
import com.sylerel.medical.app.data.models.DictionaryEntry
import java.util.regex.PatternSyntaxException

class ItemsListLoader(
    context: Context,
    private val entries: Array<DictionaryEntry>,
    private val list: Long,
    private val search: String
) : Loader<FulltextFilterUiState>(context) {
    override fun onStartLoading() {
        val state = try {
            // An invalid pattern such as "(" throws PatternSyntaxException here, which yields an
            // error state with the exception's description and no items.
            val regex = Regex(search, RegexOption.IGNORE_CASE)
            FulltextFilterUiState(entries.filter {
                // containsMatchIn matches anywhere in the text, so "TEMPERATURE|aspirin" keeps any
                // entry whose title or definition contains either word, in any letter case.
                it.list == list && (regex.containsMatchIn(it.title) || regex.containsMatchIn(it.definition))
            })
        } catch (ex: PatternSyntaxException) {
            FulltextFilterErrorState(ex.description)
        }
        deliverResult(state)
    }
}
