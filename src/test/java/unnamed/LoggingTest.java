/*
 * Logging tests split by Enclosed into a plain JVM class and a Robolectric class. On a plain JVM,
 * the warn helper writes a formatted line to stderr, and the memory logger queues level-2 events.
 * On Android, the same warning goes to the KavaRef log tag, or to the module's stdout format when
 * a sink is installed. Logger.write routes a record to exactly one target, and profile install
 * results are logged and set on the receiver.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.util.Log;
import androidx.profileinstaller.ProfileInstallReceiver;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(Enclosed.class)
public class LoggingTest {
    public static class OnJvm {
        @Test
        public void warnOnAJvmUsesTheBackend() {
            PrintStream err = System.err;
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // stderr is redirected to capture the warning and put back before the checks.
            System.setErr(new PrintStream(text, true));
            WarnLogger.warn("slow", null);
            System.setErr(err);
            assertEquals("[" + Thread.currentThread().getName() + "] WARN KavaRef - slow", text.toString().trim());
            MemoryLogger memory = new MemoryLogger();
            // The fields are set by hand; logWarn queues an event with level 2 that points back to
            // this logger.
            memory.entries = new ArrayDeque();
            memory.tag = new NamedLogger();
            memory.logWarn("b", null);
            LogEvent event = (LogEvent) memory.entries.poll();
            assertEquals(2, event.level);
            assertSame(memory.tag, event.logger);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {
        @Test
        public void warnAndTheModuleLoggersTargets() {
            Throwable cause = new IllegalStateException();
            // On Android the warning goes through Log under tag KavaRef and keeps its throwable.
            WarnLogger.warn("slow", cause);
            assertSame(cause, ShadowLog.getLogsForTag("KavaRef").get(0).throwable);
            PrintStream out = System.out;
            ByteArrayOutputStream xposed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(xposed, true));
            // The old sink is saved and put back after one warning. kept marks how many entries
            // existed before, so later checks count only the new ones.
            LogSink sink = WarnLogger.logSink;
            WarnLogger.logSink = new LogSink(0);
            Logger.prepare();
            int kept = Logger.entries.size();
            WarnLogger.warn("via module", null);
            WarnLogger.logSink = sink;
            // LOGD writes to Log only, with "I" becoming INFO. XPOSED_ENVIRONMENT writes only to
            // stdout, as "[tag][priority] ..." lines.
            Logger.write(LogTarget.LOGD, new LogRecord("t1", "I", "logd only", null, 51), false);
            Logger.write(LogTarget.XPOSED_ENVIRONMENT, new LogRecord("t2", "E", "xposed only", null, 51), true);
            System.setOut(out);
            assertEquals(Log.INFO, ShadowLog.getLogsForTag("t1").get(0).type);
            assertEquals(List.of(), ShadowLog.getLogsForTag("t2"));
            assertTrue(xposed.toString().matches("\\[KavaRef]\\[W].* via module\n\\[t2]\\[E].* xposed only\n"));
            // Two entries were added after kept, and the first is the warning with priority W.
            assertEquals("W", ((LogRecord) Logger.entries.get(kept)).priority);
            assertEquals(2, Logger.entries.size() - kept);
        }

        @Test
        public void installResultsAreLoggedAndSetOnTheReceiver() {
            ProfileInstallReceiver receiver = new ProfileInstallReceiver();
            // Gives the receiver a pending ordered-broadcast result so its result code can be set
            // and read back.
            receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
            TaggedHolder callback = new TaggedHolder(13, receiver);
            IOException failure = new IOException();
            // Code 1 is logged as install success, and code 7 is logged with its throwable. The
            // later call's code is the one left on the receiver.
            callback.onResult(1, null);
            callback.onResult(7, failure);
            assertEquals(7, receiver.getResultCode());
            callback.onDiagnostic();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
            assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
            assertSame(failure, logs.get(1).throwable);
            assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
        }
    }
}
