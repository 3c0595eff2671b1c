// Stand-in for Wood (com.tonytangandroid.wood, not served): a Timber tree that keeps the recent log
// entries in memory for reading back, where Wood keeps them for its in-app log viewer.
package com.tonytangandroid.wood

import timber.log.Timber

class WoodTree : Timber.Tree() {
    class Entry(val time: Long, val priority: Int, val tag: String?, val message: String, val throwable: Throwable?)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        synchronized(entries) {
            if (entries.size == MAX_ENTRIES) entries.removeFirst()
            entries.addLast(Entry(System.currentTimeMillis(), priority, tag, message, t))
        }
    }

    companion object {
        private const val MAX_ENTRIES = 1000
        private val entries = ArrayDeque<Entry>()

        @JvmStatic
        fun entries(): List<Entry> = synchronized(entries) { entries.toList() }
    }
}
