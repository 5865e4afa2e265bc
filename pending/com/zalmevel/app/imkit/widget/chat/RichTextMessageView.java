/*
 * Renders a rich chat message bubble: a body built from an ordered list of data values (text runs,
 * inline images, file rows), plus an optional quoted-message header, translation lines and a URL
 * preview area. refreshUI drives the work. It tints the bubble, picks light or dark styling from
 * the bubble color, clears the content container and rebuilds it through setMutliViews.
 * setMutliViews gathers consecutive text into one span builder and writes it into a
 * MessageTextView each time an image or file entry appears or the list ends. Images are sized by
 * getImageParams and loaded with Glide; double taps arriving through contentViewOnTouch open a
 * preview through IAppLandModeService. The views, gesture detector and layout params set up in
 * init must exist before refreshUI runs.
 */
package com.zalmevel.app.imkit.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imkit.adapter.MessageListAdapter;
import com.zalmevel.app.imkit.autoservice.IAppLandModeService;
import com.zalmevel.app.imkit.listener.onDoubleTapListener;
import com.zalmevel.app.imkit.model.RichPreviewParam;
import com.zalmevel.app.imkit.preview.TextCrawler;
import com.zalmevel.app.imkit.provider.LinkColorProvider;
import com.zalmevel.app.imkit.revoke.ReplyRevokeStatus;
import com.zalmevel.app.imkit.revoke.ReplyViewCacheBean;
import com.zalmevel.app.imkit.richText.ExpandLinearLayout;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.imkit.utils.ImageInTextUtil;
import com.zalmevel.app.imkit.utils.RenderUtils;
import com.zalmevel.app.imkit.utils.ReplyView;
import com.zalmevel.app.imkit.utils.Utility;
import com.zalmevel.app.imkit.widget.MessageTextView;
import com.zalmevel.app.imkit.widget.PopupMenuAdapter;
import com.zalmevel.app.imkit.widget.RichFileTxtLayout;
import com.zalmevel.app.imkit.widget.TextMessageLayout;
import com.zalmevel.app.imlib.FileStatusClient;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.domain.AtLink;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.model.Aus;
import com.zalmevel.app.imlib.model.MsgDataValue;
import com.zalmevel.app.imlib.model.MsgFile;
import com.zalmevel.app.imlib.model.MsgImg;
import com.zalmevel.app.imlib.model.MsgTxt;
import com.zalmevel.app.imlib.model.TxtAttri;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.imlib.utils.ResourcesUtils;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.utils.ImageUtils;
import com.zalmevel.app.util.utils.ParcelUtil;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.widget.roundimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RichTextMessageView extends AbstractMessageView {
    /**
     * One params object shared by every text view that initTextView creates; its width is reset
     * through setContentLayoutWidthOnly on each call (200 dp for ding messages, otherwise wrap
     * content).
     */
    private LinearLayout.LayoutParams txt_params;
    /**
     * Width in px (130 dp) set in initShowViewsParams. It is the default width of inline images
     * and is also handed to the rich preview.
     */
    private int imageWidth;
    protected TextMessageLayout tvLayout;
    protected TextView urlPreviewTitle;
    protected TextView urlPreviewDesc;
    protected ImageView urlPreviewImage;
    protected View urlPreviewLayout;
    protected ReplyView replyView;
    protected ExpandLinearLayout ll_Content;
    protected View replyDivider;
    protected View replyContainer;
    private View translationLine;
    private TextView tvTranslation;
    /**
     * Recomputed on every refreshUI from the bubble color; it selects the link color in
     * setMutliViews and is passed into the rich preview.
     */
    private boolean isLightBubble;
    protected ImageView loc_pos;
    private RoundTextView tvTxtTranslate;
    /**
     * Its pending work is cancelled when the view is detached from the window.
     */
    private TextCrawler textCrawler = new TextCrawler();
    /**
     * Optional override for taps on inline images; when set, it replaces the preview-service path
     * in setImageViewClick.
     */
    private RichImageClickListenering imageClickListenering;
    /**
     * Built in doubleClickPreview and fed only through contentViewOnTouch.
     */
    private GestureDetector gestureDetector;
    private int themeColor;

    /**
     * Passes context and flag straight to AbstractMessageView.
     */
    protected RichTextMessageView(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        tvLayout = findViewById(R.id_2.et_rich_layout);
        tvLayout.setVisibility(VISIBLE);
        ll_Content = findViewById(R.id_2.et_rich_content);
        ll_Content.bindExpandButton(findViewById(R.id_2.rl_expend), (ImageView) findViewById(R.id_2.iv_expand_icon), (TextView) findViewById(R.id_2.tv_expend));
        int screenHeight = ScreenUtils.getScreenHeight();
        // Height limit for the expandable container: on a 2400 px screen at density 3, 250 dp is
        // 750 px, so the limit is 1650 px.
        ll_Content.setLimitHeight(screenHeight - DensityUtils.dp2px(250));
        tvTxtTranslate = findViewById(R.id_2.tv_txt_translate);
        replyContainer = findViewById(R.id_2.et_rich_reply_container);
        replyContainer.setVisibility(View.GONE);
        View replyLayout = replyContainer.findViewById(R.id_2.et_reply_layout);
        View replyContentRoot = replyLayout.findViewById(R.id_2.et_reply_content_picture);
        loc_pos = findViewById(R.id_2.loc_pos_rich);
        loc_pos.setVisibility(View.GONE);
        // One listener serves the reply content, reply layout, location marker and container, so a
        // tap anywhere on the quote reports onReplyContentClick. It reads the message field at
        // click time, so it follows the message currently bound.
        onReplyClickListener = new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onReplyContentClick(view, message);
                }
            }
        };
        replyContentRoot.setOnClickListener(onReplyClickListener);
        replyLayout.setOnClickListener(onReplyClickListener);
        replyLayout.setLongClickable(false);
        loc_pos.setOnClickListener(onReplyClickListener);
        replyContainer.setOnClickListener(onReplyClickListener);
        replyView = new ReplyView(context, replyLayout, true);
        if (replyView.tvReplyContent != null) {
            replyView.tvReplyContent.setOnClickListener(onReplyClickListener);
            // Long presses on the quoted text are redirected to the content container, so pressing
            // the quote acts like pressing the body; returning true marks the event as handled.
            replyView.tvReplyContent.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ll_Content.performLongClick();
                    return true;

                }
            });
        }
        replyLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ll_Content.performLongClick();
                return true;
            }
        });
        replyContentRoot.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ll_Content.performLongClick();
                return true;
            }
        });
        replyDivider = findViewById(R.id_2.et_rich_reply_divider);
        urlPreviewLayout = findViewById(R.id_2.et_rich_url_preview_layout);
        urlPreviewImage = findViewById(R.id_2.et_url_preview_image);
        urlPreviewTitle = findViewById(R.id_2.et_url_preview_title);
        urlPreviewDesc = findViewById(R.id_2.et_url_preview_desc);
        translationLine = findViewById(R.id_2.et_rich_translation_line);
        tvTranslation = findViewById(R.id_2.et_rich_tv_translation);


        doubleClickPreview();
        initShowViewsParams();
    }

    private void doubleClickPreview() {
        // Opens the full-screen rich preview for message type 26, or for the user's own kind-1001
        // messages whose des is "1". It returns false in every case, so the double tap is never
        // reported as consumed.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchable && message != null) {
                    IAppLandModeService iAppLandModeService = EmobileServiceLoader.load(IAppLandModeService.class);
                    if (iAppLandModeService != null) {
                        if (message.messageType == 26 || (message.message != null && message.message.getKind() == 1001 && "1".equals(message.des) && myMessage)) {

                            RichPreviewParam previewParam = new RichPreviewParam();
                            previewParam.setMessage(message);
                            previewParam.setLightBubble(isLightBubble);
                            previewParam.setChatTarget(mChatTarget);
                            previewParam.setColorPrimary(colorPrimary);
                            previewParam.setReadFlagVisible(tvReadFlag.getVisibility());
                            previewParam.setImageWidth(imageWidth);
                            iAppLandModeService.startRichPreview((Activity) getContext(), previewParam);
                        }
                    }
                }
                return false;
            }
        });
        // A double tap on the translated text opens a text preview on a parcel copy whose content
        // is swapped for the translation, so the bound message keeps its own content.
        tvTxtTranslate.setOnClickListener(new onDoubleTapListener() {
            @Override
            public void onDoubleTapClick(View v) {
                if (touchable && message != null) {
                    IAppLandModeService iAppLandModeService = EmobileServiceLoader.load(IAppLandModeService.class);
                    if (iAppLandModeService != null) {
                        UIMessage tempUiMessage = (UIMessage) ParcelUtil.copy(message);
                        tempUiMessage.content = message.translation_str;
                        iAppLandModeService.startTextPreView((Activity) getContext(), tempUiMessage);
                    }
                }
            }
        });
    }

    /**
     * Returns false without touching the detector when the view is not touchable; otherwise it
     * feeds the event in and returns the detector's result, which lets onDoubleTap fire.
     */
    public boolean contentViewOnTouch(View v, MotionEvent event) {
        if (!touchable) return false;
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
        replyView.setClickable(touchable);
        replyDivider.setClickable(touchable);
        urlPreviewLayout.setClickable(touchable);
        tvTranslation.setClickable(touchable);
        tvTxtTranslate.setClickable(touchable);
        translationLine.setClickable(touchable);
    }

    @Override
    public void setPopupMenuAdapter(PopupMenuAdapter popupMenuAdapter) {
        // Gives both translation views the same custom context menu as the message body;
        // onViewRecycled removes these listeners again.
        super.setPopupMenuAdapter(popupMenuAdapter);
        tvTranslation.setOnLongClickListener(this::showCustomContextMenu);
        tvTxtTranslate.setOnLongClickListener(this::showCustomContextMenu);
    }

    @Override
    public void onViewRecycled() {
        // Drops the long-click listeners added in setPopupMenuAdapter, so a recycled holder does
        // not keep menu handlers until a new adapter is set.
        super.onViewRecycled();
        tvTranslation.setOnLongClickListener(null);
        tvTxtTranslate.setOnLongClickListener(null);
    }

    @Override
    public View getContentView() {
        // The rich container acts as the content view; long presses forwarded from the reply area
        // and from images also go to it.
        return ll_Content;
    }

    @Override
    public void refreshUI(List payloads) {
        super.refreshUI(payloads);
        refreshUI();
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        handleEmojiLayoutMarginSpecial();
        RoundViewDelegate delegate = tvLayout.getDelegate();
        tintBubbleView(delegate);
        urlPreviewLayout.setVisibility(GONE);
        int measuredWidth = tvLayout.getMeasuredWidth();
        tvTxtTranslate.setMinWidth(measuredWidth);

        // Chat history skips the cached translation lines; the per-message translation box below
        // is still updated.
        if (!isChatHistory) {
            renderTranslation();
        }
        // Uses the message's own color when it is nonzero; otherwise own messages use the pick
        // color of chatBubbleColor and others use -1, which as an ARGB int is opaque white.
        int bubbleColor = (message != null && message.bubbleColor != 0) ? message.bubbleColor : myMessage ? Utils.getPickColor(chatBubbleColor) : -1;
        boolean lightColor = ColorUtils.isLightColor(bubbleColor);
        this.isLightBubble = lightColor;

        // 根据气泡颜色替换Lbs的Icon
        if (lightColor) {
            loc_pos.setImageResource(R.drawable.icon_pos_local);
        } else {
            loc_pos.setImageResource(R.drawable.icon_pos_local_white);
        }
        // 对引用消息的两个文本进行变色
        if (!lightColor && !isBurnPreviewMode) {
            // Dark reply styling is used only for a dark bubble outside burn preview mode; burn
            // preview always takes the light-bubble variant.
            if (message.replyMessage != null) {
                replyView.setReplyTextViewColor(false);
                replyDivider.setBackground(ContextCompat.getDrawable(mContext, R.drawable.et_shape_dash_line_right_white));
            }
        } else {
            if (message.replyMessage != null) {
                replyView.setReplyTextViewColor(true);
                replyDivider.setBackground(ContextCompat.getDrawable(mContext, R.drawable.et_shape_dash_line_right));
            }
        }
        // setMutliViews only appends children, so clearing here keeps views from a previously
        // bound message out of a recycled bubble.
        ll_Content.removeAllViews();
        // Only types 26, 12 and 27 are read as a data-value list via getMsgO().getDt(); any other
        // type shows a single "not supported" text.
        if (message.messageType == 26 || message.messageType == 12 || message.messageType == 27) {
            ArrayList<MsgDataValue> dataValues = message.message.getMsgO().getDt();
            setMutliViews(dataValues, ll_Content, isLightBubble);

        } else {
            MessageTextView view = initTextView();
            view.setText(R.string.et_message_type_not_supported);
            ll_Content.addView(view);
        }
        translateMsg(message.translation_state, message.translation_str);

        // Without a quote, everything is hidden and the padding is reset, since a recycled view
        // may still carry the 30 dp right padding from an earlier reply.
        if (message.replyMessage == null) {
            loc_pos.setVisibility(View.GONE);
            replyContainer.setPadding(0, 0, 0, 0);
            replyContainer.setVisibility(View.GONE);
            replyView.hide();
            replyDivider.setVisibility(View.GONE);
        } else {
            replyContainer.setVisibility(View.VISIBLE);
            replyDivider.setVisibility(View.VISIBLE);
            String content = message.replyMessage.content;
            // Prefix rules, in order. A nonzero moduleType with type other than 20 gets the entity
            // name. Type 20 gets a card, group-share or topic label. Types 4 and 5 are reached
            // only with moduleType 0 and get the type string.
            if (message.replyMessage.moduleType != 0 && message.replyMessage.type != 20) {
                content = String.format("[%s]", IMUtils.getEntityTypeName(message.replyMessage.moduleType + "")) + content;
            } else if (message.replyMessage.type == 20) {
                String moduleName = "";
                if (message.replyMessage.moduleType == 1) {
                    moduleName = LanguageUtil.getTextFromId("87574", "名片");
                } else if (message.replyMessage.moduleType == 0) {
                    moduleName = LanguageUtil.getTextFromId("85779", "群分享");
                } else if (message.replyMessage.moduleType == 2) {
                    moduleName = LanguageUtil.getTextFromId("57260", "话题");
                }

                // An existing leading tag up to the first "]" is replaced: "[Old]hi" with
                // moduleType 1 becomes "[card label]hi". Without a "]", indexOf gives -1 and
                // substring(0) keeps the whole text.
                if (content.startsWith("[")) {
                    int index = content.indexOf("]");
                    content = String.format("[%s]", moduleName) + content.substring(index + 1, content.length());
                } else {
                    content = String.format("[%s]", moduleName) + content;
                }
            } else if (message.replyMessage.type == 4 || message.replyMessage.type == 5) {
                content = String.format("[%s]", ResourcesUtils.getTypeString(message.replyMessage.type)) + content;
            }
            // replyType 1 is inserted as a reply with the message bound first; any other replyType
            // is shown as a plain reference.
            if (message.replyMessage.replyType == 1) {
                replyView.setUiMessage(message);
                replyView.insertReplyMessage(message.replyMessage.sender, message.replyMessage.type, message, mChatTarget, content, message.replyMessage.anonymous, true);
            } else {
                replyView.insertRefMessage(message.replyMessage.sender, message.replyMessage.type, message, mChatTarget, content, message.replyMessage.anonymous);
            }
            // 非撤回消息,添加个定位标示
            ReplyRevokeStatus status = ReplyRevokeStatus.NORMAL;
            // The revoke status is looked up only when a chat target is set; without one, neither
            // the marker nor the padding is changed here.
            if (mChatTarget != null) {
                ReplyViewCacheBean cacheBean = WeaverIM.getInstance().getReplyMessageStatus(mChatTarget, message.replyMessage.id);
                if (cacheBean != null) {
                    status = cacheBean.mReplyRevokeStatus;
                }
                // A revoked or deleted original hides the locate marker. Otherwise the marker is
                // shown and 30 dp is reserved on the reply container's right side for it.
                if (status == ReplyRevokeStatus.REVOKE || status == ReplyRevokeStatus.DELETE) {
                    loc_pos.setVisibility(View.GONE);
                    replyContainer.setPadding(0, 0, 0, 0);
                } else {
                    if (message.replyMessage != null) {
                        loc_pos.setVisibility(View.VISIBLE);
                        replyContainer.setPadding(0, 0, SizeUtils.dp2px(30), 0);
                    }
                }
            }
        }


    }

    @Override
    public void refreshUI(String type) {
        super.refreshUI(type);
        if ("TRANSLATION".equals(type)) {
            renderTranslation();
        }
    }

    /**
     * Shows the translation cached under message.id below a divider line. An empty or null cache
     * value (TextUtils.isEmpty covers both) hides the line and the text, and the URL preview is
     * hidden every time.
     */
    private void renderTranslation() {
        urlPreviewLayout.setVisibility(GONE);
        String cachedTranslation = AppCache.getCachedTranslation(message.id);
        if (TextUtils.isEmpty(cachedTranslation)) {
            translationLine.setVisibility(GONE);
            tvTranslation.setVisibility(GONE);
        } else {
            translationLine.setVisibility(VISIBLE);
            tvTranslation.setVisibility(VISIBLE);
            tvTranslation.setText(cachedTranslation);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any crawl still pending once the view leaves the window.
        textCrawler.cancel();
    }

    public static boolean pureUrl(String urlString) {
        // Static wrapper around Utility.isHttpUrl; it does not depend on any instance state.
        return Utility.isHttpUrl(urlString);
    }

    /**
     * States 0 and 1 both show displayStr in the translation box; any other state hides it.
     */
    private void translateMsg(int translateState, String displayStr) {
        if (translateState == 0) {
            tvTxtTranslate.setVisibility(VISIBLE);
            tvTxtTranslate.setText(displayStr);
        } else if (translateState == 1) {
            tvTxtTranslate.setVisibility(VISIBLE);
            tvTxtTranslate.setText(displayStr);
        } else {
            tvTxtTranslate.setVisibility(GONE);
        }


    }


    /**
     * Posted with a 600 ms delay on ACTION_DOWN over a link. If ACTION_UP has not removed it by
     * then, the press becomes a long click on the content container.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ll_Content.performLongClick();
        }
    };
    /**
     * Time of the last ACTION_DOWN on a link, shared by every text view in this bubble and checked
     * on ACTION_UP.
     */
    private long pressTime;
    private View.OnClickListener onReplyClickListener;

    /**
     * Text views wrap their content with no margins. Images default to 130 dp, which is 390 px at
     * density 3.
     */
    private void initShowViewsParams() {
        txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txt_params.setMargins(0, 0, 0, 0);
        imageWidth = DensityUtils.dp2px(130);
    }

    /**
     * 区分图片布局params
     */
    private LinearLayout.LayoutParams getImageParams(boolean imageUp, MsgImg img) {
        // Margins here are raw px: 10 above and below. With a quote and both W and H present,
        // ImageUtils.getImageScaleSize gives the size. Otherwise the width is fixed and the height
        // follows the aspect ratio. The top margin is then overwritten: 10 px only when this image
        // directly follows another, else 0, while the bottom margin stays 10 px.
        LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        image_params.setMargins(0, 10, 0, 10);
        if (message.replyMessage != null) {
            if (!TextUtils.isEmpty(img.getW()) && !TextUtils.isEmpty(img.getH())) {
                float[] floats = ImageUtils.getImageScaleSize(true, Float.parseFloat(img.getW()), Float.parseFloat(img.getH()));
                image_params.width = (int) floats[0];
                image_params.height = (int) floats[1];
            } else {
                image_params.width = imageWidth;
                // Keeps the image's aspect ratio at a fixed width. With imageWidth 390 px (130 dp
                // at density 3) and an 800x600 image, the height is 390*600/800 = 292. If W or H
                // does not parse as a number, the height wraps the content.
                try {
                    image_params.height = (int) (imageWidth * Float.parseFloat(img.getH()) / Float.parseFloat(img.getW()));
                } catch (NumberFormatException | NullPointerException e) {
                    image_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        } else {
            // Without a quote the width is always imageWidth: W "400" and H "1000" give a height
            // of 390*1000/400 = 975 px at density 3.
            image_params.width = imageWidth;
            try {
                image_params.height = (int) (imageWidth * Float.parseFloat(img.getH()) / Float.parseFloat(img.getW()));
            } catch (NumberFormatException | NullPointerException e) {
                image_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        if (imageUp) {
            image_params.topMargin = 10;
        } else {
            image_params.topMargin = 0;
        }
        return image_params;
    }

    /**
     * Each call makes a new view with 16 sp text, since setTextSize defaults to sp units; it is
     * attached to the shared txt_params.
     */
    private MessageTextView initTextView() {
        MessageTextView tv = new MessageTextView(ll_Content.getContext());
        tv.setTextSize(16);
        //配置tv内容
        if (txt_params != null) {
            if (isDingMsg()) {
                setContentLayoutWidthOnly(txt_params, SizeUtils.dp2px(200));
            } else {
                setContentLayoutWidthOnly(txt_params, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            tv.setLayoutParams(txt_params);
        }
        // Only a nonzero per-message bubbleColor can turn the text white on a dark bubble. Own
        // messages tinted through chatBubbleColor keep the default text color here.
        if (message != null && message.bubbleColor != 0) {
            if (ColorUtils.isLightColor(message.bubbleColor)) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.et_message_text_color));
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        } else {
            tv.setTextColor(ll_Content.getContext().getColor(R.color.et_message_text_color));
        }
        return tv;
    }

    /**
     * 根据mdv不同设置不同类型的文本
     * 文本
     * 图片
     */
    private void setMutliViews(ArrayList<MsgDataValue> mdv, LinearLayout linearLayout, boolean isLightBubble) {
        // Builds the body in data order. conntentBuilder collects text for the pending view tv,
        // which is created lazily. atLinkIndex walks message.atLinkList in step with each text's
        // aus count. imageUp records whether the previous item was an image.
        SpannableStringBuilder conntentBuilder = new SpannableStringBuilder();
        // Maps an image src to a URL that, when non-empty, replaces the generated thumbnail URL in
        // renderImageViews.
        Map<String, String> imgs = message.message.getImgs();
        MessageTextView tv = null;
        int atLinkIndex = 0;
        boolean imageUp = false;
        for (int m = 0; m < mdv.size(); m++) {
            MsgDataValue value = mdv.get(m);
            MsgTxt txt = value.getTxt();
            MsgImg img = value.getImg();
            MsgFile file = value.getFile();
            if (txt != null) {
                String values = txt.getV();
                //对于换行做一次过滤
                if (values.equals("\n") && (tv == null || (tv != null && m == mdv.size() - 1))) {
                    //当发现连续换行过多以及最后一个循环以的文本由于为空而不予展示
                    if (m == mdv.size() - 1 && tv != null) {
                        // A lone "\n" is never appended; it is skipped when no text is pending or
                        // when it is the last item. At the end, the pending text is placed only if
                        // non-empty. Example: [img, "\n", img] drops the newline, so the two
                        // images sit directly stacked.
                        tv.setText(conntentBuilder);
                        if (!TextUtils.isEmpty(tv.getText())) {
                            linearLayout.addView(tv);
                            conntentBuilder.clear();
                            tv = null;
                            imageUp = false;
                            continue;
                        }
                    }
                    imageUp = false;
                    continue;
                }
                //去掉结尾的换行
                if (values.endsWith("\n") && m == mdv.size() - 1) {
                    // replaceAll removes every newline in the last text, not only the trailing
                    // one: "a\nb\n" becomes "ab".
                    values = values.replaceAll("\n", "");
                }
                //去掉文本尾部和图片之间的空格
                if (values.endsWith("\n") && (m + 1) <= mdv.size() - 1 && mdv.get(m + 1).getImg() != null) {
                    if (values.equals("\n")) {
                        imageUp = false;
                        continue;
                    }
                    // "hello\n" before an image becomes "hello". The shortened value is written
                    // back into txt, so the message model itself changes.
                    values = values.substring(0, values.lastIndexOf("\n"));
                    txt.setV(values);
                }
                //去掉图片与图片中间的文本过多空格
                if (values.startsWith("\n") && (m - 1) >= 0 && mdv.get(m - 1).getImg() != null) {
                    if (values.equals("\n")) {
                        imageUp = false;
                        continue;
                    }
                    // Only texts without aus entries lose their leading newline after an image;
                    // texts with @ or link entries keep it.
                    if (txt.getAus() == null || (txt.getAus() != null && txt.getAus().isEmpty())) {
                        values = values.replaceFirst("\n", "");
                        txt.setV(values);
                    }
                }
                // Created on the first text after a flush; following texts keep appending to the
                // same builder until an image, a file or the end flushes it.
                if (tv == null) {
                    tv = initTextView();
                }
                //处理@和超链接
                if (values.length() > 1 && txt.getAus() != null && !txt.getAus().isEmpty()) {
                    if (IMUtils.isContainsAt(txt)) {
                        // Text containing @ entries is replaced by the version in which IDs are
                        // turned into display names.
                        values = IMUtils.getAtContentByMsgDtIdToName(value).content;
                        txt.setV(values);
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(values);
                    try {
                        // Maps the touch point to a character offset: total padding is subtracted,
                        // scroll is added, then the line is found from y and the offset from x. A
                        // ClickableSpan under that offset handles the event, and a link fires only
                        // when released within 600 ms of the press. It returns true only over a
                        // span, so other touches fall through.
                        tv.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                TextView widget = (TextView) v;
                                CharSequence text = widget.getText();
                                Spannable spannable = Spannable.Factory.getInstance()
                                        .newSpannable(text);
                                int action = event.getAction();
                                boolean ret = false;
                                if (action == MotionEvent.ACTION_UP ||
                                        action == MotionEvent.ACTION_DOWN) {
                                    int x = (int) event.getX();
                                    int y = (int) event.getY();
                                    x -= widget.getTotalPaddingLeft();
                                    y -= widget.getTotalPaddingTop();
                                    x += widget.getScrollX();
                                    y += widget.getScrollY();
                                    Layout layout = widget.getLayout();
                                    int line = layout.getLineForVertical(y);
                                    int off = layout.getOffsetForHorizontal(line, x);
                                    ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
                                    if (link.length != 0) {
                                        if (action == MotionEvent.ACTION_UP) {
                                            ll_Content.removeCallbacks(runnable);
                                            if ((System.currentTimeMillis() - pressTime) < 600) {
                                                link[0].onClick(widget);
                                            }
                                        } else if (action == MotionEvent.ACTION_DOWN) {
                                            pressTime = System.currentTimeMillis();
                                            ll_Content.postDelayed(runnable, 600);
                                        }
                                        ret = true;
                                    }
                                }
                                return ret;
                            }
                        });
                        List<AtLink> atLinkList = new ArrayList<>();
                        //atLinkIndex 表示每个text 中间存在图片的话,全局atLinkList 处理顺序也是按照顺序处理的
                        //所以我这里的处理方案是根据 当前txt.getAus() 偏移atLinkIndex来获得当前属于txt 的atLinkList
                        //因为我们的考虑用id+cid唯一标识某个@或者超链接吧
                        try {
                            // Links are taken in order. If two texts have 2 and 3 aus entries, the
                            // first takes indexes 0–1 and the second 2–4. When the list is too
                            // short, get throws and the id-plus-cid match below runs, without
                            // advancing atLinkIndex.
                            int endIndex = atLinkIndex + txt.getAus().size();
                            for (int i = atLinkIndex; i < endIndex; i++) {
                                AtLink atLink = message.atLinkList.get(i);
                                if (atLink != null && !atLinkList.contains(atLink)) {
                                    atLinkList.add(atLink);
                                }
                            }
                            atLinkIndex = endIndex;
                        } catch (Exception e) {
                            // For each aus entry, takes the first AtLink whose target id and cid
                            // both match and which is not already collected; AtLinks with a null
                            // target are ignored.
                            for (Aus a : txt.getAus()) {
                                for (AtLink atLink : message.atLinkList) {
                                    if (atLink.atTarget != null) {
                                        if (atLink.atTarget.id.equals(a.getId())
                                                && atLink.atTarget.cid.equals(a.getCid())) {
                                            if (atLinkList.contains(atLink)) {
                                                continue;
                                            }
                                            atLinkList.add(atLink);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Links are drawn in colorPrimary on light bubbles and white on dark ones.
                        // The listener is passed only when the view is not touchable, and the last
                        // flag is true when the read flag is hidden.
                        RenderUtils.richTxtAtLinkItem(mContext, mChatTarget, builder, atLinkList, new LinkColorProvider() {
                            @Override
                            public int getLinkColor(AtLink atLink) {
                                return isLightBubble ? colorPrimary : Color.WHITE;
                            }
                        }, touchable ? null : mListener, message, true, tvReadFlag.getVisibility() == View.GONE);
                    } catch (Exception e) {
                        // A failure anywhere in span setup still appends the builder below, with
                        // whatever spans were applied before the failure.
                        e.printStackTrace();
                    }
                    conntentBuilder.append(builder);
                } else {
                    SpannableString content = new SpannableString(values);
                    conntentBuilder.append(content);
                }
                if (txt.getAttr() != null) {
                    TxtAttri attr = txt.getAttr();
                    try {
                        // Finds the just-appended text by its last occurrence: accumulated "ab"
                        // plus values "cd" styles the range 2 to 4.
                        int indexOf = conntentBuilder.toString().lastIndexOf(values);
                        ImageInTextUtil.drawRichRangTxtSpanData(conntentBuilder, indexOf, (indexOf + values.length()), attr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                imageUp = false;
            } else if (img != null) {//先展示之前的文字
                // Pending text is placed before the image, so the container keeps the data order.
                if (tv != null) {
                    tv.setText(conntentBuilder);
                    linearLayout.addView(tv);
                    conntentBuilder.clear();
                    tv = null;
                }
                //展示对应位置的图片
                renderImageViews(linearLayout, img, imgs, imageUp);
                // Tells the next item that it follows an image; only a directly following image
                // uses this, to get its 10 px top margin.
                imageUp = true;
            } else if (file != null) {
                if (tv != null) {
                    tv.setText(conntentBuilder);
                    linearLayout.addView(tv);
                    conntentBuilder.clear();
                    tv = null;
                }
                renderFileViews(linearLayout, file);
                imageUp = false;
            }
            //最后一项时展示剩余的文字
            if (m == mdv.size() - 1 && tv != null) {
                // Places the remaining text after the last item; empty text is not added.
                tv.setText(conntentBuilder);
                if (!TextUtils.isEmpty(tv.getText())) {
                    linearLayout.addView(tv);
                    tv = null;
                }
            }
        }
    }

    private void renderFileViews(LinearLayout linearLayout, MsgFile file) {
        // Adds a file row named after the file and colored like the text. A tap builds a minimal
        // type-4 UIMessage carrying the file name, src as fileId and the parent's ids. When
        // touchable, it reports onMessageClick; otherwise it reports a whole-message click with
        // the original message.
        try {
            RichFileTxtLayout fileTxtLayout = new RichFileTxtLayout(linearLayout.getContext());
            linearLayout.addView(fileTxtLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int fileNameColor = ll_Content.getContext().getColor(R.color.et_message_text_color);
            if (message != null && message.bubbleColor != 0) {
                if (ColorUtils.isLightColor(message.bubbleColor)) {
                    fileNameColor = ContextCompat.getColor(mContext, R.color.et_message_text_color);
                } else {
                    fileNameColor = ContextCompat.getColor(mContext, R.color.white);
                }
            }
            fileTxtLayout.setFileIcon(file.getNm())
                    .setFileName(file.getNm())
                    .setFileNameTextSize(16)
                    .setFileNameTextColor(fileNameColor)
                    .setFileViewClickListener(() -> {
                        final UIMessage uiMessage = new UIMessage();
                        uiMessage.entityName = file.getNm();
                        uiMessage.fileId = file.getSrc();
                        uiMessage.id = message.id;
                        uiMessage.weaOaId = message.weaOaId;
                        uiMessage.messageType = 4;
                        if (touchable) {
                            mListener.onMessageClick(fileTxtLayout, uiMessage);
                        } else {
                            ((MessageListAdapter.MessageAdapterListener) mListener).onWholeMessageViewClick(fileTxtLayout, message);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 渲染图片
     */
    private void renderImageViews(LinearLayout linearLayout, MsgImg img, Map<String, String> imgs, boolean imageUp) {
        // The view is added before loading starts, so its place in the container is fixed even if
        // the load finishes late. A file marked deleted gets the not-exist drawable and no request
        // is made. Otherwise the URL is the imgs entry for src when non-empty, else the generated
        // thumbnail.
        RoundedImageView imageView = new RoundedImageView(linearLayout.getContext());
        imageView.setCornerRadius(DensityUtils.dp2px(3));
        //宽高保持图片原始比例
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearLayout.addView(imageView, getImageParams(imageUp, img));
        String medId = img.getSrc();
        setImageViewClick(imageView, medId);
        if (FileStatusClient.getInstance().isFileDeleted(img.getSrc())) {
            imageView.setImageResource(R.drawable.et_ic_image_error_not_exit);
        } else {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.et_ic_image_error_big)
                    .error(R.drawable.et_ic_image_error_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter();
            String srcThumbnailUrl = WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(medId, WeaverIMClient.getParamsFromMsg(message));
            String tempUrl = imgs.get(img.getSrc());
            String url = TextUtils.isEmpty(tempUrl) ? srcThumbnailUrl : tempUrl;
            //Glide加载图片
            try {
                GlideApp.with(linearLayout.getContext())
                        .asBitmap()
                        .apply(requestOptions)
                        .load(url)
                        .listener(new RequestListener<Bitmap>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                if (imageView != null) {
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (imageView != null) {
                                    // A loaded bitmap is stretched to fill the bounds, which
                                    // getImageParams has already sized to the image's ratio; after
                                    // a failure, FIT_CENTER keeps the error drawable unstretched.
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setImageViewClick(ImageView imageView, String medId) {
        // Long press opens the message's context menu anchored on the content container. A tap
        // goes to imageClickListenering when set and stops there; otherwise it goes to the preview
        // service with the top activity.
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return showCustomContextMenu(ll_Content);
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (imageClickListenering != null) {
                        imageClickListenering.richImgClick(medId, message);
                        return;
                    }
                    IAppLandModeService iAppLandModeService = EmobileServiceLoader.load(IAppLandModeService.class);
                    if (iAppLandModeService != null) {
                        iAppLandModeService.previewImageClick(ActivityUtils.getTopActivity(), mChatTarget, medId, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passing null restores the default preview-service behavior.
     */
    public void setImageClickListenering(RichImageClickListenering listenering) {
        this.imageClickListenering = listenering;
    }

    @Override
    protected void refreshDingUI() {
        super.refreshDingUI();
        if (isDingMsg()) {
            setRoundLayoutBottomRadius(tvLayout, 0);
        } else {
            setRoundLayoutBottomRadius(tvLayout, SizeUtils.dp2px(3));
        }
    }

    /**
     * Receives the image's src as medId together with the bound message when an inline image is
     * tapped.
     */
    public interface RichImageClickListenering {
        void richImgClick(String medId, UIMessage uiMessage);
    }
}
