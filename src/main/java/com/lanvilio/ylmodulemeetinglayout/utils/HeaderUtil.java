/*
 * Chooses what an AvatarView shows for a meeting member. The options are a cached or decoded local
 * avatar, name initials while a remote avatar is queued for download, a fixed icon for the
 * member's endpoint category, or initials as a fallback. The member-info overload picks among
 * these and otherwise hands off to the endpoint-based overload. That overload maps the endpoint
 * type to a HeadIconType through getHeadIconType. Initials come from getHeaderPlaceholderName,
 * which callers feed with the display name, whether it contains Chinese characters, and its
 * length.
 */
package com.lanvilio.ylmodulemeetinglayout.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.AbsPhotoLoader;
import com.lanvilio.base.imageloader.PhotoLoaderFactory;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.basic.resource.R;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeaderUtil {
    private static final String TAG = "HeaderHelper";

    /**
     * Matches a single character in the common CJK ideograph range. isChinese reports true if one
     * appears anywhere in the text.
     */
    private static Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
    private static Pattern blankPattern = Pattern.compile("\\s+");

    /**
     * 根据MemberInfo显示头像
     */
    public static void setHeader(AvatarView iconView, MeetingMemberInfo info, IMeetingLayoutComponent layoutComponent) {
        // Only this member-info path checks for a null view or null info; the endpoint overload
        // below does not.
        if (iconView == null || info == null) {
            return;
        }

        // 非UC版本的听众按终端类型显示头像
        if (!BuildConfigInfo.getInstance().isUc() && info.getRole() == MeetingMemberRole.AUDIENCE) {
            // This check comes first, so it overrides a local avatar path or an avatar URL.
            setHeader(iconView, info.getSubjectId(), info.getDisplayNumber()
                    , info.getDisplayName(), info.getEndpointType(), layoutComponent);
            return;
        }

        if (!TextUtils.isEmpty(info.getAvatarLocalPath())) {
            String icon = info.getAvatarLocalPath();
            YLog.d(TAG, "show avatar begin:" + icon);
            AbsPhotoLoader loader = PhotoLoaderFactory.create().getLoader();
            // A cached bitmap that has been recycled counts as a miss. A fresh decode is cached
            // under the file path for the next call.
            Bitmap bitmap = loader.getCacheBitmap(icon);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeFile(icon);
                if (bitmap != null) {
                    loader.putCacheBitmap(icon, bitmap);
                } else {
                    YLog.w(TAG, "BitmapFactory.decodeFile fail");
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                iconView.setImageBitmap(bitmap);
                YLog.d(TAG, "show avatar:" + icon);
            } else {
                // Decode failure falls back to initials. The display name must be non-null here,
                // because its length is read.
                YLog.w(TAG, "bitmap is null or recycled,file exists: " + FileUtils.fileIsExists(icon));

                iconView.setDefaultColorBackground(R.color.head_default_color_man);
                String dn = info.getDisplayName();
                iconView.setDefaultText(getHeaderPlaceholderName(dn, isChinese(dn), dn.length()));
            }
            return;
        }

        if (!TextUtils.isEmpty(info.getAvatarUrl())) {
            // 先显示姓名占位头像，再请求下载头像
            iconView.setDefaultColorBackground(R.color.head_default_color_man);
            String dn = info.getDisplayName();
            iconView.setDefaultText(getHeaderPlaceholderName(dn, isChinese(dn), dn.length()));

            // The download is queued by subject id and batched by HeaderDownloadHelper.
            HeaderDownloadHelper.getInstance().downloadAvatar(info.getSubjectId());
            return;
        }

        setHeader(iconView, info.getSubjectId(), info.getDisplayNumber()
                , info.getDisplayName(), info.getEndpointType(),layoutComponent);
    }

    /**
     * 根据联系人实体信息显示头像
     */
    public static void setHeader(AvatarView iconView, String uid, String number
            , String displayName, MeetingEndpointType terminalName,IMeetingLayoutComponent layoutComponent) {
        // Without an endpoint type, only initials can be shown. Both iconView and displayName are
        // dereferenced here, so neither may be null.
        if (terminalName == null) {
            iconView.setDefaultColorBackground(R.color.head_default_color_man);
            iconView.setDefaultText(getHeaderPlaceholderName(displayName, isChinese(displayName), displayName.length()));

            return;
        }

        HeadIconType mHeadIconType = getHeadIconType(terminalName, layoutComponent);

        // The three member-like types share one branch. Every other type shows its fixed category
        // icon through setIconSrc.
        switch (mHeadIconType) {
            case MEMBER_WITH_CUSTOM:
            case MEMBER:
            case DEFAULT:
                if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(number)) {
                    // uid/number为空时默认显示姓名首字
                    iconView.setDefaultColorBackground(R.color.head_default_color_man);
                    iconView.setDefaultText(getHeaderPlaceholderName(displayName, isChinese(displayName), displayName.length()));
                } else if (BuildConfigInfo.getInstance().isUc()) {
                    // UC builds resolve the avatar through a contact entity built from uid, number
                    // and name. The fallback is the category icon, or the man drawable when that
                    // icon is 0.
                    ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
                    contactNodeEntity.setNodeType(3);
                    contactNodeEntity.setType(1);
                    contactNodeEntity.setId(uid);
                    contactNodeEntity.setNumber(number);
                    contactNodeEntity.setOriginalName(displayName);
                    iconView.setUri(contactNodeEntity, (mHeadIconType.getIconRes() == 0) ? R.drawable.head_man : mHeadIconType.getIconRes());
                } else {
                    // 无名成员默认显示
                    if (TextUtils.isEmpty(displayName)) {
                        iconView.setUri((mHeadIconType.getIconRes() == 0) ? R.drawable.head_man : mHeadIconType.getIconRes());
                    } else {
                        // A named non-UC member gets initials instead of an image.
                        iconView.setDefaultColorBackground(R.color.head_default_color_man);
                        iconView.setDefaultText(getHeaderPlaceholderName(displayName, isChinese(displayName), displayName.length()));
                    }
                }
                break;
            default:
                iconView.setIconSrc((mHeadIconType.getIconRes()));
                break;
        }
    }


    /**
     * Desktop, mobile and web clients become MEMBER_WITH_CUSTOM when the layout component shows
     * avatars, otherwise MEMBER. layoutComponent is read only for those three types. Unlisted
     * types map to DEFAULT, as null does.
     */
    public static HeadIconType getHeadIconType(MeetingEndpointType terminalName,IMeetingLayoutComponent layoutComponent) {
        HeadIconType mHeadIconType;
        if (terminalName == null) {
            mHeadIconType = HeadIconType.DEFAULT;
        } else {
            switch (terminalName) {
                case DESKTOP:
                case MOBILE:
                case WEB_APP:
                    mHeadIconType = layoutComponent.getShowAvatar()? HeadIconType.MEMBER_WITH_CUSTOM : HeadIconType.MEMBER;
                    break;
                case VCS:
                case MeetingRooms:
                case MeetingTouch:
                case MeetingControl:
                    mHeadIconType = HeadIconType.HARDWARE;
                    break;
                case WECHAT_MP:
                    mHeadIconType = HeadIconType.WECHAT_MINI_PROGRAM;
                    break;
                case PSTN:
                    mHeadIconType = HeadIconType.PSTN;
                    break;
                case H323:
                case SIP:
                case TEAMS:
                case TENCENT:
                    mHeadIconType = HeadIconType.THIRD_PARTY_JOIN;
                    break;
                default:
                    mHeadIconType = HeadIconType.DEFAULT;
                    break;
            }
        }
        return mHeadIconType;
    }

    /**
     * Null or empty text is returned as is. Otherwise, runs of whitespace are first collapsed to
     * single spaces.
     */
    public static String getHeaderPlaceholderName(String text, boolean isChinese, int showNum) {
        if (!TextUtils.isEmpty(text)) {
            try {
                text = replaceAllBlank(text);
                if (!isChinese) {
                    // Example for Latin text: "red  fox" becomes "red fox", splits into two words
                    // and gives "RF". A single word "blue" gives "BL", and a one-letter word is
                    // kept as it stands.
                    String[] splits = text.trim().split(" ");
                    if (splits.length >= 2) {
                        String first = splits[0];
                        String second = splits[1];

                        if (!TextUtils.isEmpty(first)) {
                            first = first.substring(0, 1);
                        }
                        if (!TextUtils.isEmpty(second)) {
                            second = second.substring(0, 1);
                        }
                        text = first.toUpperCase() + second.toUpperCase();
                    } else if (splits[0].length() > 1) {
                        text = splits[0].substring(0, 2).toUpperCase();
                    }

                    // Callers pass the name length as showNum, so this applies only to
                    // one-character names; for example, "a" becomes "A".
                    if (showNum == 1 && !TextUtils.isEmpty(text)) {
                        text = text.substring(0, 1).toUpperCase();
                    }

                } else {
                    // This branch keeps the last two characters, so a three-character name keeps
                    // its final two and a two-character name is kept whole.
                    if (showNum > 1 && !TextUtils.isEmpty(text)) {
                        text = text.substring(text.length() - 2);
                    }
                }
            } catch (Exception e) {
                // Any exception is logged, and the text as transformed up to that point is
                // returned.
                YLog.e(TAG, "getHeaderPlaceholderName:" + text, e);
            }
        }

        return text;
    }

    //判断是否含有中文字符
    public static boolean isChinese(String str) {
        // str must be non-null. A single matching character anywhere is enough, so Latin text with
        // one ideograph takes the Chinese branch.
        Matcher m = pattern.matcher(str);
        return m.find();
    }

    //将连续的空白字符替换为一个空格
    private static String replaceAllBlank(String input) {
        Matcher matcher = blankPattern.matcher(input);
        return matcher.replaceAll(" ");
    }
}
