/*
 * Fills an AvatarView with a contact's picture or a text placeholder. The id-based overloads hand
 * a ContactNodeEntity to the view to resolve. The SdkPhoneContact overload tries an in-memory
 * drawable first, then a bitmap from the shared photo-loader cache or decoded from the avatar
 * file. Only when no usable bitmap exists does it fall back to a default colour plus short
 * initials from getHeaderPlaceholderName. Both regex patterns are compiled once and shared by
 * every call.
 */
package com.lanvilio.mobile.phone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.imageloader.AbsPhotoLoader;
import com.lanvilio.base.imageloader.PhotoLoaderFactory;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.basic.resource.R;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeaderHelper {
    private static final String TAG = "Phone HeaderHelper";

    /**
     * Matches one character in the CJK unified ideograph range; isChinese needs only a single hit
     * anywhere in the name.
     */
    private static Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Runs of whitespace are collapsed to a single space, so the later split on one space yields
     * no empty words between names.
     */
    private static Pattern blankPattern = Pattern.compile("\\s+");

    public static void setHeader(AvatarView headView, String id, String originalName) {
        // The number defaults to the empty string.
        setHeader(headView, id, "", originalName);
    }

    public static void setHeader(AvatarView headView, String id, String number, String originalName) {
        ContactNodeEntity contactNodeEntity = new ContactNodeEntity();
        contactNodeEntity.setNodeType(3);
        contactNodeEntity.setType(1);
        contactNodeEntity.setId(id);
        contactNodeEntity.setNumber(number);
        contactNodeEntity.setOriginalName(originalName);
        headView.setUri(contactNodeEntity);
    }

    /**
     * If the contact has neither a drawable nor an avatar path, the view is left untouched.
     */
    public static void setHeader(AvatarView headView, SdkPhoneContact contact) {
        if (contact.getAvatarDrawable() != null) {
            headView.setDrawable(contact.getAvatarDrawable());
        } else if (!TextUtils.isEmpty(contact.getAvatarPath())) {
            String avatarPath = contact.getAvatarPath();
            YLog.d("HeaderHelper", "show avatar begin:" + avatarPath);

            AbsPhotoLoader loader = PhotoLoaderFactory.create().getLoader();
            Bitmap bitmap = loader.getCacheBitmap(avatarPath);

            // A recycled cached bitmap counts as a miss: the file is decoded again and the fresh
            // bitmap replaces it in the cache.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeFile(avatarPath);
                if (bitmap != null) {
                    loader.putCacheBitmap(avatarPath, bitmap);
                } else {
                    YLog.w("HeaderHelper", "BitmapFactory.decodeFile fail");
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                headView.setImageBitmap(bitmap);
                YLog.d("HeaderHelper", "show avatar:" + avatarPath);
            } else {
                YLog.w("HeaderHelper", "bitmap is null or recycled,file exists: " + FileUtils.fileIsExists(avatarPath));
                headView.setDefaultColorBackground(R.color.head_default_color_man);
                // The name must be non-null here because isChinese matches on it directly. Its
                // full length is passed as letterNumber, so a one-character name gives one letter
                // and any longer name gives two.
                String name = contact.getName();
                boolean isChinese = HeaderHelper.isChinese(name);
                name = HeaderHelper.getHeaderPlaceholderName(name, isChinese, name.length());
                headView.setDefaultText(name);
            }
        }
    }


    /**
     * Non-Chinese names yield up to two uppercase initials: "john smith" gives "JS", a single word
     * "alice" gives "AL", and letterNumber 1 cuts either to the first letter. Names containing
     * Chinese characters keep their last two characters when letterNumber is above 1. Empty or
     * null names come back as given. Any exception is logged, and the whitespace-collapsed name is
     * returned.
     */
    public static String getHeaderPlaceholderName(String name, boolean isChinese, int letterNumber) {
        if (!TextUtils.isEmpty(name)) {
            try {
                name = replaceAllBlank(name);
                if (!isChinese) { //取头像的前2个首字母
                    String pZ = name.trim();
                    String[] strings = pZ.split(" ");

                    if (strings.length >= 2) {
                        String strLetter = strings[0];
                        strLetter = !TextUtils.isEmpty(strLetter) ? strings[0].substring(0, 1) : strLetter;
                        String secondLetter = strings[1];
                        secondLetter = !TextUtils.isEmpty(secondLetter) ? strings[1].substring(0, 1) : secondLetter;
                        name = strLetter.toUpperCase() + secondLetter.toUpperCase();
                    } else {
                        // A one-character word is left as it is here; only the letterNumber check
                        // below uppercases it.
                        if (strings[0].length() > 1) {
                            name = strings[0].substring(0, 2).toUpperCase();
                        }
                    }
                    if (letterNumber == 1 && !TextUtils.isEmpty(name)) {
                        name = name.substring(0, 1).toUpperCase();
                    }
                } else if (letterNumber > 1 && !TextUtils.isEmpty(name)) {
                    // A four-character name keeps its third and fourth characters. A one-character
                    // name makes substring throw, and the catch below logs it.
                    name = name.substring(name.length() - 2);
                }
            } catch (Exception e) {
                YLog.e(TAG, "getHeaderPlaceholderName:" + name, e);
            }
        }
        return name;
    }

    // 判断字符串是否包含中文
    public static boolean isChinese(String name) {
        Matcher matcher = chinesePattern.matcher(name);
        return matcher.find();
    }

    private static String replaceAllBlank(String str) {
        Matcher blankMatcher = blankPattern.matcher(str);
        return blankMatcher.replaceAll(" ");
    }
}
