/*
 * Prints a fixed dashed separator line under the given tag by calling printLog on the supplied log
 * strategy.
 */
package http.helper;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestLogStrategy;

public final class LogHelper {
    public static void logSeparator(IRequestLogStrategy iRequestLogStrategy, @NonNull String tag) {
        iRequestLogStrategy.printLog(tag, "----------------------------------------");
    }
}
