/*
 * Member-less ViewEventHook that MultiAdapter hands to the click handler of every row it creates.
 */
package listadapter

import hooks.ViewEventHook

class ItemClickHook : ViewEventHook
