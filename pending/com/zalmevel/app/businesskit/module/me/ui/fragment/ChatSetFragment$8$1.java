/*
 * Success callback for the online-device setting. It stores the captured type in
 * Constants.onlineDeviceAble and posts an OnlineDeviceEvent on the default EventBus so subscribers
 * learn the new state.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

class ChatSetFragment$8$1 implements io.reactivex.functions.Consumer<com.zalmevel.app.imlib.module.client.result.BaseResult> {
  final ChatSetFragment$8 outer;

  final java.lang.String type;

  ChatSetFragment$8$1(ChatSetFragment$8 outer, java.lang.String type) {
    this.outer = outer;
    this.type = type;
  }

  @Override
  public void accept(com.zalmevel.app.imlib.module.client.result.BaseResult response) throws Exception {
    try {
      com.zalmevel.app.util.Constants.onlineDeviceAble = this.type;
      // Only the exact string "0" posts false; any other value, including null, posts true.
      org.greenrobot.eventbus.EventBus.getDefault().post(new com.zalmevel.app.util.event.OnlineDeviceEvent(!"0".equals(com.zalmevel.app.util.Constants.onlineDeviceAble)));
    } catch (java.lang.Exception e) {
      e.printStackTrace();
    }
  }
}
