/*
 * Rate-limits actions by keeping the SystemClock.elapsedRealtime of the last accepted spot and
 * comparing the time since then with a fixed limit in milliseconds.
 */
package com.dorsavik.mnshop.util;

import android.os.SystemClock;

//限时器，记录上次的时间点，判断是否已超过间隔
public class LimitTimer {
    private final long limit;
    private long lastSpot;

    public LimitTimer(long limit){
        if (limit<0){
            RuntimeException runtimeException = new RuntimeException("fxk");
            throw runtimeException;
        }
        this.limit = limit;
        this.lastSpot = 0;
    }

    public void clearSpot() {
        lastSpot = 0;
    }

    /**
     * Check-and-set: with limit 500 and last spot 1000, a call at 1400 returns false and keeps the
     * spot, while a call at 1600 returns true and moves the spot to 1600.
     */
    public boolean limitSpot() {
        long l = SystemClock.elapsedRealtime();
        long duration = l - this.lastSpot;
        boolean reached = duration>limit;
        if (reached){
            setSpot();
        }
        return reached;
    }
    public boolean reachedSpot() {
        long l = SystemClock.elapsedRealtime();
        long duration = l - this.lastSpot;
        boolean reached = duration>limit;

        return reached;
    }

    public void setSpot() {
        this.lastSpot = SystemClock.elapsedRealtime();
    }
}
