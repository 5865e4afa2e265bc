/*
 * Groups three yes/no flags, for delete, move and folder rename, each with a getter and a setter
 * that returns this for chaining. toString prints them as name=value pairs.
 */
package com.lanvilio.aqua.im_session;

public final class FileNodeOperatorPermission {
    private boolean mCanDelete;
    private boolean mCanMove;
    private boolean mCanRenameFolder;

    /**
     * Every flag starts false, so a default instance grants none of the three operations until a
     * setter or the full constructor turns one on.
     */
    public FileNodeOperatorPermission() {
        mCanDelete = false;
        mCanMove = false;
        mCanRenameFolder = false;
    }

    public FileNodeOperatorPermission(boolean canDelete, boolean canMove, boolean canRenameFolder) {
        mCanDelete = canDelete;
        mCanMove = canMove;
        mCanRenameFolder = canRenameFolder;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder();
        content.append("canDelete").append("=").append(mCanDelete).append(",");
        content.append("canMove").append("=").append(mCanMove).append(",");
        // A comma follows the last pair too, e.g.
        // FileNodeOperatorPermission{canDelete=false,canMove=false,canRenameFolder=false,}.
        content.append("canRenameFolder").append("=").append(mCanRenameFolder).append(",");
        return "FileNodeOperatorPermission{" + content + "}";
    }

    public boolean getCanDelete() {
        return mCanDelete;
    }

    public FileNodeOperatorPermission setCanDelete(boolean canDelete) {
        mCanDelete = canDelete;
        return this;
    }

    public boolean getCanMove() {
        return mCanMove;
    }

    public FileNodeOperatorPermission setCanMove(boolean canMove) {
        mCanMove = canMove;
        return this;
    }

    public boolean getCanRenameFolder() {
        return mCanRenameFolder;
    }

    public FileNodeOperatorPermission setCanRenameFolder(boolean canRenameFolder) {
        mCanRenameFolder = canRenameFolder;
        return this;
    }
}
