/*
 * Int codes telling which field a search hit matched: contact fields, session name or member,
 * message text, file names, and favourite content, sender or source session.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MatchType.Unknown, MatchType.ContactName, MatchType.ContactAlias, MatchType.ContactPhoneExtension, MatchType.ContactTelephone, MatchType.ContactEmail, MatchType.ContactTitle, MatchType.ImSessionName, MatchType.ImSessionMember, MatchType.ImMessage, MatchType.DownloadFileName, MatchType.ImSessionFileName, MatchType.FileAssistant, MatchType.ContactFax, MatchType.ContactAccount, MatchType.ContactWorkPhone, MatchType.ContactFamilyPhone, MatchType.ContactEnterpriseName, MatchType.FavouriteContent, MatchType.FavouriteSender,  MatchType.FavouriteFromSession})
@Retention(RetentionPolicy.SOURCE)
public @interface MatchType {
    // 0 is the default int, so a match type never set reads as Unknown.
    int Unknown=0;       //未知
    int ContactName =1;  //姓名
    int ContactAlias=2;  //昵称
    int ContactPhoneExtension = 3;  //分机号
    int ContactTelephone = 4;       //手机号
    int ContactEmail = 5;
    int ContactTitle = 6;       //职位
    int ImSessionName = 7;  //聊天、聊天内容
    int ImSessionMember = 8; //群聊
    int ImMessage = 9;
    int DownloadFileName = 10;
    int ImSessionFileName = 11;
    int FileAssistant = 12;
    // Codes 13 to 17 add more contact fields after the session and file codes, so contact codes
    // are not one contiguous range and a range check would miss them.
    int ContactFax = 13;
    int ContactAccount = 14;
    int ContactWorkPhone = 15;
    int ContactFamilyPhone = 16;
    int ContactEnterpriseName = 17;
    int FavouriteContent = 18;
    int FavouriteSender = 19;
    int FavouriteFromSession = 20;
}
