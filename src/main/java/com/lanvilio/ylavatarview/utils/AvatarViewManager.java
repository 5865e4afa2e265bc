/*
 * Keeps process-wide lookup tables for avatar display: node type to default avatar drawable,
 * gender to placeholder background color, and the node types that show an online state. A lazily
 * created singleton fills the first two with built-in defaults in its constructor, and the init
 * methods let callers add to or replace those tables later. Readers return -1 or a fallback color
 * when a key is missing.
 */
package com.lanvilio.ylavatarview.utils;

import com.lanvilio.common.avatar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvatarViewManager {

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    static volatile AvatarViewManager instance;

    private final List<Integer> onlineStateTypes = new ArrayList<>();
    private final HashMap<Integer, Integer> defaultNodeDrawableSource = new HashMap<>();
    private final HashMap<Integer, Integer> genderBgColor = new HashMap<>();

    private AvatarViewManager() {
        Map<Integer, Integer> headResMap = new HashMap<>();
        headResMap.put(0, R.drawable.avatar_head_default);//本地联系人
        headResMap.put(3, R.drawable.avatar_head_default);//本地联系人
        headResMap.put(11, R.drawable.avatar_head_other);//公有云联系人,使用其它人的头像
        headResMap.put(5, R.drawable.avatar_head_vc);
        headResMap.put(7, R.drawable.avatar_head_vmr);
        headResMap.put(2, R.drawable.avatar_head_organization);
        headResMap.put(12, R.drawable.avatar_head_room_regular);
        headResMap.put(13, R.drawable.avatar_head_room_video);

        headResMap.put(6, R.drawable.avatar_head_organization);
        headResMap.put(10, R.drawable.avatar_head_organization);
        headResMap.put(4, R.drawable.avatar_head_organization);//本地SCG组
        headResMap.put(8, R.drawable.avatar_head_organization);//公有云SCG组
        // Defaults are merged with putAll, so a later initHeadRes call with the same node type
        // overrides these entries.
        initHeadRes(headResMap);

        Map<Integer, Integer> genderColorMap = new HashMap<>();
        genderColorMap.put(2, R.color.avatar_color_female);
        genderColorMap.put(1, R.color.avatar_color_male);
        initGenderBgColor(genderColorMap);
    }


    static public AvatarViewManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (AvatarViewManager.class) {
                if (instance == null) {
                    instance = new AvatarViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置指定的节点类型使用的默认头像id
     *
     * @param nodeType
     * @param drawableId
     */
    public void initDefaultNodeTypeDrawableSource(int nodeType, int drawableId) {
        defaultNodeDrawableSource.put(nodeType, drawableId);
    }

    /**
     * 该类型是否需要显示在线状态
     *
     * @param nodeType
     * @return
     */
    public boolean needShowOnlineState(int nodeType) {
        // Empty until initOnlineStateTypes is called, so every type reports false by default.
        return onlineStateTypes.contains(nodeType);
    }

    /**
     * 设置需要显示在线状态的类型
     *
     * @param types
     */
    public void initOnlineStateTypes(List<Integer> types) {
        // The list is replaced rather than extended; passing null leaves it empty.
        onlineStateTypes.clear();
        if (types != null) {
            onlineStateTypes.addAll(types);
        }
    }

    /**
     * 设置默认头像
     *
     * @param headResMap
     */
    public void initHeadRes(Map<Integer, Integer> headResMap) {
        defaultNodeDrawableSource.putAll(headResMap);
    }

    /**
     * 初始化性别颜色，性别：1 男， 2 女, 0 未知
     *
     * @param genderColorMap
     */
    public void initGenderBgColor(Map<Integer, Integer> genderColorMap) {
        genderBgColor.putAll(genderColorMap);
    }

    /**
     * 返回指定节点类型的默认头像
     *
     * @param nodeType
     * @return
     */
    public int getNodeTypeDrawableSource(int nodeType) {
        Integer drawableSource = defaultNodeDrawableSource.get(nodeType);
        // -1 marks a node type with no registered drawable.
        return drawableSource == null ? -1 : drawableSource;
    }

    /**
     * 获取性别背景颜色
     *
     * @param gender 性别：1 男， 2 女, 0 未知
     * @return
     */
    private int getGenderBgRes(int gender) {
        Integer bgRes = genderBgColor.get(gender);
        // 0 marks a gender with no mapped color.
        return bgRes == null ? 0 : bgRes;
    }


    /**
     * 获取头像字符背景颜色
     *
     * @param gender 性别：1 男， 2 女, 0 未知
     * @return
     */
    public int getGenderBgColor(int gender) {
        // Falls back when the map has no entry: gender 2 gets head_default_color_women and any
        // other value, such as 0, gets head_default_color_man; with the constructor defaults, 1
        // and 2 resolve to their mapped colors instead.
        return getInstance().getGenderBgRes(gender) == 0 ? (gender == 2 ? R.color.head_default_color_women :
                R.color.head_default_color_man) : getInstance().getGenderBgRes(gender);
    }

}
