/*
 * Bare path list holder, unchecked.
 */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/**
 * Stand-in for the Douyin open SDK (not served): videos to share, as file uris.
 */
public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
