/*
 * Formats log lines and passes them to a write target that each subclass supplies. Objects become
 * JSON either through Gson, which skips fields marked LogIgnore, or through a Jackson mapper set
 * up for API shapes; a failure becomes a message holding the exception's type, message and stack
 * trace. Every public log method ends in log, which adds the current time and a newline before
 * write. PrefixedLogger adds a fixed string and forwards to another Logger, while FileLogger
 * appends to a file and reopens it once after a write error.
 */
package com.telritia.eventx.helper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class Logger {
    /**
     * Shared by every logger and by LoggableHash.toString, so LogIgnore fields are left out of all
     * Gson output.
     */
    private static Gson gson = new GsonBuilder()
        .addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                return fieldAttributes.getAnnotation(LogIgnore.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return aClass.getAnnotation(LogIgnore.class) != null;
            }
        })
        .create();

    private static ObjectMapper apiSerializer = new ObjectMapper();

    static {
        // Nulls are dropped from the output, unknown properties are ignored when reading, and
        // dates are written as text instead of epoch numbers.
        apiSerializer.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        apiSerializer.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        apiSerializer.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    }

    public String serializeRaw(Object o) {
        try {
            // A successful dump starts with ">> " and a failed one with "* ", which tells the two
            // apart in the log.
            return ">> " + gson.toJson(o);
        } catch (JsonIOException ex) {
            ex.printStackTrace();
            // %s calls LoggableHash.toString, so the error is embedded as a Gson JSON object.
            return String.format("* fail to serialize because of %s", convertThrowable(ex));
        }
    }

    public String serializeApi(Object o) {
        try {
            return ">> " + apiSerializer.writeValueAsString(o);
        } catch (JsonProcessingException ex) {
            ex.printStackTrace();
            return String.format("* fail to serialize because of %s", convertThrowable(ex));
        }
    }

    /**
     * The whole stack trace is printed into a string and stored next to the class name and
     * message, in that key order.
     */
    public LoggableHash convertThrowable(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        return hash()
            .put("type", e.getClass().getName())
            .put("message", e.getMessage())
            .put("stacktrace", writer.toString());
    }

    public static LoggableHash hash() {
        return new LoggableHash();
    }

    public void logr(String logName, Object o) {
        log(logName + ": " + serializeRaw(o));
    }

    public void logs(String logName, Object o) {
        log(logName + ": " + serializeApi(o));
    }

    public void logf(String fmtStr, Object... args) {
        log(String.format(fmtStr, args));
    }

    /**
     * Goes through logr, so the error hash is written as Gson JSON with the keys type, message and
     * stacktrace.
     */
    public void loge(String logName, Throwable e) {
        logr(logName, convertThrowable(e));
    }

    /**
     * The parameter holds the whole message despite its name; every other log method ends here, so
     * a subclass that overrides it, as PrefixedLogger does, redirects all output.
     */
    public void log(String logName) {
        String logHeader = dateStringNow() + ": ";
        write(logHeader + logName + "\n");
    }

    private String dateStringNow() {
        // Produces a four-digit year, two-digit month, day, hour, minute and second, then a zone
        // offset such as +0000; the English locale keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%1$tY-%1$tm-%1$tdT%1$tH:%1$tM:%1$tS%1$tz", new Date());
    }

    protected abstract void write(String logString);

    @Target(value = {ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface LogIgnore {}

    /**
     * Entries print in the order put was called, and put returns this so calls can be chained.
     */
    public static class LoggableHash extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            return gson.toJson(this);
        }

        @Override
        public LoggableHash put(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }

    /**
     * Example: with prefix "sync: ", log("start") makes the base logger write "sync: start" under
     * the base logger's own timestamp; write here is never reached through log.
     */
    public static class PrefixedLogger extends Logger {
        private String prefix;
        private Logger logger;

        public PrefixedLogger(Logger l, String prefix) {
            this.prefix = prefix;
            this.logger = l;
        }

        public Logger getBaseLogger() {
            return logger;
        }

        public String getPrefix() {
            return prefix;
        }

        @Override
        protected void write(String logString) {
            throw new UnsupportedOperationException("write delegated to parent logger");
        }

        @Override
        public void log(String logName) {
            logger.log(prefix + logName);
        }
    }

    public static class FileLogger extends Logger {
        private FileWriter logWriter;
        private File logFile;

        /**
         * The file is opened for appending, so earlier contents stay; if opening fails, logWriter
         * stays null and each write goes through the recovery path.
         */
        public FileLogger(File file) {
            logFile = file;
            open();
        }

        public void open() {
            try {
                logWriter = new FileWriter(logFile, true);
            } catch (IOException e) {
                System.out.println("failed to open log file");
                e.printStackTrace();
            }
        }

        public void close() {
            if (logWriter == null) {
                return;
            }
            try {
                logWriter.close();
            } catch (IOException e) {
                System.out.println("failed to close log file");
                e.printStackTrace();
            }
            // Null marks the logger as closed, so a second close does nothing and writes fail
            // until open runs again.
            logWriter = null;
        }

        public void clearLog() {
            // Closes before deleting so the open writer releases the file, then opens a new empty
            // one.
            close();

            if (logFile.exists()) {
                logFile.delete();
            }

            open();
        }

        public void reopen() {
            close();
            open();
        }

        public File getLogFile() {
            return logFile;
        }

        @Override
        protected void write(String logString) {
            writeToFile(logString);
        }

        /**
         * On an IO error it reopens once and writes two marker lines and then the original line;
         * if that fails too, the error is only printed and the line is lost.
         */
        private void writeToFile(String logString) {
            try {
                writeToFileUnsafe(logString);
            }
            catch (IOException e) {
                System.out.println("Logger: failure >>");
                e.printStackTrace();
                System.out.println("Logger: recovering");
                reopen();

                try {
                    writeToFileUnsafe("Logger: restarted\n");
                    writeToFileUnsafe("Logger: failure recovered: " + convertThrowable(e) + "\n");
                    writeToFileUnsafe(logString);
                    System.out.println("Logger: recovered successfully");
                }
                catch (IOException ex) {
                    System.out.println("Logger: encountered unrecoverable error >>");
                    ex.printStackTrace();
                }
            }
        }

        private void writeToFileUnsafe(String logString) throws IOException {
            // A closed or never-opened writer becomes an IOException, so writeToFile's recovery
            // handles it too.
            if (logWriter == null) {
                throw new IOException("log file is not open");
            }
            logWriter.write(logString);
            // Flushing each line sends it to the file even if close is never called.
            logWriter.flush();
        }

    }
}
