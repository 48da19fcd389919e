/*
 * The data for one drawer row: a numeric identifier used for selection and a string resource id
 * for its label.
 */
package drawerimpl

import drawerapi.DrawerEntry

class BaseDrawerEntry(val identifier: Long, val name: Int) : DrawerEntry
