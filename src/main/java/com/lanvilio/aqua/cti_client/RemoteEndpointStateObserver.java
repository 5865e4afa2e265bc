package com.lanvilio.aqua.cti_client;

import com.lanvilio.aqua.phone_common.HttpCallRequest;

import java.util.ArrayList;

/**
 * @~english
 * Remote device （phone）registration listener.
 *
 * @~chinese
 * 远程设备（电话）注册监听.
 */
public class RemoteEndpointStateObserver {
    /**
     * @~english
     * Remote device（phone）state change.
     *
     * @param endpoint Remote device name.
     * @param isConnected Whether to be connected.
     *
     * @~chinese
     * 远端设备（电话）状态改变。
     *
     * @param endpoint 切换的远端设备名字。
     * @param isConnected  是否已连接。
     */
    public void onConnectStateChanged(String endpoint, boolean isConnected) {
    }


    /**
     * @~english
     * The remote device（phone）list has been changed.
     *
     * @~chinese
     * 远程设备（电话）列表已更改。
     */
    public void onRemoteEndpointListChanged() {
    }


    /**
     * @~english
     * The remote device（phone）currently being used has changed.
     *
     * @param oldEndpoint  Old device.
     * @param newEndpoint  New device.
     *
     * @~chinese
     * 当前使用的远程设备（电话）已更改。
     *
     * @param oldEndpoint  旧设备。
     * @param newEndpoint  新设备。
     */
    public void onRemoteEndpointUsedChanged(RemoteEndpointInfo oldEndpoint, RemoteEndpointInfo newEndpoint) {
    }


    /**
     * @~english
     * Computer as a cti hub is initialized.
     *
     * @~chinese
     * 计算机作为vcc hub初始化完成。
     */
    public void onCtiBindSyncInit() {
    }

    /**
     * @~english
     * Forcibly remove the device command callback.
     *
     * @param endpoint Remote device.
     * @param reason 1: Device is held by other end 0: Others.
     *
     * @~chinese
     * 强制删除设备指令回调。
     *
     * @param endpoint 远端设备。
     * @param reason 1: 设备被其他端占用 0:其他.
     */
    public void onRemoveRemoteEndpoint(RemoteEndpointInfo endpoint, int reason) {
    }

    /**
     * @~english
     * First instruction communication callback.
     *
     * @param oldEndpoint oldEndpoint.
     * @param newEndpoint newEndpoint.
     *
     * @~chinese
     * 首次指令通信回调。
     *
     * @param oldEndpoint  旧设备。
     * @param newEndpoint 新设备。
     */
    public void onCtiHubModeChanged(RemoteEndpointInfo oldEndpoint, RemoteEndpointInfo newEndpoint) {
    }

    /**
     * @~english
     * Receive instruction callback.
     *
     * @param type Callback type.
     * @param content Callback content.
     *
     * @~chinese
     * 接受指令回调。
     *
     * @param type 回调类型。
     * @param content 回调内容。
     */
    public void onNotify(String type, String content) {
    }

    /**
     * @~english
     * Support for sending a third party message to a remote device（phone）.
     *
     * @param type Third party server.
     * @param data Push data.
     *
     * @~chinese
     * 支持对远端设备（电话）下发第三方消息。
     *
     * @param type  第三方服务器。
     * @param data Push数据。
     */
    public void onThirdPartyNotify(String type, String data) {
    }

    /**
     * @~english
     * Receive Http Callback Matching URL.
     *
     * @param url URL of the call back.
     * @param method GET, PUT, POST, DELETE, HEAD and other methods.
     * @param requests HttpCallRequest.
     * @param body HTTP entity is empty in call back.
     *
     * @~chinese
     * 接受CTI匹配的URL的Http回调。
     *
     * @param url 回调的URL。
     * @param method GET，PUT，POST，DELTE，HEAD等方法。
     * @param requests HttpCallRequest。
     * @param body HTTP正文（回调中的body不为空）。
     */
    public void onHttpNotify(String url, String method, ArrayList<HttpCallRequest> requests, String body) {
    }
}
