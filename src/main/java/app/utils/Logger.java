/*
 * Formats log lines prefixed with the caller's method, file and line, which are kept in static
 * fields that captureCaller fills and formatLogMessage reads. isLoggable returns false, so
 * logError returns before either of them runs.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.util.Log;

public class Logger {
    public static int lineNumber;
    public static String methodName;
    public static String fileName;

    public static boolean isLoggable() {
        return false;
    }

    @SuppressLint("DefaultLocale")
    public static String formatLogMessage(String msg) {
        // Example: methodName onCreate, fileName Main.java, lineNumber 42 and msg " ready" give
        // "onCreate(Main.java:42) ready".
        return String.format("%s(%s:%d)%s", methodName, fileName, lineNumber, msg);
    }

    public static void logError(String msg) {
        if (!isLoggable()) return;
        captureCaller(new Throwable());
        Log.e(fileName, formatLogMessage(msg));
    }

    // Records file, method and line of the caller of the method that created the throwable.
    public static void captureCaller(Throwable th) {
        fileName = th.getStackTrace()[1].getFileName();
        methodName = th.getStackTrace()[1].getMethodName();
        lineNumber = th.getStackTrace()[1].getLineNumber();
    }
}
