/*
 * Marker interface with no members, used as the type for view event hooks such as ItemClickHook.
 */
package hooks

interface ViewEventHook
