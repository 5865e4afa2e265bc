/*
 * Records which skinnable attributes of each inflated view point at resources, and applies those
 * resources again on demand. look receives a newly created view with its XML attributes. It
 * collects (attribute name, resource id) pairs from the view's style and from background, src,
 * textColor and the four compound drawables, then builds a SkinView and applies it at once.
 * SkinView resolves each id through the view's Resources and sets the result on the view. SkinView
 * objects are kept under soft references only when dynamic skin loading is on, so that applySkin
 * can visit them again after a skin switch; clear drops them.
 */
package com.lanvilio.base.surface;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过自定义LayoutInflaterFactory，在创建View时，从每个控件设置的attributes中
 * 找出background、textColor等属性，通过其中的资源id定位到目标资源来实现换肤。
 */
public class SkinAttribute {

    /**
     * These are android: attribute names without the prefix. parseStyleAttr reads them by index,
     * so this order must match its get(0) through get(6) calls.
     */
    private static final List<String> mAttributes = new ArrayList<>();

    static {
        mAttributes.add("background");
        mAttributes.add("src");
        mAttributes.add("textColor");
        mAttributes.add("drawableLeft");
        mAttributes.add("drawableTop");
        mAttributes.add("drawableRight");
        mAttributes.add("drawableBottom");
    }

    /**
     * Soft references let the system reclaim these views under memory pressure, and applySkin
     * skips any that were cleared.
     */
    private List<SoftReference<SkinView>> mSkinViews = new ArrayList<>();

    //清除缓存
    void clear() {
        if (mSkinViews != null) {
           mSkinViews.clear();
        }
    }

