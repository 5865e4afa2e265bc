/*
 * Listener run when the file-condition dialog finishes. It sends each captured path as a
 * cooperate-file message, using the chosen burn configuration and the file name as the display
 * name.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.businesskit.file.bean.FileInfo;
import com.zalmevel.app.businesskit.search.view.FileAddConditionDialog;
import com.zalmevel.app.imlib.callback.result.SecretConfigResult;
import com.zalmevel.app.imlib.domain.MsgObject;

import java.io.File;
import java.util.List;

class ConversationContainerFragment$96$1 implements FileAddConditionDialog.OnChooseFinishedListener {
    final ConversationContainerFragment$96 this$1;
    final List val$pathList;

    ConversationContainerFragment$96$1(ConversationContainerFragment$96 conversationContainerFragment$96, List pathList) {
        this.this$1 = conversationContainerFragment$96;
        this.val$pathList = pathList;
    }

    @Override
    public void onFinished(List<FileInfo> fileInfos, SecretConfigResult.SecretConfigData burnConfig) {
        // A null or empty list sends nothing.
        if (this.val$pathList != null && this.val$pathList.size() > 0) {
            for (String path : (List<String>) this.val$pathList) {
                File uploadFile = new File(path);
                if (this.this$1.this$0.conversationFragment != null) {
                    // For the path "/sdcard/a.doc", the source becomes "filepath-/sdcard/a.doc"
                    // and the name "a.doc".
                    this.this$1.this$0.conversationFragment.sendMessage(MsgObject.getCooperateFileObject("filepath-" + uploadFile.getAbsolutePath(), uploadFile.getName(), burnConfig));
                }
            }
        }
    }
}
