package com.galdalix.laxmidiamond.Global;

import android.text.TextUtils;
import android.util.Log;

/**
 * This class is responsible for displaying log entries with level DEBUG, INFO, ERROR, etc.
 * Long messages are split at line breaks and into chunks of at most MAX_LOG_LENGTH characters.
 */
public class Debug {

    public static final boolean DEBUG = true;

    public static final boolean USE_PUBNUB = false;

    /**
     * Prints a message at level ERROR.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class or
     *            activity where the log call occurs.
     * @param txt The message you would like logged.
     */
    public static void e(String tag, String txt) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(txt, new LogCB() {
            @Override
            public void log(String txt) {
                Log.e(finalTag, txt);
            }
        });

    }

    /**
     * Prints a message at level INFO.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class or
     *            activity where the log call occurs.
     * @param txt The message you would like logged.
     */
    public static void i(String tag, String txt) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(txt, new LogCB() {
            @Override
            public void log(String txt) {
                Log.i(finalTag, txt);
            }
        });

    }

    /**
     * Prints a message at level WARNING.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class or
     *            activity where the log call occurs.
     * @param txt The message you would like logged.
     */
    public static void w(String tag, String txt) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(txt, new LogCB() {
            @Override
            public void log(String txt) {
                Log.w(finalTag, txt);
            }
        });

    }

    /**
     * Prints a message at level DEBUG.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class or
     *            activity where the log call occurs.
     * @param txt The message you would like logged.
     */
    public static void d(String tag, String txt) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(txt, new LogCB() {
            @Override
            public void log(String txt) {
                Log.d(finalTag, txt);
            }
        });
    }

    /**
     * Prints a message at level VERBOSE.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class or
     *            activity where the log call occurs.
     * @param txt The message you would like logged.
     */
    public static void v(String tag, String txt) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(txt, new LogCB() {
            @Override
            public void log(String txt) {
                Log.v(finalTag, txt);
            }
        });
    }

    /* -----------------------------------------------------------------
	 * Private
	 * -----------------------------------------------------------------*/
    private static final int MAX_LOG_LENGTH = 4000;

    private interface LogCB {
        void log(String txt);
    }

    private static void log(String txt, LogCB cb) {
        if (txt == null) {
            cb.log("null");
            return;
        }
        int sz = txt.length();
        int start = 0;
        while (start < sz) {
            int end = txt.indexOf('\n', start);
            if (end == -1) {
                end = sz;
            }
            while (true) {
                int endTxt = Math.min(end, start + MAX_LOG_LENGTH);
                cb.log(txt.substring(start, endTxt));
                if (endTxt >= end) {
                    start = endTxt + 1;
                    break;
                }
                start = endTxt;
            }
        }
    }

    private static void log(String txt, Throwable tr, LogCB cb) {
        if (tr == null) {
            log(txt, cb);
        } else {
            if (txt != null) {
                log(txt + "\n" + Log.getStackTraceString(tr), cb);
            } else {
                log(Log.getStackTraceString(tr), cb);
            }
        }
    }
}
