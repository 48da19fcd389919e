/*
 * Base activity that receives loader callbacks carrying FulltextFilterUiState and holds the
 * selected drawer list id and the drawer slider, which handlers read or set.
 */
package app.handlers

import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager

import drawerimpl.DrawerSlider

abstract class BaseItemsListActivity : AppCompatActivity(), LoaderManager.LoaderCallbacks<FulltextFilterUiState> {
    var selectedDrawerItemId = 0L
    var drawerSlider: DrawerSlider? = null
}
