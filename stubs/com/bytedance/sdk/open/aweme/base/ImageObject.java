/*
 * A bare field holder, no validation.
 */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/**
 * Stand-in for the Douyin open SDK (not served): images to share, as file uris.
 */
public class ImageObject {
    public ArrayList<String> mImagePaths;
}
