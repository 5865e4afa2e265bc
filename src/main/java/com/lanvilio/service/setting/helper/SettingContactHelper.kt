/*
 * Wraps the contact service that ModuleManager returns for its route. Listener registration is
 * forwarded as is, and getDepartmentInfo turns an org-node lookup into the name of that node's
 * parent. A null router makes every call a no-op.
 */
package com.lanvilio.service.setting.helper

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.utils.Function
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylcontact.datamode.ContactNodeEntity
import com.lanvilio.ylcontact.datamode.IContactListener
import com.lanvilio.ylservice.call.helper.YLogHelper

class SettingContactHelper {
    private val mContactServiceRouter = ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?

    companion object {

        const val TAG: String = "SettingContactHelper"

    }

    fun addContactListener(listener: IContactListener) {
        mContactServiceRouter?.addContactListener(listener)
    }

    fun removeContactListener(listener: IContactListener) {
        mContactServiceRouter?.removeContactListener(listener)
    }

    /**
     * 根据部门ID获取部门信息
     * @param departmentId
     */
    fun getDepartmentInfo(departmentId: String?, callback: Function<String>?){
        // Only onSuccess is overridden, so callback runs only on that path.
        mContactServiceRouter?.getOrgNodeById(departmentId, object : CallBack<ContactNodeEntity, Void>() {
            override fun onSuccess(result: ContactNodeEntity?) {
                // The parent's name is reported, not the node's own. A null node, a null parent or
                // a null name all give "-".
                val parentName = result?.parent?.name ?: "-"
                YLogHelper.logI(TAG, "result = ${result == null}，parent = ${result?.parent == null}，name = $parentName")
                callback?.doSomething(parentName)
            }
        })
    }

}
