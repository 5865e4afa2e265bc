/*
 * Listener run when the file-condition dialog finishes. It sends each captured path as a file
 * message built with the chosen burn configuration, one message per path, named after the file.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.businesskit.file.bean.FileInfo;
import com.zalmevel.app.businesskit.search.view.FileAddConditionDialog;
import com.zalmevel.app.imlib.callback.result.SecretConfigResult;
import com.zalmevel.app.imlib.domain.MsgObject;

import java.io.File;
import java.util.List;

class ConversationContainerFragment$94$1 implements FileAddConditionDialog.OnChooseFinishedListener {
    final ConversationContainerFragment$94 this$1;
    final List val$pathList;

    ConversationContainerFragment$94$1(ConversationContainerFragment$94 conversationContainerFragment$94, List pathList) {
        this.this$1 = conversationContainerFragment$94;
        this.val$pathList = pathList;
    }

    @Override
    public void onFinished(List<FileInfo> fileInfos, SecretConfigResult.SecretConfigData burnConfig) {
        // Paths come from the captured list, not from fileInfos. Null entries are skipped.
        for (String path : (List<String>) this.val$pathList) {
            if (path != null) {
                File uploadFile = new File(path);
                // The fragment is rechecked for every path, so once conversationFragment is null
                // the remaining paths are not sent.
                if (this.this$1.this$0.conversationFragment != null) {
                    this.this$1.this$0.conversationFragment.sendMessage(MsgObject.getFileObject(uploadFile, uploadFile.getName(), burnConfig));
                }
            }
        }
    }
}
