/*
 * A loader result: either the items to show, or an error subtype that carries a message and has an
 * empty item list.
 */
package app.handlers

import listadapter.ListItem

open class FulltextFilterUiState(val items: List<ListItem>)

class FulltextFilterErrorState(val errorMessage: String) : FulltextFilterUiState(emptyList())
