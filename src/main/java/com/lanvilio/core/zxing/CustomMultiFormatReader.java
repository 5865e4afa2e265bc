package com.lanvilio.core.zxing;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.EnumMap;
import java.util.Map;

/**
 * One shared code reader (all formats, trying harder); decode answers null when the picture holds
 * no code it can read.
 */
public class CustomMultiFormatReader {

    private static final CustomMultiFormatReader INSTANCE = new CustomMultiFormatReader();

    private final MultiFormatReader mReader = new MultiFormatReader();

    private CustomMultiFormatReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
    }

    public static CustomMultiFormatReader getInstance() {
        return INSTANCE;
    }

    public synchronized Result decode(BinaryBitmap bitmap) {
        try {
            return mReader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
