/*
 * Describes a permission request dialog as a permission string plus int ids for the title, the
 * body and two button texts. Values are collected through the chained setters of the nested
 * Builder, and the public constructor then copies them from the builder into the bean.
 */
package com.lanvilio.core.entity;

public class PermissionDialogBean {
    private final String permission;
    private final int dialogTitle;
    private final int dialogContent;
    private int dialogLeftTxt;
    private int dialogRightTxt;

    /**
     * Copies the builder's values at the moment of the call, so later builder changes do not reach
     * this bean. Ints that were never set arrive as 0, and an unset permission arrives as null.
     */
    public PermissionDialogBean(Builder builder) {
        this.permission = builder.permission;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
        this.dialogLeftTxt = builder.dialogLeftTxt;
        this.dialogRightTxt = builder.dialogRightTxt;
    }

    public String getPermission() {
        return permission;
    }

    public int getDialogTitle() {
        return dialogTitle;
    }

    public int getDialogContent() {
        return dialogContent;
    }

    public int getDialogLeftTxt() {
        return dialogLeftTxt;
    }

    public int getDialogRightTxt() {
        return dialogRightTxt;
    }

    /**
     * Each setter stores its value and returns the same builder so calls can chain, as in new
     * PermissionDialogBean(new Builder().permission(p).dialogTitle(t)).
     */
    public static class Builder {
        private String permission;
        private int dialogTitle;
        private int dialogContent;
        private int dialogLeftTxt;
        private int dialogRightTxt;

        public Builder permission(String permission) {
            this.permission = permission;
            return this;
        }

        public Builder dialogTitle(int dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder dialogContent(int dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        public Builder dialogLeftTxt(int dialogLeftTxt) {
            this.dialogLeftTxt = dialogLeftTxt;
            return this;
        }

        public Builder dialogRightTxt(int dialogRightTxt) {
            this.dialogRightTxt = dialogRightTxt;
            return this;
        }
    }
}
