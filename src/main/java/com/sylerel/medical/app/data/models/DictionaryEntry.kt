/*
 * A dictionary term parsed from JSON: the id of the drawer list it belongs to, its title and its
 * definition text.
 */
package com.sylerel.medical.app.data.models

import listadapter.ListItem

class DictionaryEntry(val list: Long, override val title: String, val definition: String) : ListItem
