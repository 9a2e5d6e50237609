// Stand-in for tv.danmaku.ijk.media.player.IMediaPlayer (ijkplayer, not served): only the info-listener
// interface and the rendering-start code the PK room reads; nothing in the app builds an ijk player.
package tv.danmaku.ijk.media.player;

/**
 * Unlike ijkplayer's interface, this stub declares no playback or listener-setting methods, only
 * this constant and OnInfoListener.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
