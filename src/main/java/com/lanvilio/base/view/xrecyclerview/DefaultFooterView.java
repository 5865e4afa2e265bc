/*
 * Default load-more footer: inflates the footer layout and shows its progress bar for READY and
 * loading states, hiding it for NOMAL and COMPLETE.
 */
package com.lanvilio.base.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lanvilio.base.R;

public class DefaultFooterView extends BaseFooterView {

    private ProgressBar mProgressbar;

    public DefaultFooterView(Context context) {
        this(context, null);
    }

    public DefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Looked up after super returns, because the base constructor inflates mView.
        mProgressbar = (ProgressBar)mView.findViewById(R.id.footer_progressbar);
    }

    @Override
    protected int getLoadMoreView() {
        return R.layout.bs_vw_footer;
    }

    @Override
    public void onNormalState() {
        // FAIL has no override here, so the bar keeps whatever visibility the previous state left.
        mProgressbar.setVisibility(GONE);
    }

    @Override
    public void onReadyState() {
        mProgressbar.setVisibility(VISIBLE);
    }

    @Override
    public void onLoadingState() {
        mProgressbar.setVisibility(VISIBLE);
    }
}
