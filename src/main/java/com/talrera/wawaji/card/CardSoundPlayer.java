/*
 * Plays short asset sound effects through one lazily created SoundPool and loads each file only
 * once. The first play of a name starts an asynchronous load and marks its id pending.
 * onLoadComplete is the pool's load listener: it records successful loads and plays any id that
 * was pending. Later plays start at once if the sound is loaded, or mark it pending again. Both
 * the synchronized instance methods and the static callback lock INSTANCE, which guards the three
 * collections. release tears everything down, and the next play rebuilds the pool.
 */
package com.talrera.wawaji.card;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.zalnelin.quzhua.App;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 卡牌音效播放器。
 *
 * <p>将 assets 中的音频按文件名加载到 {@link SoundPool} 并复用。
 */
public final class CardSoundPlayer {
    private CardSoundPlayer() {}

    @NotNull
    public static final CardSoundPlayer INSTANCE = new CardSoundPlayer();
    /**
     * Maps an asset name to the id from SoundPool.load. The entry exists once loading starts, even
     * before it finishes or if it fails.
     */
    @NotNull
    public static final Map<String, Integer> soundIds = new LinkedHashMap<>();
    @NotNull
    public static final Set<Integer> loadedIds = new LinkedHashSet<>();
    /**
     * Holds ids whose playback was requested before their load completed.
     */
    @NotNull
    public static final Set<Integer> pendingIds = new LinkedHashSet<>();

    @Nullable public static SoundPool soundPool;

    // 加载完成后，若该音效在等待播放则立即播放
    public static void onLoadComplete(@NotNull SoundPool pool, int soundId, int status) {
        synchronized (INSTANCE) {
            if (status == 0) {
                loadedIds.add(soundId);
            }
            // A failed load (non-zero status) is only dropped from pending. Later plays of that
            // name mark it pending again, with no new load and no sound.
            if (status == 0 && pendingIds.remove(soundId)) {
                pool.play(soundId, 1f, 1f, 1, 0, 1f);
            } else {
                pendingIds.remove(soundId);
            }
        }
    }

    @NotNull
    public final SoundPool createSoundPool() {
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        SoundPool pool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(attrs)
                .build();
        pool.setOnLoadCompleteListener(CardSoundPlayer::onLoadComplete);
        return pool;
    }

    /**
     * @param context  用于读取 assets；为空时使用应用 Context
     * @param assetFileName assets 下的音频文件名
     */
    public final synchronized void play(@Nullable Context context, @NotNull String assetFileName) {
        // The context is used only to open assets on a first load, and the app context is the
        // fallback.
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) {
            ctx = App.Companion.getContext();
        }
        SoundPool pool = soundPool;
        if (pool == null) {
            pool = createSoundPool();
            soundPool = pool;
        }
        try {
            Integer soundId = soundIds.get(assetFileName);
            if (soundId != null) {
                if (loadedIds.contains(soundId)) {
                    pool.play(soundId, 1f, 1f, 1, 0, 1f);
                } else {
                    pendingIds.add(soundId);
                }
                return;
            }

            // openFd needs the asset stored uncompressed. Any failure is swallowed and the name
            // stays unmapped, so the next call tries again.
            AssetFileDescriptor afd = ctx.getAssets().openFd(assetFileName);
            int loadedSoundId = pool.load(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength(),
                    1
            );
            afd.close();

            soundIds.put(assetFileName, loadedSoundId);
            // The first request counts as a play, so the sound starts as soon as its load
            // completes.
            pendingIds.add(loadedSoundId);
        } catch (Throwable ignore) {
        }
    }

    public final synchronized void release() {
        SoundPool pool = soundPool;
        if (pool != null) {
            pool.release();
        }
        soundPool = null;
        // The released pool's ids mean nothing to a new pool, so all three collections are cleared
        // together.
        soundIds.clear();
        loadedIds.clear();
        pendingIds.clear();
    }
}
