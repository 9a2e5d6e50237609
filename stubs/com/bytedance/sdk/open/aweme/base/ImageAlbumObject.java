/*
 * Stores the given path list and flag unchecked.
 */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/**
 * Stand-in for the Douyin open SDK (not served): an image album to share.
 */
public class ImageAlbumObject {
    public ArrayList<String> mImagePaths;
    public boolean mIsImageAlbum;

    public ImageAlbumObject(ArrayList<String> imagePaths, boolean isImageAlbum) {
        this.mImagePaths = imagePaths;
        this.mIsImageAlbum = isImageAlbum;
    }
}
