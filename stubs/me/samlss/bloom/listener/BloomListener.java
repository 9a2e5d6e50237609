package me.samlss.bloom.listener;

/**
 * Stand-in for Bloom (not served): told when the explosion effect starts and when it is over.
 */
public interface BloomListener {
    void onBegin();

    void onEnd();
}
