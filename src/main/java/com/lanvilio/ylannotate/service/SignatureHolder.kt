/*
 * Keeps signature entities keyed by signatureId in a ConcurrentHashMap. Adding never replaces an
 * existing entry, and updates change the stored object's position in place rather than swapping in
 * the new object.
 */
package com.lanvilio.ylannotate.service

import com.lanvilio.ylannotate.entity.AnnotationSignatureEntity
import java.util.concurrent.ConcurrentHashMap

class SignatureHolder {
    private val mSignatureMap = ConcurrentHashMap<Int, AnnotationSignatureEntity?>()

    /**
     * 获取signature实例
     */
    fun getSignatureEntity(signatureId: Int): AnnotationSignatureEntity? {
        return mSignatureMap[signatureId]
    }

    /**
     * 添加signature实例
     */
    fun addSignatureEntity(signature: AnnotationSignatureEntity) {
        val signatureId = signature.signatureId
        // The first entity stored for an id wins. A second add with the same id is ignored, even
        // if its data differs.
        if (!mSignatureMap.containsKey(signatureId)) {
            mSignatureMap[signatureId] = signature
        }
    }

    fun updateSignatureEntity(signatureId: Int, newSignature: AnnotationSignatureEntity) {
        if (mSignatureMap.containsKey(signatureId)) {
            val srcObj = mSignatureMap[signatureId]
            // 需要把原来的对象传递
            srcObj?.apply {
                this.signatureX = newSignature.signatureX
                this.signatureY = newSignature.signatureY
                mSignatureMap[signatureId] = this
            }
        }
    }

    /**
     * 移除signature实例
     */
    fun removeSignatureEntity(signatureId: Int) {
        mSignatureMap.remove(signatureId)
    }

    /**
     * 清空所有signature实例
     */
    fun clear() {
        mSignatureMap.clear()
    }
}
