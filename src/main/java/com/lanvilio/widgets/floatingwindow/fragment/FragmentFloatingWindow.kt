/*
 * Runs a fragment inside a floating window by giving it a private FragmentController whose host
 * callback returns this window as the host. Construction attaches the host and commits a
 * transaction that adds the fragment to a FragmentHostView carrying the given id. Showing the
 * window dispatches resume and dismissing it dispatches destroy, so the fragment's lifecycle
 * follows the window rather than the activity. Back presses first pop this window's own back
 * stack.
 */
package com.lanvilio.widgets.floatingwindow.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager
import com.lanvilio.common.extend.R
import com.lanvilio.widgets.floatingwindow.Config
import com.lanvilio.widgets.floatingwindow.ConstraintLocator
import com.lanvilio.widgets.floatingwindow.FloatingWindow
import com.lanvilio.widgets.floatingwindow.Locator

/**
 * A window that hosts a fragment.
 *
 * [fragment] The [fragment] is driven by the window's own fragment controller, do not control it manually.
 *
 * [id] Host view id for the fragment manager.
 */
@SuppressLint("ViewConstructor")
class FragmentFloatingWindow<F : Fragment> @JvmOverloads constructor(
    activity: FragmentActivity, fragment: F,
    val id: Int = R.id.floating_window_fragment_host,
    tag: String? = null, config: Config = Config(), locator: Locator = ConstraintLocator(),
) : FloatingWindow<FragmentHostView>(FragmentHostView(activity, id), config, locator) {
    /**
     * Main-looper handler passed to the host callback, so work the fragment manager posts runs on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val hostCallback = object : FragmentHostCallback<FragmentFloatingWindow<*>>(activity, handler, 0) {
        override fun onGetHost(): FragmentFloatingWindow<*> = this@FragmentFloatingWindow
        // A clone of the activity's inflater bound to the activity context, used by the hosted
        // fragments.
        override fun onGetLayoutInflater(): LayoutInflater = activity.layoutInflater.cloneInContext(activity)
        // Container ids are looked up in this window's content view, not in the activity's layout.
        override fun onFindViewById(id: Int): View? = contentView.findViewById(id)
        override fun onHasWindowAnimations(): Boolean = false
        // Returning false tells the manager not to save the state of any fragment hosted here.
        override fun onShouldSaveFragmentState(fragment: Fragment): Boolean = false
        override fun onHasView(): Boolean = true
    }

    private val controller: FragmentController = FragmentController.createController(hostCallback)
    private val manager: FragmentManager = controller.supportFragmentManager

    init {
        // The host must be attached before the manager can commit a transaction; null means there
        // is no parent fragment.
        controller.attachHost(null)
        // commit() is asynchronous, so the fragment is added on a later pass of the main looper,
        // not inside this constructor.
        manager.beginTransaction().add(id, fragment, tag).setPrimaryNavigationFragment(fragment).commit()
    }

    override fun onShow() {
        super.onShow()
        controller.dispatchResume()
    }

    override fun onDismiss() {
        // Destroy is sent to the fragments before the superclass tears the window down.
        controller.dispatchDestroy()
        super.onDismiss()
    }

    override fun handleBackPressed(): Boolean {
        // With an empty back stack this returns false, leaving the back press to other handling.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }
        return false
    }
}
