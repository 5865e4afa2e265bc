// Stand-in for the engine's logger (library abase, aqua Log): a Robolectric shadow that keeps each
// logger's level and switches, and the last lines written, in memory; writes each logger's lines into
// its file in the log folder of the app's work folder (ShadowEntry2), kept within the log size and count.
package standin.aqua;

import com.lanvilio.aqua.log.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(Log.class)
public class ShadowLog {
    private static final Map<String, Integer> sLevels = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> sConsole = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> sRaw = new ConcurrentHashMap<>();
    private static final StringBuilder sLastLog = new StringBuilder();
    private static int sLogMaxSize;
    private static int sLogMaxCount;
    private static int sLastLogSize = 4096;

    @Implementation
    protected static void setLogger(String loggerId, int sinkType, int logFlag) {
    }

    @Implementation
    protected static boolean getEnableRaw(String loggerId) {
        return Boolean.TRUE.equals(sRaw.get(String.valueOf(loggerId)));
    }

    @Implementation
    protected static void setEnableRaw(String loggerId, boolean state) {
        sRaw.put(String.valueOf(loggerId), state);
    }

    @Implementation
    protected static boolean getEnableConsole(String loggerId) {
        return Boolean.TRUE.equals(sConsole.get(String.valueOf(loggerId)));
    }

    @Implementation
    protected static void setEnableConsole(String loggerId, boolean state) {
        sConsole.put(String.valueOf(loggerId), state);
    }

    @Implementation
    protected static int getLevel(String loggerId) {
        Integer level = sLevels.get(String.valueOf(loggerId));
        return level == null ? 0 : level;
    }

    @Implementation
    protected static void setLevel(String loggerId, int level) {
        sLevels.put(String.valueOf(loggerId), level);
    }

    @Implementation
    protected static void setLogSize(int logMaxSize, int logMaxCount) {
        sLogMaxSize = logMaxSize;
        sLogMaxCount = logMaxCount;
    }

    public static int getLogMaxSize() {
        return sLogMaxSize;
    }

    public static int getLogMaxCount() {
        return sLogMaxCount;
    }

    @Implementation
    protected static void setLastLogSize(int size) {
        sLastLogSize = size;
    }

    @Implementation
    protected static synchronized String getLastLog() {
        return sLastLog.toString();
    }

    @Implementation
    protected static void trace(String loggerId, String category, String logString) {
        write(loggerId, 0, category, logString);
    }

    @Implementation
    protected static void debug(String loggerId, String category, String logString) {
        write(loggerId, 1, category, logString);
    }

    @Implementation
    protected static void info(String loggerId, String category, String logString) {
        write(loggerId, 2, category, logString);
    }

    @Implementation
    protected static void warn(String loggerId, String category, String logString) {
        write(loggerId, 3, category, logString);
    }

    @Implementation
    protected static void err(String loggerId, String category, String logString) {
        write(loggerId, 4, category, logString);
    }

    @Implementation
    protected static void off(String loggerId, String category, String logString) {
    }

    /** Keeps the lines at or above the logger's level, up to the last-log size, and writes them into the logger's file. */
    private static synchronized void write(String loggerId, int level, String category, String logString) {
        if (level < getLevel(loggerId)) {
            return;
        }
        String line = category + ": " + logString + '\n';
        sLastLog.append(line);
        if (sLastLog.length() > sLastLogSize) {
            sLastLog.delete(0, sLastLog.length() - sLastLogSize);
        }
        if (ShadowEntry2.workPath() != null) {
            append(new File(ShadowEntry2.workPath(), "log"), loggerId.isEmpty() ? "aqua" : loggerId, line);
        }
    }

    /**
     * Appends a line to <logger>.log in the log folder; a file past the log size (KB) moves to <logger>.1.log and
     * the older ones one further, as many files as the log count, the oldest dropped.
     */
    private static void append(File dir, String logger, String line) {
        try {
            Files.createDirectories(dir.toPath());
            File log = new File(dir, logger + ".log");
            if (sLogMaxSize > 0 && log.length() > sLogMaxSize * 1024L) {
                int count = Math.max(1, sLogMaxCount);
                for (int i = count - 1; i >= 0; i--) {
                    File from = i == 0 ? log : new File(dir, logger + "." + i + ".log");
                    if (i == count - 1) {
                        Files.deleteIfExists(from.toPath());
                    } else if (from.exists()) {
                        Files.move(from.toPath(), new File(dir, logger + "." + (i + 1) + ".log").toPath());
                    }
                }
            }
            Files.writeString(log.toPath(), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ignored) {
            // a line that cannot be written is lost, as the engine's logger loses it
        }
    }

    @Resetter
    public static synchronized void reset() {
        sLevels.clear();
        sConsole.clear();
        sRaw.clear();
        sLastLog.setLength(0);
        sLogMaxSize = 0;
        sLogMaxCount = 0;
        sLastLogSize = 4096;
    }
}
