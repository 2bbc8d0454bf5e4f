// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

/** Told when GroupAdapter.updateAsync has reached the adapter. */
fun interface OnAsyncUpdateListener {

    fun onUpdateComplete()
}