    /**
     * Style pairs are added first, so a pair from an explicit attribute is applied later and
     * overrides the same attribute taken from the style.
     */
    public void look(View view, AttributeSet attrs) {
        List<SkinPair> skinPairs = new ArrayList<>();
        if (attrs.getStyleAttribute() != 0) {
            skinPairs.addAll(parseStyleAttr(view.getContext(), attrs.getStyleAttribute()));
        }

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);//获取属性名称
            if (mAttributes.contains(attrName)) {
                String attrValue = attrs.getAttributeValue(i);//获取属性值
                int id = 0;
                //写死的颜色值不参与换肤
                if (attrValue.startsWith("#")) {
                    continue;
                } else if (attrValue.startsWith("?")) {
                    // A value of the form ?<attrId> holds an attribute id. It is resolved against
                    // the context's theme to the resource it points to, or to 0 if it is unset.
                    int attrId = Integer.parseInt(attrValue.substring(1));
                    id = getResId(view.getContext(), new int[]{attrId})[0];
                } else {
                    //内部属性，@3487138
                    id = Integer.parseInt(attrValue.substring(1));
                }

                // An unresolved theme attribute yields 0, and it is dropped so that no lookup is
                // made for it.
                if (id != 0) {
                    skinPairs.add(new SkinPair(attrName, id));
                }
            }
        }

        // A view with no pairs is still recorded when it implements ISkinView, so that its own
        // applySkin runs on every skin change.
        if (!skinPairs.isEmpty() || view instanceof ISkinView) {//筛选出符合要求的View
            SkinView skinView = new SkinView(view, skinPairs);
            skinView.applySkin();
            if(YlSurfaceManager.getInstance().isDynamicLoadingSkin()) {
                //只有动态加载皮肤的时候才需要保存view
                mSkinViews.add(new SoftReference<>(skinView));
            }
        }

    }


    /**
     * Reads the seven skinnable attributes from a style resource against the current theme. A
     * value of 0 means absent or not a resource reference, and it is skipped.
     */
    private ArrayList<SkinPair> parseStyleAttr(Context context, int styleRes) {
        ArrayList<SkinPair> skinPairs = new ArrayList<>();
        TypedArray array = context.getTheme().obtainStyledAttributes(styleRes, R.styleable.SkinAttr);
        int backgroundResId = array.getResourceId(R.styleable.SkinAttr_android_background, 0);
        if (backgroundResId > 0) {
            skinPairs.add(new SkinPair(mAttributes.get(0), backgroundResId));
        }
        int srcId = array.getResourceId(R.styleable.SkinAttr_android_src, 0);
        if (srcId > 0) {
            skinPairs.add(new SkinPair(mAttributes.get(1), srcId));
        }
        int textColorId = array.getResourceId(R.styleable.SkinAttr_android_textColor, 0);
        if (textColorId > 0) {
            skinPairs.add(new SkinPair(mAttributes.get(2), textColorId));
        }
        int drawableLeftId = array.getResourceId(R.styleable.SkinAttr_android_drawableLeft, 0);
        if (drawableLeftId > 0) {
            skinPairs.add(new SkinPair(mAttributes.get(3), drawableLeftId));
        }
        int drawableTopId = array.getResourceId(R.styleable.SkinAttr_android_drawableTop, 0);
        if (drawableTopId > 0) {
            skinPairs.add(new SkinPair(mAttributes.get(4), drawableTopId));
        }
        int drawableRightId = array.getResourceId(R.styleable.SkinAttr_android_drawableRight, 0);
        if (drawableRightId > 0) {
            skinPairs.add(new SkinPair(mAttributes.get(5), drawableRightId));
        }
        int drawableBottomId = array.getResourceId(R.styleable.SkinAttr_android_drawableBottom, 0);
        if (drawableBottomId > 0) {
            skinPairs.add(new SkinPair(mAttributes.get(6), drawableBottomId));
        }
        array.recycle();
        return skinPairs;
    }

    /**
     * Resolves each theme attribute, position by position, to the resource id it refers to, with 0
     * where the attribute is unset. The result has the same length as attr.
     */
    public static int[] getResId(Context context, int[] attr) {
        int[] resId = new int[attr.length];
        TypedArray a = context.obtainStyledAttributes(attr);
        for (int i = 0; i < attr.length; i++) {
            resId[i] = a.getResourceId(i, 0);
        }
        a.recycle();
        return resId;
    }

    /**
     * Applies the skin again to every recorded view that can still be reached. The list stays
     * empty unless dynamic skin loading was on when the views were inflated.
     */
    public void applySkin() {
        for (SoftReference<SkinView> mSkinView : mSkinViews) {
            SkinView view = mSkinView.get();
            if (view != null) {
                view.applySkin();
            }
        }
    }

    /**
     * One recorded attribute: the bare attribute name and the resource id it referenced.
     */
    static class SkinPair {
        String attributeName;//android:background ? attributeName = background
        int resId;//属性对应的资源id

        public SkinPair(String attributeName, int resId) {
            this.attributeName = attributeName;
            this.resId = resId;
        }
    }

    static class SkinView {
        View view;
        List<SkinPair> skinPairs;

        /**
         * Taken from the view when the SkinView is built and reused for every later apply, so all
         * lookups go through this same Resources object.
         */
        Resources resources;

        public SkinView(View view, List<SkinPair> skinPairs) {
            this.view = view;
            this.skinPairs = skinPairs;
            resources = view.getResources();
        }

        private Object getBackground(int resId) {
            String type = resources.getResourceTypeName(resId);

            if ("color".equals(type)) {
                return resources.getColor(resId);
            }
            return resources.getDrawable(resId);
        }

        public void applySkin() {
            // The view's own ISkinView hook runs before the recorded attributes are set.
            applySkinSupport();

            for (SkinPair skinPair : skinPairs) {
                // These are reset for every pair, so each pair sets at most one side.
                Drawable left = null, right = null, top = null, bottom = null;

                switch (skinPair.attributeName) {
                    case "background":
                        Object background = getBackground(skinPair.resId);
                        if (background instanceof Integer) {
                            view.setBackgroundColor((Integer) background);
                        } else {
                            ViewCompat.setBackground(view, (Drawable) background);
                        }
                        break;
                    case "src":
                        // src applies only to an ImageView; other views just log their class name.
                        // A color is wrapped in a ColorDrawable because setImageDrawable needs a
                        // Drawable.
                        if (view instanceof ImageView) {
                            background = getBackground(skinPair.resId);
                            if (background instanceof Integer) {
                                ((ImageView) view).setImageDrawable(new ColorDrawable((Integer) background));
                            } else {
                                ((ImageView) view).setImageDrawable((Drawable) background);
                            }
                        } else {
                            YLog.e("SkinAttribute", "applySkin src:" + view.getClass().getSimpleName());
                        }
                        break;
                    // Loaded as a ColorStateList, so both plain colors and state selectors work.
                    // Views that are not a TextView ignore this pair.
                    case "textColor":
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(resources.getColorStateList(skinPair.resId));
                        }
                        break;
                    case "drawableLeft":
                        left = resources.getDrawable(skinPair.resId);
                        break;
                    case "drawableTop":
                        top = resources.getDrawable(skinPair.resId);
                        break;
                    case "drawableRight":
                        right = resources.getDrawable(skinPair.resId);
                        break;
                    case "drawableBottom":
                        bottom = resources.getDrawable(skinPair.resId);
                        break;
                    case "style":
                        YLog.d("SkinAttribute", "style:" + skinPair.attributeName);
                        break;
                }

                // getCompoundDrawables returns left, top, right and bottom in that order, which
                // matches the indices used below.
                if (left != null || right != null || top != null || bottom != null) {
                    if (view instanceof TextView) {
                        //未换肤的方向保留原有图片
                        Drawable[] current = ((TextView) view).getCompoundDrawables();
                        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                                left != null ? left : current[0],
                                top != null ? top : current[1],
                                right != null ? right : current[2],
                                bottom != null ? bottom : current[3]);
                    }
                }
            }
        }

        private void applySkinSupport() {
            if (view instanceof ISkinView) {
                ((ISkinView) view).applySkin();
            }
        }

    }
}
