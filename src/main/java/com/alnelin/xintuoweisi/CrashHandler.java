/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it writes a
 * timestamped report under the app's files directory, then passes the exception on to the handler
 * that was installed before it. init must run with a Context before any crash, since saveCrashInfo
 * reads mContext. getInStance returns one lazily created shared instance.
 */
package com.alnelin.xintuoweisi;

import android.content.Context;
import android.os.Build;

import com.socks.library.KLog;
import com.alnelin.util.PackageHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃日志处理器：未捕获的异常写入files/crash/下的日志文件，再交给系统默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    public static synchronized CrashHandler getInStance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
        // 重复初始化时不把自身当作默认处理器，避免循环调用
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written before delegating, since the previous handler may end the process.
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        File dir = new File(mContext.getFilesDir(), "crash");
        // The result of mkdirs is ignored; if the directory can't be made, the FileWriter throws
        // and the catch below logs it.
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println("time: " + time);
            writer.println("version: " + PackageHelper.getPackageInfo(mContext).versionName
                    + " (" + PackageHelper.getVersionCode(mContext) + ")");
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException | RuntimeException e) {
            KLog.e(e);
        }
    }
}
