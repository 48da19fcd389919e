package com.sylerel.medical.app.ui.mainscreen

import android.content.Context

import androidx.loader.content.Loader

import app.handlers.FulltextFilterErrorState
import app.handlers.FulltextFilterUiState
import assets.AssetReader
import com.google.gson.Gson
import com.sylerel.medical.app.data.models.DictionaryEntry
import java.util.regex.PatternSyntaxException

class ItemsListLoader(context: Context, private val list: Long, private val search: String) :
    Loader<FulltextFilterUiState>(context) {
    override fun onStartLoading() {
        val entries = Gson().fromJson(AssetReader.readAsset(context, "items.json"), Array<DictionaryEntry>::class.java)
        val state = try {
            val regex = Regex(search, RegexOption.IGNORE_CASE)
            FulltextFilterUiState(entries.filter {
                it.list == list && (regex.containsMatchIn(it.title) || regex.containsMatchIn(it.definition))
            })
        } catch (ex: PatternSyntaxException) {
            FulltextFilterErrorState(ex.description)
        }
        deliverResult(state)
    }
}
