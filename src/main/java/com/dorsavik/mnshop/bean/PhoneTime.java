/*
 * Tracks a phone countdown: the remaining time in milliseconds starts at 60000, the end time is
 * set by callers, and a PhoneType names the request kind.
 */
package com.dorsavik.mnshop.bean;

public class PhoneTime {
    public static enum PhoneType {
        LOGIN("login"),
        BIND("bindphone"),
        CHANG("changePhone"),
        ORDERBIND("bindOrderPhone"),

        ;

        private String typeName;

        private PhoneType(String name) {
            this.typeName = name;
        }

        @Override
        public String toString() {
            // Returns the string given to the constant rather than the enum name; for example,
            // BIND gives bindphone.
            return typeName;
        }
    }

    /**
     * 60 * 1000 ms is 60 seconds. resetTime restores this same value, so the two must change
     * together.
     */
    private long time = 60 * 1000;
    private long endTime;
    private PhoneType type = PhoneType.LOGIN;

    public long getEndTime() {
        return endTime;
    }

    public long getTime() {
        return time;
    }

    public void resetTime() {
        time = 60 * 1000;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(PhoneType type) {
        this.type = type;
    }

    public PhoneType getType() {
        return type;
    }
}
