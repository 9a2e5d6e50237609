/*
 * Appends timestamped, uid-tagged lines to one file per day under the app's files/logs directory,
 * and later reports each earlier day's file to the server, deleting it once its report succeeds.
 * writeLog and uploadLog both hand their work to one shared single-thread executor. Appends
 * therefore run in the order they were submitted, and the directory scan in uploadLog only runs
 * after every append queued before it has finished. The file name comes from the time captured
 * when writeLog is called, not when the task runs, so a line queued just before midnight lands in
 * that day's file.
 */
package com.dorsavik.mnshop.service;

import android.content.Context;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.talrera.compose.util.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 本地操作日志：按天写入 files/logs/yyyy-MM-dd.log（单线程顺序写），
 * uploadLog 把以前各天的日志报给服务端（log/index）后删除。
 */
public class LogService {

    /**
     * The only thread that opens the log files, which is what keeps two lines from interleaving
     * inside one file.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    /**
     * Creates the directory on demand on every call, so callers never check that it exists; the
     * mkdirs result is ignored, and if creation fails the error shows up later as an IOException
     * from FileWriter.
     */
    private static File dir(Context context) {
        File dir = new File(context.getFilesDir(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new formatter is built on every call, so no SimpleDateFormat instance is shared between
     * the calling thread and the writer thread.
     */
    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 写一行日志；content 为对象时写其 toString()
     */
    public static void writeLog(Context context, Object content) {
        // The application context is used so the queued task does not keep an Activity alive. A
        // null context falls back to App.mContext, and if that is null too the line is dropped
        // silently.
        Context c = context != null ? context.getApplicationContext() : App.mContext;
        if (c == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Timestamp and uid are taken on the caller's thread at call time, so the line reflects
        // the moment and the account of the call even when the write runs later; a null content is
        // written as "null".
        String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date(now))
                + " [" + Account.curUid() + "] " + content + "\n";
        WRITER.execute(() -> {
            // Opens in append mode and closes after each line, so every line is written out before
            // the next task starts; an IOException is only logged, so a failed write loses just
            // that line.
            try (Writer w = new FileWriter(new File(dir(c), day(now) + ".log"), true)) {
                w.write(line);
            } catch (IOException e) {
                LogUtil.e("writeLog: " + e.getMessage());
            }
        });
    }

    public static void writeLogx(String content) {
        writeLog(App.mContext, content);
    }

    /**
     * 上报今天以前的日志文件（文件名为 fileid），成功后删除
     */
    public static void uploadLog(Context context) {
        // Unlike writeLog, there is no null fallback here, so context must be non-null.
        Context c = context.getApplicationContext();
        WRITER.execute(() -> {
            // listFiles returns null when the directory cannot be read; then nothing is reported.
            File[] files = dir(c).listFiles((d, name) -> name.endsWith(".log"));
            if (files == null) {
                return;
            }
            // Today's file is skipped because it can still receive appends; every other .log file,
            // however old, is reported by name only, one request per file.
            String today = day(System.currentTimeMillis()) + ".log";
            for (File file : files) {
                if (file.getName().equals(today)) {
                    continue;
                }
                // enqueue does not wait, so the loop finishes at once and the responses arrive
                // later on Retrofit's callback thread. A file whose report fails stays on disk and
                // is tried again on the next uploadLog call.
                App.phpRetrofit.create(DollService.class)
                        .reportLog(Account.curUid(), c.getString(R.string.app_name), "android", file.getName())
                        .enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                // Any HTTP 2xx deletes the file; the JSON body is not inspected.
                                if (response.isSuccessful()) {
                                    file.delete();
                                }
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                LogUtil.e("uploadLog: " + t.getMessage());
                            }
                        });
            }
        });
    }
}
