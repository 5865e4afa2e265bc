/*
 * Chunk subtype holding the integer ID computed from the IEND four-character code.
 */
package com.lanvilio.android.apng.apng.decode;

class IENDChunk extends Chunk {

  static final int ID = fourCCToInt("IEND");

}
