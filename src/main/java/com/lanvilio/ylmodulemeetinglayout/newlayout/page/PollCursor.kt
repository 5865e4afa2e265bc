/*
 * Holds a cursor, traverse mark and target list; no methods.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

class PollCursor<Target> {

    private var cursor = 0
    private var markTraverseCursor = 0
    private var targetList: List<Target> = ArrayList<Target>()
}
