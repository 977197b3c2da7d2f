/*
 * Models one log record. The nested builder `a` creates an entry with a tag and level, optionally
 * sets a sub tag and an extra stack depth, and then calls `a()`. That call records the time,
 * thread, process id and the caller's file and line, and allocates the message buffer. Until then
 * the buffer `k` is null, so `b()` reports the entry as empty and `a(f)` drops it. `d()` renders
 * only the header, `e()` only the body, and `toString()` renders both.
 */
package com.huawei.hms.support.log;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

/**
 * The lint suppression covers building a SimpleDateFormat without an explicit Locale, so the
 * header time follows the device's default locale.
 */
@SuppressLint({"SimpleDateFormat"})
public class e {

    // process id
    int h;

    // file name of the calling frame
    String g;

    // line number of the calling frame
    int i;

    // optional sub tag
    String a_3 = null;

    // log tag
    String b = "HMS";

    // Printed in the header, and compared with LogLevel.OUT to decide whether the body gets the
    // caller location; the no-argument constructor leaves it null.
    LogLevel c = null;

    // creation time in milliseconds
    long d = 0;

    // thread id
    long e = 0;

    // thread name
    String f = null;

    // extra stack frames to skip when looking up the caller
    int j = 0;

    // message content; null until the entry is initialised
    StringBuilder k = null;

    // Formats the creation time `d` to the millisecond; only the header renderer uses it.
    private SimpleDateFormat l = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    protected e() {
    }

    // A null tag keeps the default "HMS"; the level is stored as given.
    protected e(String tag2, LogLevel level2) {
        if (tag2 != null) {
            this.b = tag2;
        }
        this.c = level2;
    }

    // Passes the header pieces to the builder in this order: formatted time, [pid], [subTag] only
    // when one is set, [tag], [level]. Example: pid 1234, sub tag "S", tag "HMS" gives
    // "<time>[1234][S][HMS][<level>]".
    private com.huawei.hms.support.log.a.a a(com.huawei.hms.support.log.a.a builder) {
        builder.a(this.l.format(Long.valueOf(this.d))).a(Character.valueOf('[')).a(Integer.valueOf(this.h)).a(Character.valueOf(']'));
        if (this.a_3 != null) {
            builder.a(Character.valueOf('[')).a(this.a_3).a(Character.valueOf(']'));
        }
        builder.a(Character.valueOf('[')).a(this.b).a(Character.valueOf(']'));
        builder.a(Character.valueOf('[')).a(this.c).a(Character.valueOf(']'));
        return builder;
    }

    // A null throwable gives an empty string, so callers can append the result without checking.
    public static String a(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    // True for a missing entry or one never initialised by a(), meaning there is nothing to emit.
    public static boolean a(e entry) {
        return entry == null || entry.b();
    }

    // Renders "[threadName{threadId}] message" and, for levels below OUT, " (File.java:42)". It
    // reads `k`, so a() must have run first.
    private com.huawei.hms.support.log.a.a b(com.huawei.hms.support.log.a.a builder) {
        builder.a("[").a(this.f).a(Character.valueOf('{')).a(Long.valueOf(this.e)).a(Character.valueOf('}'));
        builder.a("]").a(Character.valueOf(' ')).a(this.k.toString());
        if (this.c.value() < LogLevel.OUT.value()) {
            builder.a(Character.valueOf(' ')).a(Character.valueOf('('));
            builder.a(this.g).a(Character.valueOf(':')).a(Integer.valueOf(this.i));
            builder.a(Character.valueOf(')'));
        }
        return builder;
    }

    // StringBuilder.append renders a null content as "null".
    private <T> e b(T content2) {
        this.k.append(content2);
        return this;
    }

    // Captures context at call time, so it must run on the logged thread. If the stack is shorter
    // than j+7 frames, the exception is caught, `g` stays null and `i` stays 0, and the entry is
    // still usable. The buffer is allocated last, so b() turns false only here.
    protected e a() {
        this.d = System.currentTimeMillis();
        this.e = Thread.currentThread().getId();
        this.f = Thread.currentThread().getName();
        this.h = android.os.Process.myPid();
        try {
            // skip the logging frames to reach the caller
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[this.j + 7];
            this.g = stackTraceElement.getFileName();
            this.i = stackTraceElement.getLineNumber();
        } catch (Exception e) {
            Log.e("HMS", "create log error");
        }
        this.k = new StringBuilder(32);
        return this;
    }

    public <T> e a(T content2) {
        b(content2);
        return this;
    }

    // Uninitialised entries never reach the sink.
    public void a(f sink) {
        if (this.k != null) {
            sink.a(this);
        }
    }

    // Appends a newline and then the stack trace text; a null error adds only the newline.
    public e b(Throwable error) {
        b(Character.valueOf('\n')).b(a(error));
        return this;
    }

    public boolean b() {
        return this.k == null;
    }

    public e c() {
        return a(Character.valueOf('\n'));
    }

    public String d() {
        com.huawei.hms.support.log.a.a builder = com.huawei.hms.support.log.a.a.a();
        a(builder);
        return builder.c();
    }

    public String e() {
        com.huawei.hms.support.log.a.a builder = com.huawei.hms.support.log.a.a.a();
        b(builder);
        return builder.c();
    }

    @Override
    public String toString() {
        com.huawei.hms.support.log.a.a builder = com.huawei.hms.support.log.a.a.a();
        a(builder);
        b(builder);
        return builder.c();
    }

    public static class a {
        e a;

        public a(String tag, LogLevel level) {
            this.a = new e(tag, level);
        }

        /**
         * Adds to the base frame index 7. For example, depth 1 reads frame 8, which is one call
         * further out, for callers that log through an extra wrapper method.
         */
        public a a(int depth) {
            this.a.j = depth;
            return this;
        }

        public a a(String subTag) {
            this.a.a_3 = subTag;
            return this;
        }

        /**
         * Must come last: it stamps time, thread and caller on the built entry and returns that
         * same entry.
         */
        public e a() {
            return this.a.a();
        }
    }
}
