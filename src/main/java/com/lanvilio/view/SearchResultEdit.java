/*
 * Wraps a search text field and a clear control in one reusable LinearLayout. The clear control
 * stays visible only while there is text, and the field's focus, text, search-key and clear events
 * are relayed to one optional listener. Each callback checks for a null listener, so the view
 * works without one. The search key reports the current text, drops focus and hides the keyboard,
 * while the clear control empties the field, which itself fires the text callbacks before
 * onClearAll.
 */
package com.lanvilio.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.yltalk.R;

public class SearchResultEdit extends LinearLayout {

    private EditText mEditText;
    private LinearLayout mDeleteLL;
    /**
     * When false, text changes keep the clear control hidden whatever the content, but focus
     * changes do not consult it.
     */
    private Boolean mIsVisitDeleteBtn = true;


    private OnSearchResultEditListener mOnSearchResultEditListener;

    /**
     * All three constructors run the same setup, so the view behaves alike whether built in code
     * or inflated from XML.
     */
    public SearchResultEdit(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated layout as children of this view, so the
        // lookups below search those children.
        View view = inflate(context, R.layout.search_result_edit, this);
        mEditText = view.findViewById(R.id.et_search);
        mDeleteLL = view.findViewById(R.id.ll_delete);

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On either gaining or losing focus, the clear control is shown exactly when the
                // field holds text.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    mDeleteLL.setVisibility(VISIBLE);
                } else {
                    mDeleteLL.setVisibility(GONE);
                }
                if (mOnSearchResultEditListener != null) {
                    mOnSearchResultEditListener.onFocusChange(v, hasFocus);
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnSearchResultEditListener != null) {
                    mOnSearchResultEditListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnSearchResultEditListener != null) {
                    mOnSearchResultEditListener.onTextChanged(s, start, before, count);
                }
                // The listener is told first, and then visibility follows the new length: "ab"
                // shows the clear control and "" hides it.
                if (mIsVisitDeleteBtn) {
                    if (s.length() > 0) {
                        mDeleteLL.setVisibility(VISIBLE);
                    } else {
                        mDeleteLL.setVisibility(GONE);
                    }
                } else {
                    mDeleteLL.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnSearchResultEditListener != null) {
                    mOnSearchResultEditListener.afterTextChanged(s);
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed by returning true, and other
                // actions return false so the field's default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mOnSearchResultEditListener != null) {
                        mOnSearchResultEditListener.onSearchClicked(mEditText.getText().toString());
                    }
                    // The listener sees the text first; clearing focus then runs the focus
                    // callback above with hasFocus false, and the keyboard is hidden last.
                    mEditText.clearFocus();
                    InputUtil.hideInputMethod(getContext(), mEditText);
                    return true;
                }
                return false;
            }
        });

        mDeleteLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs the watcher synchronously, so the listener receives
                // onTextChanged with an empty sequence and the clear control is hidden before
                // onClearAll is called.
                mEditText.setText("");
                if (mOnSearchResultEditListener != null) {
                    mOnSearchResultEditListener.onClearAll();
                }
            }
        });
    }

    /**
     * Exposes the inner field directly, and changes made through it still pass through the
     * watchers installed here.
     */
    public EditText getEditText() {
        return mEditText;
    }

    public void setOnSearchResultEditListener(OnSearchResultEditListener onSearchResultEditListener) {
        mOnSearchResultEditListener = onSearchResultEditListener;
    }

    /**
     * Every method has an empty default, so a caller overrides only the events it needs.
     */
    public interface OnSearchResultEditListener {

        default void onSearchClicked(String result) {
        }

        default void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        default void afterTextChanged(Editable s) {
        }

        default void onFocusChange(View v, boolean hasFocus) {
        }

        default void onClearAll() {
        }
    }
}
