/*
 * Fills an AvatarView with a meeting participant's picture, an initials placeholder or an
 * endpoint-type icon. The many setHeader overloads turn their input into a common form. That input
 * can be a list item, a chat item, an invite, a member record or a raw id and name. Each then
 * funnels into one of two workers. The member worker prefers a local avatar file, then a remote
 * URL download, then the type path. The id/number/name worker picks an icon through
 * getHeadIconType. Subject-id lookups and the show-avatar setting both read the active call's
 * meeting through ServiceManager, so those paths expect a call in progress.
 */
package com.lanvilio.call.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.AbsPhotoLoader;
import com.lanvilio.base.imageloader.PhotoLoaderFactory;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.basic.resource.R;
import com.lanvilio.call.chat.dialog.ChatItemWrapper;
import com.lanvilio.call.meetingcontrol.render.InvitedModel;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylmodulemeetinglayout.utils.HeadIconType;
import com.lanvilio.ylmodulemeetinglayout.utils.HeaderDownloadHelper;
import com.lanvilio.ylmodulemeetinglayout.utils.HeaderUtil;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;
import com.lanvilio.ylservice.model.MeetingInviteType;

/**
 * Only static methods; nothing is stored here except what goes into the shared photo loader cache.
 */
public class HeaderHelper {

    /**
     * Unwraps the list model to its raw member record; a null view or model leaves the view
     * untouched.
     */
    public static void setHeader(AvatarView view,  ItemMemberModel m) {
        if (view == null || m == null) {
            return;
        }
        setHeader(view, m.getRawData());
    }

    public static void setHeader(AvatarView view, ChatItemWrapper m) {
        if (view == null || m == null) {
            return;
        }
        // The chat item's own member record wins. Without it the active meeting is asked by
        // subject id. Only when both fail is the item's plain id, name and endpoint type rendered.
        MeetingMemberInfo info = m.getMeetingMemberInfo();

        if (info == null && !TextUtils.isEmpty(m.getSubjectId()))
            info = ServiceManager.getActiveCall().getMeeting().findMemberBySubjectId(m.getSubjectId());

        if (info != null) {
            setHeader(view, info);
        } else {
            setHeader(view, m.getSubjectId(), m.getName(), m.getEndpointType());
        }
    }

    /**
     * A null member sets nothing at all, not even a placeholder.
     */
    public static void setHeader(AvatarView view, MeetingMemberInfo member) {
        if (member != null)
            setHeader(view, member, member.getSubjectId(), member.getDisplayName());
    }

