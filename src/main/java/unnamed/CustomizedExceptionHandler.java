package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception's stack trace to a file in the given folder under the temporary
 * directory (the app's cache directory on Android), then hands the exception on to the handler
 * that was set before.
 */
public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;
    private final File folder;

    public CustomizedExceptionHandler(String folderName) {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        folder = new File(System.getProperty("java.io.tmpdir"), folderName);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".stacktrace");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            e.printStackTrace(out);
        } catch (IOException ignored) {
            // the trace is lost, the exception still goes on
        }
        if (previous != null) previous.uncaughtException(thread, e);
    }
}
