/*
 * Exposes this app's configuration to other processes through a content provider. Its authority is
 * a fixed prefix plus the app's own package name. onCreate must run first to register the URI
 * paths, and query and update then dispatch on the matched code. query answers with a one-row
 * MatrixCursor. update reads a JSON object of settings, stores each one through AppConfigManager
 * and posts IAppConfigEvent callbacks. After the loop, it reports account or proxy changes by
 * comparing before and after snapshots held in shared fields.
 */
package com.lanvilio.appconfig

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.Function
import com.lanvilio.core.SettingsManager
import com.lanvilio.core.data.AccountInfoEntity
import com.lanvilio.core.data.ProxyConfigEntity
import com.lanvilio.ylservice.utils.StringUtils

import java.util.Arrays

import org.json.JSONObject

class AppConfigContentProvider : ContentProvider() {
    /**
     * Holds the cursor from the latest matched query and is replaced on each one.
     */
    private var mCursor: MatrixCursor? = null
    /**
     * update fills the Pre fields before any JSON is applied and the New fields while applying it.
     * It compares the two pairs at the end.
     */
    private var mNewAccountConfig: AccountInfoEntity? = null
    private var mNewServerConfig: ProxyConfigEntity? = null
    private var mPreAccountConfig: AccountInfoEntity? = null
    private var mPreServerConfig: ProxyConfigEntity? = null
    /**
     * This is null until onCreate runs. While it is null, match is null, so query and update fall
     * to their else branches.
     */
    private var uriMatcher: UriMatcher? = null
    override fun onCreate(): Boolean {
        YLog.i(TAG, "onCreate")
        val context = context
        val applicationId = context?.applicationInfo?.packageName
        YLog.i(TAG, "applicationId = $applicationId")
        // For example, package a.b gives the authority com.lanvilio.configprovider.a.b, so each
        // app embedding this provider has its own authority.
        val authority = AUTHORITY_HEAD + applicationId
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher?.addURI(authority, METH_VERSIONID, VERSIONID_ID)
        uriMatcher?.addURI(authority, METH_GETALL, GETALL_ID)
        uriMatcher?.addURI(authority, METH_CONFIGBYKEY, CONFIGBYKEY_ID)
        // export_config is registered, but neither query nor update has a branch for its code, so
        // it ends in the else branch like an unknown URI.
        uriMatcher?.addURI(authority, METH_CONFIG, CONFIG_ID)
        uriMatcher?.addURI(authority, METH_YL_UPDATE_CONFIG, YL_UPDATE_CONFIG)
        return true
    }

    /**
     * query and update are synchronized on the same provider, so they never write mCursor or the
     * snapshot fields at the same time.
     */
    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val headUri = uri
        val uriAuthority = headUri.authority
        val query = headUri.query
        val projectionString = Arrays.toString(projection)
        val selectionArgsString = Arrays.toString(selectionArgs)
        YLog.i(TAG, "query: uri authority = $uriAuthority，query = $query，projection = $projectionString，selection = $selection，selectionArgs = $selectionArgsString，sortOrder = $sortOrder, uri = $uri")
        var applicationId: String? = null
        var keyDataInfo = ""
        val match = uriMatcher?.match(headUri)
        when (match) {
            // Returns one row: the package name in the key column and
            // AppConfigManager.initKeyDataInfo() in the value_any column.
            CONFIGBYKEY_ID -> {
                YLog.i(TAG, "query $METH_CONFIGBYKEY")
                val context = context
                applicationId = context?.applicationInfo?.packageName
                keyDataInfo = AppConfigManager.initKeyDataInfo()
                val columns = arrayOf(KEY_COLUMN, AppConfigBean.ValueType.ANY)
                mCursor = MatrixCursor(columns)
                mCursor!!.addRow(arrayOf<Any?>(applicationId, keyDataInfo))
                return mCursor
            }
            // Returns a single version_id column whose only row is NOW_VERSION.
            VERSIONID_ID -> {
                YLog.i(TAG, "query $METH_VERSIONID")
                val columns2 = arrayOf(METH_VERSIONID)
                mCursor = MatrixCursor(columns2)
                mCursor!!.addRow(arrayOf<Any>(NOW_VERSION))
                return mCursor
            }
            GETALL_ID -> {
                YLog.i(TAG, "query $METH_GETALL")
                // The projection is copied only for the log line. The returned columns are fixed
                // and match the query_config_by_key branch.
                val allColumn = ArrayList<String>()
                projection?.let { allColumn.addAll(it) }
                val allArray = allColumn.toTypedArray<String>()
                val allColumnString = allColumn.toString()
                val allArrayString = Arrays.toString(allArray)
                YLog.i(TAG, "allColumn = $allColumnString，allArray = $allArrayString")
                val context2 = context
                applicationId = context2?.applicationInfo?.packageName
                keyDataInfo = AppConfigManager.initKeyDataInfo()
                val columns3 = arrayOf(KEY_COLUMN, AppConfigBean.ValueType.ANY)
                mCursor = MatrixCursor(columns3)
                mCursor!!.addRow(arrayOf<Any?>(applicationId, keyDataInfo))
                return mCursor
            }
            else -> YLog.e(TAG, "query UnKnown URI authority is: " + headUri.authority
                    + ", uri is: " + headUri)
        }
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Only URIs matching yl_update_config take effect, and the return value is always 0.
     */
    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val headUri = uri
        val headValues = values
        val headSelection = selection
        val headSelectionArgs = selectionArgs
        YLog.i(TAG, "update: uri = " + headUri.toString()
                + "， values = " + headValues?.keySet().toString() + "，selection = " + headSelection
                + "，selectionArgs = " + Arrays.toString(headSelectionArgs))

