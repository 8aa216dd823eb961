/*
 * Treats the activity's fragment container as a stack. addFragment pushes a fragment with a
 * back-stack entry and popFragment removes the top one with its entry. popToRoot repeats pops
 * until one entry is left, and clearBackStack empties everything. Each method returns early once
 * the activity is finishing or the manager is destroyed. Transactions are executed at once, so the
 * container's current fragment can be hidden before a change and shown after it.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import lu.elletec.newmedia.cinqminutes.R

object FragmentNavigator {

  fun addFragment(activity: AppCompatActivity, fragment: Fragment?, tag: String?) {
    addFragmentWithAnimation(activity, fragment, tag, false)
  }

  fun addFragmentWithAnimation(activity: AppCompatActivity, fragment: Fragment?, tag: String?, animate: Boolean = true) {
    val fm = activity.supportFragmentManager

    if (activity.isFinishing || fm.isDestroyed) {
      return
    }

    // Add the fragment
    val transaction = fm.beginTransaction()

    if (animate) {
      transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    // Each add records one back-stack entry, which popFragment later drops with
    // popBackStackImmediate.
    transaction.add(R.id.fragment_container, fragment!!, tag)
    transaction.addToBackStack(null)
    // State loss is accepted so an add after the state is saved does not throw.
    transaction.commitAllowingStateLoss()

    if (fm.isDestroyed) {
      return
    }

    // Before pending transactions run, the container still reports the old top, which is hidden.
    // After executePendingTransactions, the new fragment is found and shown.
    FragmentNavigator.setCurrentFragmentVisible(fm, false)
    fm.executePendingTransactions()

    FragmentNavigator.setCurrentFragmentVisible(fm, true)
  }

  fun dispatchActivityResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?) {
    val fm = activity.supportFragmentManager

    if (activity.isFinishing || fm.isDestroyed) {
      return
    }

    fm.fragments.filterNotNull().forEach { fragment ->
      fragment.onActivityResult(requestCode, resultCode, data)
    }
  }

  fun getCurrentFragment(activity: AppCompatActivity): Fragment? {
    val fm = activity.supportFragmentManager

    if (activity.isFinishing || fm.isDestroyed) {
      return null
    }

    return fm.findFragmentById(R.id.fragment_container)
  }

  fun clearBackStack(activity: AppCompatActivity) {
    val fm = activity.supportFragmentManager

    if (activity.isFinishing || fm.isDestroyed) {
      return
    }

    // Remove the whole stack of fragments
    for (fragment in fm.fragments) {
      if (fragment != null) {
        // Each fragment is removed in its own commit. executePendingTransactions then applies them
        // all before the history is flushed.
        fm.beginTransaction().remove(fragment).commit()
      }
    }

    fm.executePendingTransactions()

    // And flush the back stack history
    fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
  }

  fun popFragment(activity: AppCompatActivity) {
    popFragmentWithAnimation(activity, false)
  }

  fun popFragmentWithAnimation(activity: AppCompatActivity, animate: Boolean = true) {
    val fm = activity.supportFragmentManager

    if (activity.isFinishing || fm.isDestroyed) {
      return
    }

    FragmentNavigator.setCurrentFragmentVisible(fm, false)

    // Should not remove more fragments than there is in the stack
    if (fm.isDestroyed || fm.backStackEntryCount <= 1) {
      return
    }

    // Remove the last fragment
    val topFragment = fm.findFragmentById(R.id.fragment_container) ?: return

    val transaction = fm.beginTransaction()

    if (animate) {
      transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    transaction.remove(topFragment)
    transaction.commitAllowingStateLoss()

    if (fm.isDestroyed) {
      return
    }

    fm.executePendingTransactions()

    // Drops the entry that addFragment recorded for the fragment just removed.
    fm.popBackStackImmediate()

    FragmentNavigator.setCurrentFragmentVisible(fm, true)
  }

  fun popToRoot(activity: AppCompatActivity) {
    val fm = activity.supportFragmentManager

    if (activity.isFinishing || fm.isDestroyed) {
      return
    }

    // With 3 entries this pops twice to reach 1. If a pop leaves the count unchanged, the loop
    // stops instead of spinning.
    while (fm.backStackEntryCount > 1) {
      val count = fm.backStackEntryCount
      popFragment(activity)
      if (fm.backStackEntryCount >= count) {
        break
      }
    }

    FragmentNavigator.setCurrentFragmentVisible(fm, true)
  }

  fun setCurrentFragmentVisible(fm: FragmentManager, visible: Boolean) {
    try {
      // Exceptions are swallowed so a visibility update never interrupts navigation.
      fm.findFragmentById(R.id.fragment_container)?.userVisibleHint = visible
    } catch (e: Exception) {
    }
  }
}
