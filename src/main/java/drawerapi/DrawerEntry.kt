/*
 * Marker type with no members, used as the entry type in drawer click callbacks.
 */
package drawerapi

interface DrawerEntry
