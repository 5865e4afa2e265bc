/*
 * Runs as an Android service that, while alive, installs itself as the process-wide default
 * uncaught-exception handler and restores the previous one when destroyed. On a crash, the thread
 * and throwable are posted to a HandlerThread that is started on first use. There the device info
 * and stack trace are appended to AppCrash.log, and then the previous handler is invoked or the
 * process is killed. The log directory is resolved in onCreate from external storage plus an
 * optional "path" meta-data entry, and the helpers that create timestamped .log files, zip them,
 * list zipped logs and prune the oldest all build their paths from it. Further helpers parse "ps"
 * output to find and kill logcat processes that run as the app's user.
 */
package com.lanvilio.base.debug;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.utils.ZipUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志服务
 * 当程序异常时会将异常信息保存到崩溃日志中
 */
public class LogObserverService extends Service implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "LogObserverService";
    /**
     * Log directory, empty until onCreate resolves it. Helpers append bare file names to it, so it
     * needs a trailing separator for those files to land inside the directory.
     */
    private String mPath = "";
    /**
     * Last file created by createLogFile; getAllFiles leaves this one unzipped.
     */
    private File myFile;
    /**
     * Cap used by sortAndDelete; once reached, pruning leaves MAX_FILE_COUNT - 1 zipped logs.
     */
    private static final int MAX_FILE_COUNT = 10;// 日志最大数量
    private static final String FILE_NAME_SUFFIX = ".log";

    private static final String APP_CRASH_LOG = "AppCrash.log";
    private ServiceHandler mHandler;
    private HandlerThread mHandlerThread;
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        YLog.i(TAG, "onCreate");
        // The path is resolved only while mPath is still empty.
        if (TextUtils.isEmpty(mPath)) {
            mPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            YLog.i(TAG, "log file path null,to create");
            ComponentName componentName = new ComponentName(this, LogObserverService.class);
            try {
                PackageManager packageManager = getPackageManager();
                ServiceInfo info = packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);

                // 从meta-data中读取子路径,存在时拼接到外部存储路径后
                String childFilePath = info.metaData == null ? null : info.metaData.getString("path");
                if (!TextUtils.isEmpty(childFilePath)) {
                    // The meta-data value is appended as-is, so it should begin and end with a
                    // separator, for example "/logs/" after the external storage root.
                    mPath = mPath + childFilePath;
                } else {
                    mPath = mPath + File.separator;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // When the lookup fails, mPath stays as the bare external root with no trailing
                // separator.
                e.printStackTrace();
            }
        }

        YLog.i(TAG, "path created! path=" + mPath);
        // Saved so onDestroy can restore it and ServiceHandler can chain to it after logging.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Thread.setDefaultUncaughtExceptionHandler(mDefaultCrashHandler);
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.i(TAG, "uncaughtException");
        // The handler thread is created on the first crash and reused by later ones.
        if (mHandlerThread == null || mHandler == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new ServiceHandler(mHandlerThread.getLooper());
        }
        Message message = mHandler.obtainMessage();
        // A Message carries one obj, so thread and throwable travel together in a two-element
        // array that handleMessage unpacks in the same order.
        message.obj = new Object[]{thread, ex};
        // The crash is handled on the handler thread; this call only queues it and then returns.
        mHandler.sendMessage(message);
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Object[] objs = (Object[]) msg.obj;
            Thread thread = (Thread) objs[0];
            Throwable ex = (Throwable) objs[1];
            // The record is written to disk before control passes to the previous handler or the
            // process is killed below.
            dumpExceptionToCrashLog(ex);
            ex.printStackTrace();
            if (mDefaultCrashHandler != null) {
                mDefaultCrashHandler.uncaughtException(thread, ex);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    private void dumpExceptionToCrashLog(Throwable ex) {
        Log.i(TAG, "dumpExceptionToCrashLog");
        // When external storage is not mounted, no crash record is written at all.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e(TAG, "sd unmounted,skip dump exception");
            return;
        }
        PrintWriter pw = null;
        try {
            File crashLogFile = getCrashLogFile();
            // Opened in append mode, so each crash adds an entry to the same AppCrash.log instead
            // of replacing it.
            pw = new PrintWriter(new BufferedWriter(new FileWriter(crashLogFile, true)));
            StringBuilder sb = new StringBuilder();
            sb = YLUtils.dumpPhoneInfo(sb, this);
            // Each entry holds the device info, a blank line, the timestamp, the stack trace, and
            // a blank line as separator.
            sb.append("\n\n").append(getCurrentTime()).append("\n");
            sb.append(Log.getStackTraceString(ex)).append("\n\n");
            pw.write(sb.toString());
            pw.flush();
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the user column of the first process whose name equals the package name, or null
     * when none matches.
     */
    private String getAppUser(String packageName, List<ProcessInfo> infos) {
        for (ProcessInfo info : infos) {
            if (info.name.equals(packageName)) {
                return info.user;
            }
        }
        return null;
    }

    /**
     * 结束与本应用同一用户的logcat进程
     */
    private void killLogcatProc(List<ProcessInfo> allProcess) {
        List<ProcessInfo> logcatInfos = new ArrayList<>();
        String myUser = getAppUser(getPackageName(), allProcess);
        for (ProcessInfo info : allProcess) {
            // The name is compared case-insensitively. If myUser is null, equals(null) is false,
            // so no process is killed.
            if (info.name.toLowerCase().equals("logcat") && info.user.equals(myUser)) {
                logcatInfos.add(info);
                android.os.Process.killProcess(Integer.parseInt(info.pid));
            }
        }
        YLog.i(TAG, "infos:" + logcatInfos.size() + ",myUser:" + myUser);
    }

    private List<ProcessInfo> getProcessInfoList(List<String> lines) {
        List<ProcessInfo> infos = new ArrayList<>();
        // 第一行为ps输出的表头,跳过
        for (int i = 1; i < lines.size(); i++) {
            // Splits on single spaces and drops the empty pieces, so runs of spaces act as one
            // column separator.
            String[] columns = lines.get(i).split(" ");
            List<String> fields = new ArrayList<>();
            for (String column : columns) {
                if (!"".equals(column)) {
                    fields.add(column);
                }
            }
            // Only rows with exactly nine columns are kept: user, pid and ppid are columns 1 to 3,
            // and the name is column 9.
            if (fields.size() == 9) {
                ProcessInfo info = new ProcessInfo();
                info.user = fields.get(0);
                info.pid = fields.get(1);
                info.ppid = fields.get(2);
                info.name = fields.get(8);
                infos.add(info);
            }
        }
        return infos;
    }

    private List<String> getAllProcess() {
        ArrayList<String> lines = new ArrayList<>();
        Process proc = null;
        try {
            // The "ps" output is drained on a separate StreamConsumer thread while this thread
            // waits for the process to exit.
            proc = Runtime.getRuntime().exec("ps");
            StreamConsumer consumer = new StreamConsumer(proc.getInputStream(), lines);
            consumer.start();
            YLog.i(TAG, "Process Exit Value:" + proc.waitFor());
            // The join makes sure every output line is in the list before it is returned.
            consumer.join();
            // The process has already exited, so this second waitFor returns the same exit code
            // straight away.
            if (proc.waitFor() != 0) {
                Log.e(TAG, "getAllProcess proc.waitFor() != 0");
            }
        } catch (Exception e) {
            Log.e(TAG, "getAllProcess failed", e);
        } finally {
            try {
                proc.destroy();
            } catch (Exception e) {
                Log.e(TAG, "getAllProcess failed", e);
            }
        }
        return lines;
    }

    public File createLogFile() {
        Log.i(TAG, "create file dir:" + mPath);
        File dir = new File(mPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current time plus ".log", in the form yyyy-MM-dd_HH_mm_ss.log that
        // getAllFiles' log pattern matches. Two calls within the same second get the same name.
        myFile = new File(mPath + getCurrentTime() + FILE_NAME_SUFFIX);
        try {
            myFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myFile;
    }

    public void zipLogFile(final File logFile) {
        new ZipUtil.ZipTask(new ZipUtil.ZipEvent() {
            @Override
            public void onZipOver() {
                Log.i(TAG, "zip log file success:" + logFile.getAbsolutePath());
                try {
                    // The source log is deleted only after a successful zip; on failure both stay
                    // on disk.
                    logFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZipFail() {
                Log.i(TAG, "zip log file failed :" + logFile.getAbsolutePath());
            }
        }).execute(new String[]{logFile.getAbsolutePath(), getZipFileName(logFile)});
    }

    public String getZipFileName(File file) {
        // Every ".log" in the full path is replaced, not only the suffix.
        return file.getAbsolutePath().replace(".log", ".zip");
    }

    public String getCurrentTime() {
        long time = System.currentTimeMillis();
        // Produces names such as yyyy-MM-dd_HH_mm_ss, with no characters that are illegal in file
        // names.
        return new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Counts the directory entries, or returns 0 when the directory is missing or cannot be
     * listed.
     */
    private int getPathFileLength() {
        String[] files = new File(mPath).list();
        if (files == null) {
            return 0;
        }
        return files.length;
    }

    private File getCrashLogFile() throws IOException {
        File dir = new File(mPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A single fixed file holds all crash entries, separate from the timestamped logs.
        File crashLogFile = new File(dir, APP_CRASH_LOG);
        if (!crashLogFile.exists()) {
            crashLogFile.createNewFile();
        }
        return crashLogFile;
    }

    /**
     * 获取目录下所有压缩日志,needZip为true时压缩当前日志以外的未压缩日志
     */
    public List<FileInfo> getAllFiles(boolean needZip) {
        List<FileInfo> zipFiles = new ArrayList<>();
        String[] files = new File(mPath).list();
        if (files == null) {
            // Returns null, not an empty list, when the directory cannot be listed; sortAndDelete
            // accepts null.
            return null;
        }
        YLog.i(TAG, "All File size is:" + files.length);
        Pattern zipPattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}_\\d{2}_\\d{2}_\\d{2}).zip");
        Pattern logPattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}_\\d{2}_\\d{2}_\\d{2}).log");
        for (int i = 0; i < files.length; i++) {
            FileInfo info = new FileInfo();
            String fileName = files[i];
            info.fileName = fileName;
            Matcher zipMatcher = zipPattern.matcher(fileName);
            Matcher logMatcher = logPattern.matcher(fileName);
            if (zipMatcher.matches()) {
                // Stripping "-" and "_" turns yyyy-MM-dd_HH_mm_ss into the 14-digit number
                // yyyyMMddHHmmss, which sorts in the same order as the time.
                info.time = Long.parseLong(zipMatcher.group(1).replace("-", "").replace("_", ""));
                zipFiles.add(info);
            } else if (needZip && logMatcher.matches()) {
                // Skips the file that createLogFile last created.
                if (myFile == null || !myFile.getName().equals(fileName)) {
                    zipLogFile(new File(mPath + fileName));
                }
            }
        }
        YLog.i(TAG, "Zip File size is:" + zipFiles.size());
        return zipFiles;
    }

    /**
     * 按时间排序并删除最旧的文件,使数量少于最大数量
     */
    public void sortAndDelete(List<FileInfo> files) {
        // Nothing is deleted below the cap. For example, 12 zips with a cap of 10 go on to the
        // loop.
        if (files != null && !files.isEmpty() && files.size() >= MAX_FILE_COUNT) {
            Collections.sort(files, new FileListComparator());
            // Deletes size - MAX_FILE_COUNT + 1 of the oldest files; with 12 zips that is 3,
            // leaving 9.
            for (int i = 0; i < files.size() - MAX_FILE_COUNT + 1; i++) {
                String filePath = mPath + files.get(i).fileName;
                File file = new File(filePath);
                if (file.exists()) {
                    // The list itself is not changed, so deleted entries stay in it.
                    file.delete();
                }
                YLog.i(TAG, "delete filePath:" + filePath);
            }
        }
    }

    /**
     * Orders FileInfo by ascending time, so the oldest files come first.
     */
    private class FileListComparator implements Comparator<FileInfo> {
        @Override
        public int compare(FileInfo lhs, FileInfo rhs) {
            if (lhs.time > rhs.time) {
                return 1;
            }
            if (lhs.time < rhs.time) {
                return -1;
            }
            return 0;
        }
    }

    private static class FileInfo {
        String fileName;
        long time;
    }

    /**
     * Drains a stream line by line on its own thread. Without a list, the lines are read and
     * discarded, which still keeps the producer from blocking.
     */
    class StreamConsumer extends Thread {
        InputStream is;
        List<String> list;

        StreamConsumer(InputStream is) {
            this.is = is;
        }

        StreamConsumer(InputStream is, List<String> list) {
            this.is = is;
            this.list = list;
        }

        @Override
        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                // Reads until the end of the stream, which comes once the process closes its
                // output.
                while ((line = br.readLine()) != null) {
                    if (list != null) {
                        list.add(line);
                    }
                }
            } catch (IOException e) {
                Log.i(TAG, e.getLocalizedMessage());
            } catch (Exception e) {
                Log.i(TAG, e.getLocalizedMessage());
            }
        }
    }

    class ProcessInfo {
        public String user;
        public String pid;
        public String ppid;
        public String name;

        @Override
        public String toString() {
            return "user=" + user + " pid=" + pid + " ppid=" + ppid + " name=" + name;
        }
    }
}
