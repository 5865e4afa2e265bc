package com.lanvilio.meeting.ui

/**
 * Holds the page's UI parts. Getters return null until init has run. A null lookup is not cached,
 * so a later call tries again.
 */
class UIManager {

    private var _listUI: ListUI? = null
    private var _topBarUI: TopBarUI? = null
    private var _ytmsUI: YtmsUI? = null

    private val uis = mutableListOf<BaseUI>()

    fun init() {
        // Calling this twice adds duplicates. The getters then return the first match.
        uis.addAll(provideUI())
    }

    private fun provideUI(): List<BaseUI> {
        // getUIs exposes the parts in this order.
        return mutableListOf(TopBarUI(), YtmsUI(), ListUI())
    }

    fun getUIs(): List<BaseUI> {
        // This is the live backing list, not a copy.
        return uis
    }

    fun getTitleBarUI(): TopBarUI? {
        if (_topBarUI == null) {
            _topBarUI = uis.find { ui -> ui is TopBarUI } as TopBarUI?
        }
        return _topBarUI
    }

    fun getYtmsUI(): YtmsUI? {
        if (_ytmsUI == null) {
            _ytmsUI = uis.find { ui -> ui is YtmsUI } as YtmsUI?
        }
        return _ytmsUI
    }

    fun getListUI(): ListUI? {
        if (_listUI == null) {
            _listUI = uis.find { ui -> ui is ListUI } as ListUI?
        }
        return _listUI
    }

}
