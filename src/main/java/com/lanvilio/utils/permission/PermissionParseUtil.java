/*
 * Converts server permission results into PermissionItemBean flags. switchOperaAndCheckType routes
 * a single result by check type (0 file, 1 image, 2 emoji, 3 video) to the matching bean of a
 * PermissionEntity. switchOperationType then sets one flag by operation (0 view, 1 send, 2
 * download, 3 forward) and always overwrites the third-open flag. parsePermissionItem folds a
 * whole list into one fresh bean. createPermissionEntity supplies the four non-null beans that
 * switchOperaAndCheckType passes straight through without checking.
 */
package com.lanvilio.utils.permission;

import com.lanvilio.aqua.permission_security.BusinessPermissionResult;
import com.lanvilio.aqua.permission_security.PermissionResult;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.permission.PermissionEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;

import java.util.ArrayList;

public class PermissionParseUtil {

    public static final String TAG = "PermissionParseUtil";

    /**
     * Null or empty input gives a bean with its default flags. Null entries are skipped, and a
     * later result overwrites an earlier one for the same flag. Example: [view allowed, third-open
     * true; download denied, third-open false] gives check true, download false, third-open false.
     */
    public static PermissionItemBean parsePermissionItem(ArrayList<PermissionResult> permissionResultArrayList) {
        if (permissionResultArrayList == null || permissionResultArrayList.isEmpty()) {
            return new PermissionItemBean();
        }
        PermissionItemBean imPermissionDetailItem = new PermissionItemBean();
        for (PermissionResult item : permissionResultArrayList) {
            if (item == null) {
                continue;
            }
            switchOperationType(item.getOperation(), item.getIsAllow(),item.getIsAllowThirdOpen(), imPermissionDetailItem);
        }
        // Logs the whole input list once after the loop, including any null entries it skipped.
        YLog.i(TAG, "parsePermissionItem permission:" + permissionResultArrayList);
        return imPermissionDetailItem;
    }

    /**
     * The bean must be non-null. An unrecognized operation leaves every flag untouched, including
     * third-open.
     */
    public static void switchOperationType(int operation, boolean isAllow, boolean isAllowThirdOpen, PermissionItemBean imPermissionDetailItem) {
        switch (operation) {
            case 0: // 查看
                imPermissionDetailItem.setAllowCheck(isAllow);
                imPermissionDetailItem.setAllowThirdOpen(isAllowThirdOpen);
                break;
            case 2: // 下载
                imPermissionDetailItem.setAllowDownload(isAllow);
                imPermissionDetailItem.setAllowThirdOpen(isAllowThirdOpen);

                break;
            case 3: // 转发
                imPermissionDetailItem.setAllowForward(isAllow);
                imPermissionDetailItem.setAllowThirdOpen(isAllowThirdOpen);
                break;
            case 1: // 发送
                imPermissionDetailItem.setAllowSend(isAllow);
                imPermissionDetailItem.setAllowThirdOpen(isAllowThirdOpen);
                break;
            default:
                break;
        }

    }

    /**
     * Each bean getter's result goes straight to switchOperationType, so the entity needs non-null
     * beans, as createPermissionEntity provides. An unknown check type changes nothing.
     */
    public static void switchOperaAndCheckType(PermissionResult permissionResult, PermissionEntity permissionEntity) {
        switch (permissionResult.getCheckType()) {
            case 0:
                // 文件
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(),permissionResult.getIsAllowThirdOpen(), permissionEntity.getFilePermissionBean());
                break;
            case 1:
                // 图片
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(), permissionResult.getIsAllowThirdOpen(),permissionEntity.getImagePermissionBean());

                break;
            case 2:
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(),permissionResult.getIsAllowThirdOpen(), permissionEntity.getEmojiPermissionBean());
                // 表情
                break;

            case 3:
                // 视频
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(),permissionResult.getIsAllowThirdOpen(), permissionEntity.getVideoPermissionBean());
                break;
            default:
                break;
        }


    }
    /**
     * Mirrors the PermissionResult overload for BusinessPermissionResult; a mapping change must be
     * made in both.
     */
    public static void switchOperaAndCheckType(BusinessPermissionResult permissionResult, PermissionEntity permissionEntity) {
        switch (permissionResult.getCheckType()) {
            case 0:
                // 文件
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(),permissionResult.getIsAllowThirdOpen(), permissionEntity.getFilePermissionBean());
                break;
            case 1:
                // 图片
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(), permissionResult.getIsAllowThirdOpen(),permissionEntity.getImagePermissionBean());

                break;
            case 2:
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(),permissionResult.getIsAllowThirdOpen(), permissionEntity.getEmojiPermissionBean());
                // 表情
                break;

            case 3:
                // 视频
                switchOperationType(permissionResult.getOperation(), permissionResult.getIsAllow(),permissionResult.getIsAllowThirdOpen(), permissionEntity.getVideoPermissionBean());
                break;
            default:
                break;
        }


    }

    /**
     * Each media type gets its own bean instance, so flags set for one type never show up under
     * another.
     */
    public static PermissionEntity createPermissionEntity() {
        PermissionEntity permissionEntity = new PermissionEntity();
        PermissionItemBean fileBean = new PermissionItemBean();
        PermissionItemBean imgBean = new PermissionItemBean();
        PermissionItemBean emojiBean = new PermissionItemBean();
        PermissionItemBean videoBean = new PermissionItemBean();
        permissionEntity.setImagePermissionBean(imgBean);
        permissionEntity.setVideoPermissionBean(videoBean);
        permissionEntity.setEmojiPermissionBean(emojiBean);
        permissionEntity.setFilePermissionBean(fileBean);
        return permissionEntity;
    }
}
