/*
 * Stores selected members and member-selection status as JSON in a single file and reads them
 * back, and converts role codes. All three setters write to the same path,
 * Constance.PATH_SAVE_MEMBER, so saving one kind replaces whatever was saved before. A getter
 * paired with a different setter would then parse the wrong shape. Each getter returns null when
 * reading or parsing throws, so callers must null-check the result.
 */
package com.lanvilio.ylweb.util;

import com.google.gson.reflect.TypeToken;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.ylservice.utils.Constance;
import com.lanvilio.ylservice.utils.FileUtils;
import com.lanvilio.ylweb.bean.WebSelectChatMemberBean;
import com.lanvilio.ylweb.bean.WebSelectStatusMemberIdBean;
import com.lanvilio.ylweb.bean.WebSelectUserBean;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class WebSelectUtil {
private static final String TAG="WebSelectUtil";
    /**
     * Reads the shared file and parses it as a list of WebSelectUserBean. Any exception from
     * reading or parsing is logged, and null is returned instead.
     */
    public static List<WebSelectUserBean>getSelectMembers(){
       try{
           String json=FileUtils.readFile(Constance.PATH_SAVE_MEMBER);
           YLog.d(TAG, "getSelectMembers="+json);
           return YSonUtil.convertJson2List(json,new TypeToken<List<WebSelectUserBean>>(){}.getType());
       } catch (Exception e) {
           YLog.d(TAG, "getSelectMembers="+e.getMessage());
       }
       return null;
    }

    /**
     * Rebuilds the file from scratch: it ensures the directory exists, deletes the old file,
     * creates an empty one and writes the JSON. The collection must not be null, because its size
     * is logged at the end.
     */
    public static void setSelectMembers(Collection<WebSelectUserBean> webSelectUserBeans){
        File dir = new File(Constance.PATH_SAVE_MEMBER_DIR);
        dir.mkdirs();
        File file = new File(Constance.PATH_SAVE_MEMBER);
        // Deleting before creating means the JSON is written into a freshly created file.
        file.delete();
        com.lanvilio.base.utils.FileUtils.createFile(Constance.PATH_SAVE_MEMBER);
        String json= YSonUtil.convertModel2Json(webSelectUserBeans);
        com.lanvilio.base.utils.FileUtils.writeToFile(json,file);
        YLog.d(TAG, "setSelectMembers="+webSelectUserBeans.size());
    }

    /**
     * Writes one status object to the same path as the member lists, so it replaces any saved
     * list. After this call, getSelectMembers would parse an object rather than a list.
     */
    public static void setWebSelectIdStatus(WebSelectStatusMemberIdBean webSelectStatusMemberIdBean){
        File dir= new File(Constance.PATH_SAVE_MEMBER_DIR);
        dir.mkdirs();
        File file = new File(Constance.PATH_SAVE_MEMBER);
        file.delete();
        com.lanvilio.base.utils.FileUtils.createFile(Constance.PATH_SAVE_MEMBER);
        String json = YSonUtil.convertModel2Json(webSelectStatusMemberIdBean);
        com.lanvilio.base.utils.FileUtils.writeToFile(json,file);
    }

    /**
     * Parses the shared file as a single WebSelectStatusMemberIdBean, or returns null if anything
     * throws.
     */
    public static WebSelectStatusMemberIdBean getWebSelectIdStatus(){
      try{
          String json= FileUtils.readFile(Constance.PATH_SAVE_MEMBER);
          YLog.d(TAG, "getStringList="+json);
        return YSonUtil.convertJson2Model(json, WebSelectStatusMemberIdBean.class);
      } catch (Exception e) {
          YLog.d(TAG, "getStringList="+e.getMessage());
      }
        return null;
    }

    /**
     * Uses the same delete, create and write sequence as the other setters, on the shared path.
     * The collection must be non-null for the final size log.
     */
    public static void setSelectChatMembers(Collection<WebSelectChatMemberBean> webSelectChatMemberBeans){
        File dir = new File(Constance.PATH_SAVE_MEMBER_DIR);
        dir.mkdirs();
        File file = new File(Constance.PATH_SAVE_MEMBER);
        file.delete();
        com.lanvilio.base.utils.FileUtils.createFile(Constance.PATH_SAVE_MEMBER);
        String json= YSonUtil.convertModel2Json(webSelectChatMemberBeans);
        com.lanvilio.base.utils.FileUtils.writeToFile(json,file);
        YLog.d(TAG, "setSelectChatMembers="+webSelectChatMemberBeans.size());
    }

    /**
     * Same as getSelectMembers but for chat members. A failure here is logged at error level with
     * a stack trace, then null is returned.
     */
    public static List<WebSelectChatMemberBean>getSelectChatMembers(){
        try{
            String json=FileUtils.readFile(Constance.PATH_SAVE_MEMBER);
            YLog.d(TAG, "getSelectChatMembers="+json);
            return YSonUtil.convertJson2List(json,new TypeToken<List<WebSelectChatMemberBean>>(){}.getType());
        } catch (Exception e) {
            YLog.e(TAG, "getSelectChatMembers="+e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps one role numbering onto another: 1→3, 2→1, 3→2, 4 and 5 stay the same, and 6→0. Any
     * other input, such as 0 or 7, gives -1. For example, convertRole(3) returns 2.
     */
    public static int convertRole(int role) {
        switch (role) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 0;
        }
        return -1;
    }
}
