/*
 * RelativeLayout that inflates a transcription panel with a message list and a close button, then
 * places itself into a parent ViewGroup. Setting a parent through the constructor only stores it,
 * while addParentView also shows the panel. showView re-adds the panel to that parent with full
 * width and a bottom margin, and the close button removes it again.
 */
package com.lanvilio.call.view.transcribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.yltalk.R;

public class RealTimeTranscribeView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "RealTimeTranscribeView";

    private Context mContext;
    private RecyclerView mRecyclerView;
    private RelativeLayout mClose;
    private ViewGroup mParentView;
    private ViewGroup mContentView;
    private boolean isFirstTime = true;

    private int mMeasureWidth;

    public RealTimeTranscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RealTimeTranscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public RealTimeTranscribeView(Context context, ViewGroup parent) {
        super(context);
        mContext = context;
        mParentView = parent;
        init();
    }

    private void init() {
        // With a non-null root, View.inflate attaches the layout to this view and returns the
        // root, so mContentView is this view itself and adding or removing it moves the whole
        // panel.
        mContentView = (ViewGroup) View.inflate(mContext, R.layout.tk_real_time_transcribe, this);
        mClose = mContentView.findViewById(R.id.btn_close);
        mRecyclerView = mContentView.findViewById(R.id.ry_content_msg_view);

        mClose.setOnClickListener(this);
    }

    public void addParentView(ViewGroup parent) {
        mParentView = parent;
        showView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //只在第一次测量时,记录宽度
        if (isFirstTime) {
            isFirstTime = false;
            // The raw width measure spec, including its mode bits, is kept from the first pass and
            // reused for every later measure, so later parent width changes do not resize this
            // view.
            mMeasureWidth = widthMeasureSpec;
        }

        super.onMeasure(mMeasureWidth, heightMeasureSpec);
    }

    public void showView() {
        if (mParentView != null) {
            // Removing first lets repeated showView calls re-add the view to this same parent
            // without it already having a parent.
            mParentView.removeView(mContentView);
            // LayoutParams here resolves to RelativeLayout.LayoutParams because this class extends
            // RelativeLayout.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 68 dp bottom margin is converted to pixels for the current screen density.
            params.bottomMargin = ScreenUtils.dp2px(mContext, 68);
            mParentView.addView(mContentView, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            // Without a parent, the close click has no effect.
            if (mParentView != null) {
                mParentView.removeView(mContentView);
            }
        }
    }
}
