/*
 * Mutable holder for one file operation. It carries the operation type, the affected
 * TransferFileBean list, whether overwriting is allowed, a result code and a local save path.
 */
package com.lanvilio.ylfiletransfer;

import java.util.List;

public class FileOperateBean {
    int operateType;//操作类型
    /**
     * The setter stores the given list reference directly, so later changes the caller makes to
     * that list are visible here.
     */
    List<TransferFileBean> fileBeans;//文件实体
    /**
     * Defaults to false, so overwriting stays disallowed unless it is explicitly enabled.
     */
    boolean allowCover;//是否允许覆盖文件
    int operateResultCode;//操作结果码
    /**
     * Remains null until set; the getter returns it unchanged.
     */
    String saveLocalPath;//本地保存路径

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public List<TransferFileBean> getFileBeans() {
        return fileBeans;
    }

    public void setFileBeans(List<TransferFileBean> fileBeans) {
        this.fileBeans = fileBeans;
    }

    public boolean isAllowCover() {
        return allowCover;
    }

    public void setAllowCover(boolean allowCover) {
        this.allowCover = allowCover;
    }

    public int getOperateResultCode() {
        return operateResultCode;
    }

    public void setOperateResultCode(int operateResultCode) {
        this.operateResultCode = operateResultCode;
    }

    public String getSaveLocalPath() {
        return saveLocalPath;
    }

    public void setSaveLocalPath(String saveLocalPath) {
        this.saveLocalPath = saveLocalPath;
    }


}
