/*
 * A floating window whose content view hosts a single Fragment through its own FragmentController,
 * separate from the activity's FragmentManager. Building the window attaches the controller and
 * commits a transaction that adds the fragment into the container id inside FragmentHostView. The
 * window's show and dismiss callbacks drive the fragment's resume and stop. release dismisses the
 * window and then destroys the fragment. Back presses pop this controller's own back stack.
 */
package com.lanvilio.utils

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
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
import com.lanvilio.widgets.floatingwindow.fragment.FragmentHostView

class FragmentFloatingWindowX<F : Fragment> @JvmOverloads constructor(
    activity: FragmentActivity,
    fragment: F,
    @IdRes id: Int = R.id.floating_window_fragment_host,
    tag: String? = null,
    config: Config,
    locator: Locator = ConstraintLocator()
) : FloatingWindow<FragmentHostView>(
    FragmentHostView(activity, id),
    config,
    locator
) {

    /**
     * FragmentHostCallback posts fragment work to this handler, which runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hostCallback = object : FragmentHostCallback<FragmentFloatingWindowX<F>>(activity, handler, 0) {
        override fun onGetHost(): FragmentFloatingWindowX<F> = this@FragmentFloatingWindowX
        override fun onGetLayoutInflater(): LayoutInflater = activity.layoutInflater.cloneInContext(activity)
        // Container ids are looked up in contentView, so the id passed to the constructor must
        // exist inside FragmentHostView; by default it is R.id.floating_window_fragment_host.
        override fun onFindViewById(id: Int): View? = contentView.findViewById(id)
        override fun onHasView(): Boolean = true
        // Fragment state is never saved for this host.
        override fun onShouldSaveFragmentState(fragment: Fragment): Boolean = false
    }
    private val controller: FragmentController = FragmentController.createController(hostCallback)
    private val manager: FragmentManager = controller.supportFragmentManager

    init {
        // The host is attached with no parent fragment. This must happen before any transaction on
        // manager.
        controller.attachHost(null)
        // commit is asynchronous, so the fragment is added on a later main-thread pass rather than
        // within this constructor.
        manager.beginTransaction()
            .add(id, fragment, tag).setPrimaryNavigationFragment(fragment)
            .commit()
    }

    override fun onShow() {
        super.onShow()
        // Resume is dispatched only after the base class has handled showing the window.
        controller.dispatchResume()
    }

    override fun onDismiss() {
        // Stop is dispatched before the base dismissal, the reverse of the order in onShow.
        controller.dispatchStop()
        super.onDismiss()
    }

    fun release() {
        dismiss()
        // The isDestroyed check keeps a second release call from dispatching destroy again;
        // dismiss still runs each time.
        if (!manager.isDestroyed) {
            controller.dispatchDestroy()
        }
    }

    override fun handleBackPressed(): Boolean {
        // Returns true only when a back-stack entry was popped; false lets the caller handle the
        // back press.
        return if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            true
        } else {
            false
        }
    }
}