    /**
     * subjectId and name matter only when member is null and cannot be found in the active
     * meeting; otherwise the member's own fields are used throughout.
     */
    public static void setHeader(AvatarView view, MeetingMemberInfo member, String subjectId, String name) {
        if (view == null)
            return;

        if (member == null && !TextUtils.isEmpty(subjectId)) {
            member = ServiceManager.getActiveCall().getMeeting().findMemberBySubjectId(subjectId);
        }

        // With no member, the id/name path decides: a non-empty subjectId turns the null endpoint
        // into MOBILE, while an empty one shows initials of name.
        if (member == null) {
            setHeader(view, subjectId, "", name, null);
            return;
        }

        // Outside UC builds an audience member never gets a custom avatar and goes straight to the
        // type-based icon, without its display number.
        if (!BuildConfigInfo.getInstance().isUc()) {
            if (member.getRole() == MeetingMemberRole.AUDIENCE) {
                setHeader(view, member.getSubjectId(), member.getDisplayName(), member.getEndpointType());
                return;
            }
        }

        if (!TextUtils.isEmpty(member.getAvatarLocalPath())) {
            String path = member.getAvatarLocalPath();
            YLog.d("HeaderHelper", "show avatar begin:" + path);

            // Checks the shared loader cache first and decodes the file only on a miss or a
            // recycled entry, storing the fresh bitmap back so later rows reuse it.
            AbsPhotoLoader photoLoader = PhotoLoaderFactory.create().getLoader();
            Bitmap bitmap = photoLoader.getCacheBitmap(path);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    photoLoader.putCacheBitmap(path, bitmap);
                } else {
                    YLog.w("HeaderHelper", "BitmapFactory.decodeFile fail");
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                view.setImageBitmap(bitmap);
                YLog.d("HeaderHelper", "show avatar:" + path);
            } else {
                // Decoding failed, so the man-color background with initials of the display name
                // is shown; the log records whether the file exists at all.
                YLog.w("HeaderHelper", "bitmap is null or recycled,file exists: " + FileUtils.fileIsExists(path));
                view.setDefaultColorBackground(R.color.head_default_color_man);
                String displayName = member.getDisplayName();
                boolean isChinese = HeaderUtil.isChinese(displayName);
                view.setDefaultText(HeaderUtil.getHeaderPlaceholderName(displayName, isChinese, displayName.length()));
            }
        }
        else if (!TextUtils.isEmpty(member.getAvatarUrl())) {
            // Only a remote URL is known: initials are shown at once and a download is requested
            // for this subject id.
            view.setDefaultColorBackground(R.color.head_default_color_man);
            String displayName = member.getDisplayName();
            boolean isChinese = HeaderUtil.isChinese(displayName);
            view.setDefaultText(HeaderUtil.getHeaderPlaceholderName(displayName, isChinese, displayName.length()));

            HeaderDownloadHelper.getInstance().downloadAvatar(member.getSubjectId());
        }
        else {
            // No avatar of any kind, so the display number also goes to the type-based renderer.
            setHeader(view, member.getSubjectId(), member.getDisplayNumber(), member.getDisplayName(), member.getEndpointType());
        }
    }

    /**
     * Empty id with a known endpoint type, so no contact lookup can happen in UC builds.
     */
    public static void setHeader(AvatarView view, String name, MeetingEndpointType endpointType) {
        if (view == null)
            return;
        setHeader(view, "", name, endpointType);
    }

    /**
     * Empty id and null type end in the initials branch of the five-argument renderer.
     */
    public static void setHeader(AvatarView view, String name) {
        if (view == null)
            return;
        setHeader(view, "", name, null);
    }

    /**
     * A contact is resolved by the view itself unless the meeting UI overrides member display
     * info. With the override on, a contact avatar path is loaded through the same
     * cache-then-decode steps as for members. A contact without a path still goes to the view. A
     * null contact falls back to the invite alone.
     */
    public static void setHeader(AvatarView view, InvitedModel m, ContactEntity contactEntity) {
        if (view == null)
            return;
        if (contactEntity != null){
            if (!MeetingUiController.getInstance().getMeetingUI().isOverrideOnGetMeetingMemberDisplayInfo()) {
                view.setUri(contactEntity);
                return;
            }
            AvatarEntity avatarEntity = contactEntity.getAvatarEntity();
            if (avatarEntity == null || TextUtils.isEmpty(avatarEntity.getAvatarPath())) {
                view.setUri(contactEntity);
                return;
            }

            String path = avatarEntity.getAvatarPath();

            AbsPhotoLoader photoLoader = PhotoLoaderFactory.create().getLoader();
            Bitmap bitmap = photoLoader.getCacheBitmap(path);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    photoLoader.putCacheBitmap(path, bitmap);
                } else {
                    YLog.w("HeaderHelper", "BitmapFactory.decodeFile fail");
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                view.setImageBitmap(bitmap);
                YLog.d("HeaderHelper", "show avatar:" + path);
            } else {
                YLog.w("HeaderHelper", "bitmap is null or recycled,file exists: " + FileUtils.fileIsExists(path));
                view.setDefaultColorBackground(R.color.head_default_color_man);
                String displayName = contactEntity.getDisplayName();
                boolean isChinese = HeaderUtil.isChinese(displayName);
                view.setDefaultText(HeaderUtil.getHeaderPlaceholderName(displayName, isChinese, displayName.length()));
            }
            return;
        }
        setHeader(view, m);
    }

    /**
     * Maps the invite type to an endpoint type. SIP, NUMBER, H323, TEAMS, SUBJECTID and PSTN pass
     * the contact as id, ACCOUNT and PHONE pass it as number, and INVALID drops it. Any other type
     * leaves the view unchanged. Example: a PSTN invite with contact 1001 becomes id 1001, empty
     * number, endpoint PSTN, which getHeadIconType maps to the PSTN icon.
     */
    public static void setHeader(AvatarView view, InvitedModel m) {
        // A null invite renders an empty-name placeholder with no type.
        if (m == null) {
            setHeader(view, "", "", null);
            return;
        }

        MeetingInvitedMemberInfo info = m.info;
        String number = info.contact;
        String name = info.displayName;
        if (m.info.type == MeetingInviteType.INVALID) {
            setHeader(view, "", name, MeetingEndpointType.INVALID);
        } else if (info.type == MeetingInviteType.SIP || info.type == MeetingInviteType.NUMBER) {
            setHeader(view, number, name, MeetingEndpointType.SIP);
        } else if (info.type == MeetingInviteType.H323) {
            setHeader(view, number, name, MeetingEndpointType.H323);
        } else if (info.type == MeetingInviteType.TEAMS) {
            setHeader(view, number, name, MeetingEndpointType.TEAMS);
        } else if (info.type == MeetingInviteType.SUBJECTID) {
            setHeader(view, number, name, MeetingEndpointType.MOBILE);
        } else if (info.type == MeetingInviteType.PSTN) {
            setHeader(view, number, name, MeetingEndpointType.PSTN);
        } else  if (info.type == MeetingInviteType.ACCOUNT || info.type == MeetingInviteType.PHONE) {
            setHeader(view, "", number, name, MeetingEndpointType.MOBILE);
        }
    }

    public static void setHeader(AvatarView view, String id, String name, MeetingEndpointType endpointType) {
        setHeader(view, id, "", name, endpointType);
    }

    /**
     * Type-based renderer. A null endpoint becomes MOBILE whenever an id or number exists. With
     * neither, only initials of name are shown.
     */
    public static void setHeader(AvatarView view, String id, String number, String name, MeetingEndpointType endpointType) {
        if (view == null)
            return;

        if (endpointType == null && (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(number)))
            endpointType = MeetingEndpointType.MOBILE;

        if (endpointType == null) {
            view.setDefaultColorBackground(R.color.head_default_color_man);
            boolean isChinese = HeaderUtil.isChinese(name);
            view.setDefaultText(HeaderUtil.getHeaderPlaceholderName(name, isChinese, name.length()));
            return;
        }

        HeadIconType iconType = getHeadIconType(endpointType);

        // Member-like categories show a contact lookup, a type icon or initials; every other
        // category shows its fixed icon.
        switch (iconType) {
            case DEFAULT:
            case MEMBER:
            case MEMBER_WITH_CUSTOM:
                if ((!TextUtils.isEmpty(id) || !TextUtils.isEmpty(number))) {//先查询通讯录node

                    // UC builds hand the view a contact node made from id, number and name. The
                    // type icon is the fallback image, or head_man when the icon resource is 0.
                    if (BuildConfigInfo.getInstance().isUc()) {
                        ContactNodeEntity node = new ContactNodeEntity();
                        node.setNodeType(3);
                        node.setType(1);
                        node.setId(id);
                        node.setNumber(number);
                        node.setOriginalName(name);
                        view.setUri(node, iconType.getIconRes() == 0 ? R.drawable.head_man : iconType.getIconRes());
                    } else {
                        // Other builds skip the contact lookup: an empty name shows the type icon,
                        // otherwise initials.
                        if (TextUtils.isEmpty(name)) {
                            view.setUri(iconType.getIconRes() == 0 ? R.drawable.head_man : iconType.getIconRes());
                        } else {
                            view.setDefaultColorBackground(R.color.head_default_color_man);
                            boolean isChinese = HeaderUtil.isChinese(name);
                            view.setDefaultText(HeaderUtil.getHeaderPlaceholderName(name, isChinese, name.length()));
                        }
                    }

                } else { // 通过类型来查默认头像
                    // Example: INVALID type with a non-empty name and no id maps to DEFAULT and
                    // lands here, showing that name's initials.
                    if (TextUtils.isEmpty(name)) {
                        view.setUri(iconType.getIconRes() == 0 ? R.drawable.head_man : iconType.getIconRes());
                    } else {
                        view.setDefaultColorBackground(R.color.head_default_color_man);
                        boolean isChinese = HeaderUtil.isChinese(name);
                        view.setDefaultText(HeaderUtil.getHeaderPlaceholderName(name, isChinese, name.length()));
                    }
                }
                break;
            default:
                view.setIconSrc(iconType.getIconRes());
                break;
        }
    }

    /**
     * Personal clients (desktop, mobile, web app) depend on the active meeting's show-avatar flag,
     * so they need an active call. Null and any unlisted type, such as INVALID, stay DEFAULT.
     */
    public static HeadIconType getHeadIconType(MeetingEndpointType endpointType) {
        HeadIconType iconType = HeadIconType.DEFAULT;
        if (endpointType == null) {
            iconType = HeadIconType.DEFAULT;
        } else {
            switch (endpointType) {
                case DESKTOP:
                case MOBILE:
                case WEB_APP:
                    if (ServiceManager.getActiveCall().getMeeting().getShowAvatar()){
                        iconType = HeadIconType.MEMBER_WITH_CUSTOM;
                    }else {
                        iconType = HeadIconType.MEMBER;
                    }
                    break;
                case VCS:
                case MeetingRooms:
                case MeetingTouch:
                case MeetingControl:
                    iconType = HeadIconType.HARDWARE;
                    break;
                case WECHAT_MP:
                    iconType = HeadIconType.WECHAT_MINI_PROGRAM;
                    break;
                case SIP:
                case H323:
                case TEAMS:
                case TENCENT:
                    iconType = HeadIconType.THIRD_PARTY_JOIN;
                    break;
                case PSTN:
                    iconType = HeadIconType.PSTN;
                    break;
            }
        }
        return iconType;
    }
}
