/*
 * Main screen: a searchable term list fed by a loader, a drawer that picks which list to show, and
 * a cross-promotion banner shown after the privacy prompt. onCreate wires the views and starts
 * loader 0; each search or drawer change restarts it. onCreateLoader builds a new ItemsListLoader
 * from the parsed entries, selectedDrawerItemId and the current search text. onLoadFinished swaps
 * the adapter's single sub-list and shows an error chip for invalid patterns. Coroutines run in a
 * MainScope that onDestroy cancels.
 */
package com.sylerel.medical.app.ui.mainscreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView

import app.handlers.BaseItemsListActivity
import app.handlers.ClickHandler
import app.handlers.DrawerItemClick
import app.handlers.FulltextFilterErrorState
import app.handlers.FulltextFilterUiState
import app.handlers.HideAdsCoroutine
import app.handlers.PrivacyPolicyCoroutine
import assets.AssetReader
import com.google.gson.Gson
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.AdsBannerCrossPromoHelperText
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.CrossPromoData
import com.sylerel.medical.app.data.models.DictionaryEntry
import com.soft24hours.dictionaries.dictionary28.R
import drawerimpl.BaseDrawerEntry
import drawerimpl.DrawerSlider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import listadapter.MultiAdapter
import listadapter.SelectExtension

class ItemsListActivity : BaseItemsListActivity() {
    lateinit var adsCloseView: View
    /**
     * Owned by this activity; prompt and banner coroutines run here on the main thread, so they
     * may touch views.
     */
    private val scope = MainScope()
    private val adapter = MultiAdapter()
    private lateinit var searchField: EditText
    /**
     * Parsed once, on the first onCreateLoader call, from the items.json asset; later restarts
     * reuse the same array.
     */
    private val entries by lazy {
        Gson().fromJson(AssetReader.readAsset(this, "items.json"), Array<DictionaryEntry>::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_items_list)
        searchField = findViewById(R.id.search_field)
        adsCloseView = findViewById(R.id.ads_close)
        // Rows keep this order, so a child index is not the entry id: row 3 carries id 100 and row
        // 4 carries id 4.
        drawerSlider = findViewById<DrawerSlider>(R.id.drawer_slider).apply {
            addItems(
                BaseDrawerEntry(0, R.string.drawer_list_0), BaseDrawerEntry(1, R.string.drawer_list_1),
                BaseDrawerEntry(2, R.string.drawer_list_2), BaseDrawerEntry(100, R.string.drawer_list_100),
                BaseDrawerEntry(4, R.string.drawer_about), BaseDrawerEntry(6, R.string.drawer_settings),
                BaseDrawerEntry(10, R.string.drawer_share), BaseDrawerEntry(7, R.string.drawer_support),
                BaseDrawerEntry(1000, R.string.drawer_premium), BaseDrawerEntry(1002, R.string.drawer_rate)
            )
            onDrawerItemClickListener = DrawerItemClick(this@ItemsListActivity)
        }
        // Registering SelectExtension under its class key is what lets MultiAdapter mark the
        // selected row as activated when binding.
        adapter.extensions[SelectExtension::class.java] = SelectExtension()
        // Returns true to report the click as handled; the cast holds because ItemsListLoader only
        // yields DictionaryEntry items.
        adapter.onClickListener = { _, _, item, _ ->
            AlertDialog.Builder(this).setTitle(item.title).setMessage((item as DictionaryEntry).definition).show()
            true
        }
        findViewById<RecyclerView>(R.id.items_list).adapter = adapter
        // Any editor action, not just search, restarts loader 0, and the new loader reads the
        // field's text when it is created.
        searchField.setOnEditorActionListener { _, _, _ ->
            supportLoaderManager.restartLoader(0, null, this)
            true
        }
        // The first time, initLoader creates loader 0 through onCreateLoader; with an empty search
        // field the empty pattern matches every entry of list 0.
        supportLoaderManager.initLoader(0, null, this)
        adsCloseView.setOnClickListener { HideAdsCoroutine(this).hide() }
        // The block handed to the prompt picks one promotion at random from crosspromo.json and
        // opens its uri with ACTION_VIEW on tap; an empty array makes random() throw
        // NoSuchElementException.
        scope.launch {
            PrivacyPolicyCoroutine(this@ItemsListActivity) {
                val promos = AssetReader.readAsset(this@ItemsListActivity, "crosspromo.json")
                refreshAdViews(Gson().fromJson(promos, Array<CrossPromoData>::class.java).random()) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }.show()
        }
    }

    /**
     * Cancels coroutines launched in scope, such as a pending prompt or banner show; the banner's
     * 30-second follow-up runs in the ad frame's own view scope and is not cancelled here.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Always clears the ad frame first, then shows a text banner only when both arguments are
     * non-null; a null in either leaves the frame empty.
     */
    fun refreshAdViews(data: CrossPromoData?, clickBannerListener: ((String) -> Unit)?) {
        val adFrame = findViewById<ViewGroup>(R.id.adFrame)
        adFrame.removeAllViews()
        if (data != null && clickBannerListener != null) {
            scope.launch { AdsBannerCrossPromoHelperText(adFrame, data, clickBannerListener).show() }
        }
    }

    /**
     * Each restart gets a fresh loader that captures the current list id and search text; later
     * edits have no effect until the next restart.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<FulltextFilterUiState> =
        ItemsListLoader(this, entries, selectedDrawerItemId, searchField.text.toString())

    /**
     * After clear and add the adapter holds exactly one sub-list, so adapter positions equal
     * indexes into data.items.
     */
    override fun onLoadFinished(loader: Loader<FulltextFilterUiState>, data: FulltextFilterUiState) {
        adapter.adapters.clear()
        adapter.adapters.add(data.items)
        adapter.notifyDataSetChanged()
        val fulltextChip = findViewById<View>(R.id.fulltext_chip)
        // The chip's listener is rebound on every load so that a tap refers to the latest state.
        fulltextChip.setOnClickListener(ClickHandler(this, data, 0))
        // Only an invalid pattern shows the chip: searching "(" yields an error state and the chip
        // appears, while any valid search hides it.
        fulltextChip.visibility = if (data is FulltextFilterErrorState) View.VISIBLE else View.GONE
    }

    /**
     * Nothing is released here; the adapter keeps the last delivered items until the next
     * onLoadFinished.
     */
    override fun onLoaderReset(loader: Loader<FulltextFilterUiState>) {}
}
