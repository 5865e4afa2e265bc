package com.lanvilio.android.apng.apng.decode;

/**
 * A chunk of a PNG stream, told apart by its four-letter type.
 */
class Chunk {

    /**
     * Packs a chunk type's four letters into an int, the first letter in the high byte, as the
     * four type bytes read from the stream as one big-endian int.
     */
    static int fourCCToInt(String fourCC) {
        return (fourCC.charAt(0) & 0xff) << 24 | (fourCC.charAt(1) & 0xff) << 16
                | (fourCC.charAt(2) & 0xff) << 8 | (fourCC.charAt(3) & 0xff);
    }
}
