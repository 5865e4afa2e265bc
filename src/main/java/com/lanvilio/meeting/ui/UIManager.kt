/*
 * Holds the page's UI parts, created by init in the order TopBarUI, YtmsUI, ListUI. Typed getters
 * find each part by type and cache it; before init they return null and try again on the next
 * call.
 */
package com.lanvilio.meeting.ui

class UIManager {

    private var _listUI: ListUI? = null
    private var _topBarUI: TopBarUI? = null
    private var _ytmsUI: YtmsUI? = null

    private val uis = mutableListOf<BaseUI>()

    fun init() {
        // A second call would append duplicates; the getters still return the first match.
        uis.addAll(provideUI())
    }

    private fun provideUI(): List<BaseUI> {
        return mutableListOf(TopBarUI(), YtmsUI(), ListUI())
    }

    val uIs: List<BaseUI> get() {
        return uis
    }

    val titleBarUI: TopBarUI? get() {
        if (_topBarUI == null) {
            _topBarUI = uis.find { ui -> ui is TopBarUI } as TopBarUI?
        }
        return _topBarUI
    }

    val ytmsUI: YtmsUI? get() {
        if (_ytmsUI == null) {
            _ytmsUI = uis.find { ui -> ui is YtmsUI } as YtmsUI?
        }
        return _ytmsUI
    }

    val listUI: ListUI? get() {
        if (_listUI == null) {
            _listUI = uis.find { ui -> ui is ListUI } as ListUI?
        }
        return _listUI
    }

}
