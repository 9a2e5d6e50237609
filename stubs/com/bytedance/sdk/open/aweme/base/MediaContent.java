/*
 * Holds any object; its type is never checked.
 */
package com.bytedance.sdk.open.aweme.base;

/**
 * Stand-in for the Douyin open SDK (not served): holds what is shared (an ImageObject,
 * VideoObject, ImageAlbumObject or MicroAppObject).
 */
public class MediaContent {
    public Object mMediaObject;
}
