package com.lanvilio.aqua.cti_client;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.phone_common.HttpResponse;

import java.util.ArrayList;

/**
 * @~english
 * Cti remote controler to add remote device and listen remote device status.
 *
 * @~chinese
 * Cti 远程控制器，用于添加远程设备及监听远程设备状态。
 */
public class CtiClient {

    // Cti 模式设置，用于对协议的控制 详见 @ProtocolType
    /**
     * @~english
     * Configure the command protocol between the Computer and the device, which is WebSocket by default.
     *
     * @param protocol @see com.lanvilio.aqua.cti_client.ProtocolType.Data
     *
     * @~chinese
     * 配置电月与设备之间的指令协议，默认为WebSocket。
     *
     * @param protocol @see com.lanvilio.aqua.cti_client.ProtocolType.Data
     */
    static public native Response<Void> configPhone(int protocol);

    /**
     * @~english
     * Check if the phone is working in CTI mode.
     *
     * @~chinese
     * 查询电话是否在工作在 CTI 模式。
     */
    static public native Response<Boolean> isCtiMode();

    /**
     * @~english
     * Initiate mDNS query to add remote device（phone）.
     *
     * @param name Search device name. It is used to search specified device.
     *
     * @~chinese
     * 发起mDNS查询添加远程设备（电话）。
     *
     * @param name 搜索设备名字。利用搜索特定名称的设备。
     */
    static public native Response<Void> startAddRemoteEndpoint(String name);

    /**
     * @~english
     * Initiate IP search to add a remote device（phone）.
     *
     * @param ip Search device IP. It is used to search specified device.
     *
     * @~chinese
     * 发起IP搜索添加远程设备（电话）。
     *
     * @param ip 搜索设备IP。利用搜索特定IP的设备。
     */
    static public native Response<Void> startAddRemoteEndpointByIp(String ip, int timeout);

    /**
     * @~english
     * Stop add remote device（phone）.
     *
     * @~chinese
     * 停止添加远程设备（电话）。
     */
    static public native Response<Void> stopAddRemoteEndpoint();

    /**
     * @~english
     * Get the remote device（phone） that is currently being added.
     *
     * @~chinese
     * 获取当前正在添加的远程设备（电话）。
     */
    static public native Response<RemoteEndpointInfo> getCurrentAddingRemoteEndpoint();

    /**
     * @~english
     * Add a remote device.
     *
     * @param endpointName Endpoint name.
     *
     * @~chinese
     * Add a remote device。
     *
     * @param endpointName 远端设备名字。
     */
    static public native Response<Void> connect(String endpointName);

    /**
     * @~english
     * Register remote device status monitor.
     *
     * @param obs Remote device status observer.
     *
     * @~chinese
     * 注册远端设备状态监视器。
     *
     * @param obs 远端设备状态观察者。
     */
    static public native void addRemoteEndpointStateObserver(RemoteEndpointStateObserver obs);

    /**
     * @~english
     * Cancel registration of remote device status observers.
     *
     * @param obs Remote device status observer.
     *
     * @~chinese
     * 取消注册远端设备状态的观察者。
     *
     * @param obs 远端设备状态观察者。
     */
    static public native void removeRemoteEndpointStateObserver(RemoteEndpointStateObserver obs);

    /**
     * @~english
     * Get the list of devices on the cooperative phone.
     *
     * @param bAllList Whether to include devices that are not connected to the cooperative phone. If false, it returns devices only in the connected cooperative phone.
     *
     * @~chinese
     * 获取配合电话上的设备列表。
     *
     * @param bAllList 是否包含未连接到配合电话的设备。如果为false，则仅返回连接的配合电话中的设备。
     */
    static public native Response<ArrayList<RemoteEndpointInfo>> getRemoteEndpoints(boolean bAllList);

    /**
     * @~english
     * Query a device on the cooperative phone by name.
     *
     * @param endpoint Remote device name.
     *
     * @~chinese
     * 从配合电话中通过名称查询一个设备。
     *
     * @param endpoint 远端设备的名字。
     */
    static public native Response<RemoteEndpointInfo> getRemoteEndpoint(String endpoint);

    /**
     * @~english
     * Get the remote device（phone） being used.
     *
     * @~chinese
     * 获取正在使用的远程设备（电话）。
     */
    static public native Response<RemoteEndpointInfo> getCurrentUsingRemoteEndpoint();

    /**
     * @~english
     * Switch remote device（phone）.
     *
     * @param endpoint Remote device name to switch.
     *
     * @~chinese
     * 切换远端设备（电话）。
     *
     * @param endpoint 切换的远端设备名字。
     */
    static public native Response<Void> selectRemoteEndpoint(String endpoint);

    /**
     * @~english
     * Delete remote device.
     *
     * @param endpoint Remote device name to delete.
     *
     * @~chinese
     * 删除远端设备。
     *
     * @param endpoint 删除的远端设备名字。
     */
    static public native Response<Void> removeRemoteEndpoint(String endpoint);

    /**
     * @~english
     * Register Observer of device status.
     *
     * @param obs Add the observer of the device state.
     *
     * @~chinese
     * 添加设备状态的观察者。
     *
     * @param obs 添加设备状态的观察者。
     */
    static public native void addRemoteEndpointAddStateObserver(RemoteEndpointAddStateObserver obs);

