/*
 * Gives each view one coroutine scope kept in its tags, created on first access with a
 * SupervisorJob on the main dispatcher and reused afterwards; a failing child therefore does not
 * cancel its siblings.
 */
package viewscope

import android.view.View

import com.soft24hours.dictionaries.dictionary28.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val View.viewCoroutineScope: CoroutineScope
    get() = getTag(R.id.view_coroutine_scope) as? CoroutineScope
        ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { setTag(R.id.view_coroutine_scope, it) }
