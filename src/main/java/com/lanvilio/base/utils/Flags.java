/*
 * Wraps a mutable int bit set. The chained add, clear and addOrClear change the bits in place, and
 * has and hasOne test a mask. Equality and hash follow the int value.
 */
package com.lanvilio.base.utils;

public class Flags {
    private static final char[] CHARS = {'0', '1', ' '};
    private int mFlag;

    public Flags(int flag) {
        mFlag = flag;
    }

    public int get() {
        return mFlag;
    }

    public Flags add(int mask) {
        mFlag = mFlag | (mask);
        return this;
    }

    public Flags clear(int mask) {
        mFlag = mFlag & (~mask);
        return this;
    }

    public Flags addOrClear(int mask, boolean set) {
        if (set) {
            mFlag |= mask;
        } else {
            mFlag &= (~mask);
        }
        return this;
    }

    public boolean has(int mask) {
        // True only if every bit of mask is set, so has(0) is always true; hasOne is the any-bit
        // test.
        return ((mFlag & mask) == mask);
    }

    public boolean hasOne(int mask) {
        return ((mFlag & mask) != 0);
    }

    public void clearAll() {
        mFlag = 0;
    }

    public boolean isEmpty() {
        return (mFlag == 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Flags flags = (Flags) obj;
        return mFlag == flags.mFlag;
    }

    @Override
    public int hashCode() {
        return mFlag;
    }

    /**
     * 以二进制输出，每4位用空格分隔
     *
     * @return 例如 31 对应 "1 1111"
     */
    public static String toString(int flags) {
        // 40 chars hold 32 binary digits plus 7 separators. Tracing 31: four '1's fill the end, a
        // space goes in at the fifth slot and one more '1' follows, giving "1 1111".
        int length = 40;
        char[] result = new char[length];
        int numEndPos = length - 1;
        int currPos = 0;
        do {
            if (((currPos + 1) % 5) == 0) {
                result[numEndPos - currPos] = CHARS[2];
                currPos++;
            }
            result[numEndPos - currPos] = CHARS[flags & 1];
            // The unsigned shift lets negative values end the loop after 32 bits; 0 still yields
            // "0" because the body runs once.
            flags >>>= 1;
            currPos++;
        } while (flags != 0);
        return new String(result, numEndPos - currPos + 1, currPos);
    }

    @Override
    public String toString() {
        return "[" + mFlag + "; " + toString(mFlag) + "]";
    }
}
