/*
 * Bare fields, no checks.
 */
package com.bytedance.sdk.open.aweme.base;

/**
 * Stand-in for the Douyin open SDK (not served): a Douyin mini app card to share.
 */
public class MicroAppObject {
    public String appId;
    public String path;
    public String imageId;
}
