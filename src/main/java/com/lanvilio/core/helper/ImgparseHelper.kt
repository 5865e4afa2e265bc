/*
 * Decodes a ZXing Result from an image file or a bitmap. parseFile loads the image at half width
 * and height, using ImageDecoder on Android P and later or BitmapFactory before that. It then
 * passes the bitmap to parseBitmap. parseBitmap tries a global-histogram binarizer first and falls
 * back to a hybrid binarizer.
 */
package com.lanvilio.core.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.os.Build
import com.lanvilio.core.Utils
import com.lanvilio.core.zxing.BitmapLuminanceSource
import com.lanvilio.core.zxing.CustomMultiFormatReader
import com.google.zxing.BinaryBitmap
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import java.io.File
import java.io.IOException

object ImgparseHelper {

    fun parseFile(filePath: String): Result? {
        // A missing file gives null before any decoding.
        if (!File(filePath).exists()) {
            return null
        }
        var bMap: Bitmap?
        bMap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // If no context is available, or decoding throws IOException, the bitmap is null and
            // so is the result.
            Utils.getContext()?.let { cxt ->
                try {
                    // A sample size of 2 halves each dimension, so a 4000x3000 image decodes as
                    // 2000x1500.
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(cxt.contentResolver, Utils.getMediaUriFromPath(cxt, filePath)), ImageDecoder.OnHeaderDecodedListener { decoder, _, _ ->
                        decoder.setTargetSampleSize(2)
                        decoder.isMutableRequired = true
                    })
                } catch (e: IOException) {
                    null
                }
            }
        } else {
            val option = BitmapFactory.Options()
            option.inSampleSize = 2
            BitmapFactory.decodeFile(filePath, option)
        }
        return bMap?.let { parseBitmap(bMap) }
    }

    fun parseBitmap(bMap: Bitmap?): Result? {
        if (bMap == null) {
            return null
        }
        val bitmap = BitmapLuminanceSource(bMap)
        var result: Result? = CustomMultiFormatReader.getInstance().decode(BinaryBitmap(GlobalHistogramBinarizer(bitmap)))
        // The hybrid binarizer is tried only when the first decode returns null.
        if (result == null) {
            result = CustomMultiFormatReader.getInstance().decode(BinaryBitmap(HybridBinarizer(bitmap)))
        }
        return result
    }
}
