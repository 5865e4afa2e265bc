/*
 * Observer for a Boolean-returning task of the fragment. Success does nothing. Failure hides the
 * loading view (visibility 8, View.GONE) and shows a short internal-error toast.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.util.rx.BaseObserver;
import com.zalmevel.app.util.toast.AppToast;

class SearchMainFragment$25
  extends BaseObserver<Boolean>
{
  final SearchMainFragment fragment;
  
  SearchMainFragment$25(SearchMainFragment fragment)
  {
    super();
    this.fragment = fragment;
  }
  
  public void onSuccess(Boolean result) {}
  
  public void onFail(Throwable e)
  {
    SearchMainFragment.getLoadingView(this.fragment).setVisibility(8);
    AppToast.toastShort(R.string.internal_error_please_repeat);
  }
}