    /**
     * @~english
     * Cancel the list of devices from the cooperative phone of the device status monitor.
     *
     * @param obs Add the observer of the device state.
     *
     * @~chinese
     * 将添加设备状态的观察者从配合电话的设备列表中取消。
     *
     * @param obs  添加设备状态的观察者。
     */
    static public native void removeRemoteEndpointAddStateObserver(RemoteEndpointAddStateObserver obs);

    /**
     * @~english
     * Register Observer of connect device status.
     *
     * @param obs Connect device state observer.
     *
     * @~chinese
     * 注册连接设备状态监视器。
     *
     * @param obs 连接设备状态观察者。
     */
    static public native void addRemoteEndpointConnectStateObserver(RemoteEndpointConnectStateObserver obs);

    /**
     * @~english
     * Cancel the list of devices from the cooperative phone of the device status observer.
     *
     * @param obs Connect device state observer.
     *
     * @~chinese
     * 将连接设备状态观察者从配合电话的设备列表中取消。
     *
     * @param obs 连接设备状态观察者。
     */
    static public native void removeRemoteEndpointConnectStateObserver(RemoteEndpointConnectStateObserver obs);

    /**
     * @~english
     * Register the equipment status monitor of the new version.
     *
     * @param obs State observer of the new version of the equipment.
     *
     * @~chinese
     * 注册新版本的设备状态监控器。
     *
     * @param obs  新版本的设备状态观察者。
     */
    static public native void addCompatibleRemoteEndpointAddStateObserver(CompatibleRemoteEndpointAddStateObserver obs);

    /**
     * @~english
     * Will create a new version of the device status monitor from cooperative phone device list cancelled.
     *
     * @param obs  State observer of the new version of the equipment.
     *
     * @~chinese
     * 将新版本的设备状态观察者从配合电话的设备列表中取消。
     *
     * @param obs  新版本的设备状态观察者。
     */
    static public native void removeCompatibleRemoteEndpointAddStateObserver(CompatibleRemoteEndpointAddStateObserver obs);

    /**
     * @~english
     * Whether a connection is being created and authenticated.
     *
     * @~chinese
     * 是否有正在连接和鉴权的。
     */
    static public native Response<Boolean> isExistConnectingEndpoint();

    /**
     * @~english
     * The user name and password required to configure the phone's authentication.
     *
     * @param phoneAuthInfo  Phone authentication information.
     *
     * @~chinese
     * 配置电话的认证所需的用户名和密码。
     *
     * @param phoneAuthInfo  电话认证信息。
     */
    static public native Response<Void> setPhoneAuthInfo(PhoneAuthInfo phoneAuthInfo);

    // 多屏部分协议配置
    /**
     * @~english
     * Supports sending instructions to remote device（phone）（Computer support should be empty）.
     *
     * @param connectorName Device name, empty means send directly to Computer.
     * @param ack Instruction content. Note that the newline character is terminated by “\r”.
     *
     * @~chinese
     * 支持对远端设备（电话）下发指令（计算机支持为空即可）。
     *
     * @param connectorName  设备名字，为空表示直接下发给计算机。
     * @param ack 指令内容。注意需要 “\r” 作为换行结束。
     */
    static public native Response<String> send(String connectorName, String ack);

    /**
     * @~english
     * Support for sending a third party message to a remote device（phone）（Computer support should be empty）.
     *
     * @param connectorName Device name, empty means send directly to Computer.
     * @param third_party Third party server.
     * @param msg Instruction content. Note that the newline character is terminated by “\r”.
     *
     * @~chinese
     * 支持对远端设备（电话）下发第三方消息（计算机支持为空即可）。
     *
     * @param connectorName  设备名字，为空表示直接下发给计算机。
     * @param third_party 第三方服务器。
     * @param msg 指令内容。注意需要 “\r” 作为换行结束。
     */
    static public native Response<CtiThirdResult> sendThirdParty(String connectorName, String third_party, String msg);

    /**
     * @~english
     * Send custom HTTP message to the remote device(phone).
     *
     * @param url A specified string or a regular expression. Match message with this param only, you must follow the EC service format as follows:
     * 1. Headset callback can be matched as: /iowa/v1/monitor/headset/.*\/.*
     * 2. Intercom callback can be matched as: /iowa/v1/person/.*\/mobile\/intercom\/.*
     * 3. External script event can be matched as: /\/external\/data
     * @param method HTTP method. If match one: GET, DELTE, HED,, you can use empty string ""
     * @param body HTTP body
     *
     * @~chinese
     * 通过CTI转发第三方HTTP消息以及回复。
     *
     * @param url  指定字符串或者正则表达式，只匹配url前缀。需要遵循EC业务标准契约，相关例子如下：
     * 1. 插拔耳机回调可匹配为：/iowa/v1/monitor/headset/.*\/.*
     * 2. 执行个人机广播对讲可匹配为：/iowa/v1/person/.*\/mobile\/intercom\/.*
     * 3. 外部脚本事件可匹配为：/\/external\/data
     * @param method HTTP方法，比如都匹配的情况下使用：GET, DELTE, HED, 匹配则使用空字符，即可。
     * @param body HTTP正文
     */
    static public native Response<HttpResponse> sendHttp(String url, String method, String body);

    /**
     * @~english
     * Add/remove from the cooping phone device list, forced device reconnect query, ensure that the cooperation phone has the latest device list, should be called after connecting the cooperation phone.
     *
     * @~chinese
     * 从配合电话设备列表中添加/移除，强制设备重连查询，保证配合电话上有最新的设备列表，应该在连接配合电话后调用。
     */
    static public native Response<Void> updateRemoteEndpoints();
}
