/*
 * Exception folding a business code and text into its message; the code isn't stored separately.
 */
package com.lanvilio.ylannotate.entity

class BizCodeException(bizCode: Int, message: String) :
    Exception("bizCode: $bizCode, message: $message")
