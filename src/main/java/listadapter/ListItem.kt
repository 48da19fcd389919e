/*
 * Anything the list can show needs only a title, which MultiAdapter writes into the row's text.
 */
package listadapter

interface ListItem {
    val title: String
}
