/*
 * Holds one configuration key and up to eight optional string values. Each value is reached only
 * through a ValueType string, since the value fields are private. getValueByType and
 * setValueByType map each constant to exactly one field, and the public key field is set
 * separately.
 */
package com.lanvilio.appconfig

import com.lanvilio.base.debug.YLog

class AppConfigBean {
    var key: String? = null
    private var valueMM: String? = null
    private var valueYIOT: String? = null
    private var valueAutoP: String? = null
    private var valueWui: String? = null
    private var valueInBand: String? = null
    private var valueCustomFac: String? = null
    private var valueAny: String? = null
    private var valueFactory: String? = null

    /**
     * Known types return their field, which is null until set. An unknown or null type is logged
     * and returns an empty string, so an unknown type looks the same as an empty value to callers.
     */
    fun getValueByType(type: String?): String? {
        return when (type) {
            ValueType.MM -> valueMM
            ValueType.AUTOP -> valueAutoP
            ValueType.ANY -> valueAny
            ValueType.WUI -> valueWui
            ValueType.CUSTOMFAC -> valueCustomFac
            ValueType.FACTORY -> valueFactory
            ValueType.INBAND -> valueInBand
            ValueType.YIOT -> valueYIOT
            else -> {
                YLog.i(TAG, "getValueByType type:$type is unknow ")
                ""
            }
        }
    }

    /**
     * With an unknown or null type, the value is logged and dropped, and no field changes.
     */
    fun setValueByType(type: String?, value: String?) {
        when (type) {
            ValueType.MM -> valueMM = value
            ValueType.AUTOP -> valueAutoP = value
            ValueType.ANY -> valueAny = value
            ValueType.WUI -> valueWui = value
            ValueType.CUSTOMFAC -> valueCustomFac = value
            ValueType.FACTORY -> valueFactory = value
            ValueType.INBAND -> valueInBand = value
            ValueType.YIOT -> valueYIOT = value
            else -> {
                YLog.i(TAG, "setValueByType type:$type，value$value，type is unknow ")
            }
        }
    }

    /**
     * Prints all eight values under their ValueType strings, but not key.
     */
    override fun toString(): String {
        return "AppConfigBean{" +
                "value_any=" + valueAny +
                ", value_mm=" + valueMM +
                ", value_yiot=" + valueYIOT +
                ", value_wui=" + valueWui +
                ", value_inband=" + valueInBand +
                ", value_autop=" + valueAutoP +
                ", value_customfac=" + valueCustomFac +
                ", value_factory=" + valueFactory +
                '}'
    }

    /**
     * Source retention means this annotation exists only in source. The ANY string also names the
     * value column in the provider's cursors.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ValueType {

        companion object {

            const val MM = "value_mm"
            const val AUTOP = "value_autop"
            const val ANY = "value_any"
            const val WUI = "value_wui"
            const val CUSTOMFAC = "value_customfac"
            const val FACTORY = "value_factory"
            const val INBAND = "value_inband"
            const val YIOT = "value_yiot"
        }

    }

    companion object {
        const val TAG = "AppConfigBean"
    }

}
