/*
 * Chunk subtype holding the integer ID computed from the IDAT four-character code.
 */
package com.lanvilio.android.apng.apng.decode;

class IDATChunk extends Chunk {

  static final int ID = fourCCToInt("IDAT");

}
