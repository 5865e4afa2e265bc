/*
 * Source-only int constants marking which kind of layout a member view belongs to: split,
 * picture-in-picture, floating or invalid.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 区分成员视图类型：分组渲染、画中画等
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MemberViewType {

    int VIEW_SPLIT = 0;// 分组渲染
    int VIEW_PIP = 1;// 画中画
    int VIEW_FLOAT = 2;// 浮动视图
    int VIEW_INVALID = -1;// 无效布局
}
