/*
 * Declares an empty class with no fields or behaviour.
 */
package com.lanvilio.data

class ChatAtListAction
