// Stand-in for com.tencent.liteav.audio.TXAudioEffectManager (LiteAV, needs native code): keeps the music
// ids that are playing or paused and the volumes set; it plays no sound.
package com.tencent.liteav.audio;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    /** Music id to "playing" (true) or "paused" (false). */
    private final Map<Integer, Boolean> musics = new HashMap<>();
    private final Map<Integer, String> paths = new HashMap<>();
    private final Map<Integer, Integer> playoutVolumes = new HashMap<>();
    private int allMusicVolume = 100;
    private int voiceCaptureVolume = 100;

    /**
     * This only records the id and path. LiteAV would play the file, but here nothing is read and
     * nothing is heard.
     */
    public synchronized boolean startPlayMusic(AudioMusicParam param) {
        if (param == null) return false;
        musics.put(param.id, true);
        paths.put(param.id, param.path);
        return true;
    }

    public synchronized void stopPlayMusic(int id) {
        musics.remove(id);
        paths.remove(id);
    }

    public synchronized void pausePlayMusic(int id) {
        if (musics.containsKey(id)) musics.put(id, false);
    }

    public synchronized void resumePlayMusic(int id) {
        if (musics.containsKey(id)) musics.put(id, true);
    }

    public synchronized void setMusicPlayoutVolume(int id, int volume) {
        playoutVolumes.put(id, volume);
    }

    public synchronized void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    public synchronized void setVoiceCaptureVolume(int volume) {
        voiceCaptureVolume = volume;
    }
}
