/*
 * Declares an empty class with no fields, methods or constructor arguments.
 */
package com.lanvilio.service.setting.bean

class CameraAvailableBean