        var match: Int? = null
        match = uriMatcher?.match(headUri)
        when (match) {
            YL_UPDATE_CONFIG -> {
                YLog.i(TAG, "update config")
                // Both server snapshots are read from SettingsManager before any value is applied.
                // The new account starts empty, and only the account keys below fill it.
                mPreServerConfig = SettingsManager.getInstance().proxyConfig
                mNewServerConfig = SettingsManager.getInstance().proxyConfig
                mPreAccountConfig = AppConfigManager.preAccountInfo(object : AccountInfoEntity() {})
                mNewAccountConfig = object : AccountInfoEntity() {}
                YLog.i(TAG, "mPreServerConfig: $mPreServerConfig")
                if (null != headValues) {
                    // Only entries keyed by this app's package name are read, and their value must
                    // be a JSON object string. Malformed JSON throws from the JSONObject
                    // constructor, which abandons the remaining keys and the change events.
                    for (key in headValues.valueSet()) {
                        val keyName = key.key
                        val keyValue = key.value
                        YLog.i(TAG, "key =" + keyName)
                        val context = context
                        val applicationId = context?.applicationInfo?.packageName
                        if (keyName == applicationId) {
                            val keysJson = JSONObject(keyValue.toString())
                            val it = keysJson.keys()
                            while (it.hasNext()) {
                                val keys = it.next()
                                val keysValue = keysJson.getString(keys)
                                // Both password keys are masked in the log.
                                YLog.i(TAG, "update key = " + keys + ", keysValue = " + if (keys == "KEY_LOGIN_ACCOUNT_PASSWORD" || keys == "KEY_PROXY_PASSWORD") "has password" else keysValue)
                                // Each key goes to updateValue, together with the caller's
                                // selection, before any event for it is posted.
                                AppConfigManager.updateValue(keys, keysValue, headSelection)
                                // 按配置项分发对应的回调
                                AppConfigManager.postAppConfigEvent(Function<IAppConfigEvent> {
                                    // Inside this lambda, `it` is the listener, not the key
                                    // iterator. Only KEY_LOGIN_ADDRESS and KEY_SET_LOGOUT have a
                                    // callback here; other keys find no map entry and invoke
                                    // nothing.
                                    val map = mapOf<String, (String) -> Unit>(
                                            "KEY_LOGIN_ADDRESS" to { value -> it?.onDispatcherHostChanged(value) },
                                            "KEY_SET_LOGOUT" to { value -> it?.onLoginStateChanged(value) }
                                    )
                                    map[keys]?.invoke(keysValue)
                                })
                                // Each matching key posts its own onNormalSettingInfoChanged, so
                                // JSON carrying three of these keys posts three events.
                                if (Arrays.asList("KEY_DO_NOT_DISTURB",
                                                "KEY_AUTO_PICK",
                                                "KEY_HIDE_LOCAL_VIEW",
                                                "KEY_AUDIO_INCENTIVE",
                                                "KEY_AUTO_MIC",
                                                "KEY_AUTO_CAMERA",
                                                "KEY_SHARE_VALUES").contains(keys)) {
                                    AppConfigManager.postAppConfigEvent(Function<IAppConfigEvent> { it?.onNormalSettingInfoChanged() })
                                }
                                // Proxy mode and type must be decimal strings, or parseInt throws
                                // NumberFormatException. For example, {"KEY_PROXY_MODE":"2"} sets
                                // proxyMode to 2 on the new server config.
                                when (keys) {
                                    "KEY_LOGIN_ACCOUNT_ID" -> mNewAccountConfig?.webAccountId = keysValue
                                    "KEY_LOGIN_ACCOUNT_PASSWORD" -> mNewAccountConfig?.webAccountPwd = keysValue
                                    "KEY_PROXY_MODE" -> mNewServerConfig?.proxyMode = Integer.parseInt(keysValue)

                                    "KEY_PROXY_TYPE" -> mNewServerConfig?.proxyType = Integer.parseInt(keysValue)
                                    "KEY_PROXY_ADDRESS_PORT" -> {
                                        // Host and port are both derived by StringUtils from the
                                        // one combined value.
                                        mNewServerConfig?.host = StringUtils.getServerIP(keysValue)
                                        mNewServerConfig?.port = StringUtils.getServerPort(keysValue)
                                    }
                                    "KEY_PROXY_USER_NAME" -> mNewServerConfig?.username = keysValue
                                    "KEY_PROXY_PASSWORD" -> mNewServerConfig?.password = keysValue
                                }
                            }
                        }
                    }
                }
                YLog.i(TAG, "mNewAccountConfig?.equals(mPreAccountConfig): " + mNewAccountConfig?.equals(mPreAccountConfig) + ", mNewServerConfig?.equals(mPreServerConfig): " + mNewServerConfig?.equals(mPreServerConfig))
                // Change events are posted after all keys are applied, at most one per snapshot
                // pair, and only when New is not equal to Pre.
                if (null != mNewAccountConfig && !mNewAccountConfig!!.equals(mPreAccountConfig)) {
                    // The local copy fixes which instance the lambda sees, whenever it runs; the
                    // field could be reassigned by a later update.
                    val newAccountConfig = mNewAccountConfig
                    AppConfigManager.postAppConfigEvent(Function<IAppConfigEvent> { value -> value?.onAccountInfoChanged(newAccountConfig) })
                }
                if (null != mNewServerConfig && !mNewServerConfig!!.equals(mPreServerConfig)) {
                    val newServerConfig = mNewServerConfig
                    AppConfigManager.postAppConfigEvent(Function<IAppConfigEvent> { value -> value?.onProxyInfoChanged(newServerConfig) })
                }
            }
            else -> YLog.e(TAG, "query UnKnown URI authority is: " + headUri.authority
                    + ", uri is: " + headUri)
        }
        return 0
    }

    companion object {
        const val TAG = "AppConfigContentProvider"
        /**
         * onCreate appends the package name to this prefix to form the authority.
         */
        private const val AUTHORITY_HEAD = "com.lanvilio.configprovider."
        private const val METH_VERSIONID = "version_id"
        // 获取全部的值
        private const val METH_GETALL = "get_all_config"
        private const val METH_CONFIGBYKEY = "query_config_by_key"
        private const val METH_CONFIG = "export_config"
        private const val METH_YL_UPDATE_CONFIG = "yl_update_config"
        private const val NOW_VERSION = "1.0"
        /**
         * METH_VERSIONID的常量
         */
        private const val VERSIONID_ID = 1
        /**
         * METH_GETALL的常量
         */
        private const val GETALL_ID = 2
        /**
         * METH_CONFIGBYKEY的常量
         */
        private const val CONFIGBYKEY_ID = 3
        /**
         * METH_CONFIG的常量
         */
        private const val CONFIG_ID = 4
        /**
         * METH_YL_UPDATE_CONFIG的常量
         */
        private const val YL_UPDATE_CONFIG = 5
        /**
         * Names the first column of the key-based cursors. The second column is
         * AppConfigBean.ValueType.ANY.
         */
        private const val KEY_COLUMN = "key"
    }
}
