/*
 * Forwards a burn-style image click from the functional keyboard to the fragment. Both burn flags
 * go unchanged to ConversationContainerFragment.access$10000 on the fragment held by the outer
 * object.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imkit.keyboard.FunctionalKeyboard;

class ConversationContainerFragment$101$1 implements FunctionalKeyboard.onBurnStyleListener {
    /**
     * Outer object; its this$0 is the fragment that receives the click.
     */
    final ConversationContainerFragment$101 this$1;

    ConversationContainerFragment$101$1(ConversationContainerFragment$101 this$1) {
        this.this$1 = this$1;
    }

    @Override // com.zalmevel.app.imkit.keyboard.FunctionalKeyboard.onBurnStyleListener
    public void onBurnStyleImageClick(boolean isBurnImage, boolean isBurnMedia) {
        ConversationContainerFragment.access$10000(this.this$1.this$0, isBurnImage, isBurnMedia);
    }
}
