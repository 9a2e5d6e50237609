// Stand-in for com.tencent.trtc.TRTCCloudDef (LiteAV TRTC, needs native code): the constants and the
// plain parameter/report classes the app fills or reads.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
        public String streamId;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCTranscodingConfig {
        public int mode;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
    }
}
