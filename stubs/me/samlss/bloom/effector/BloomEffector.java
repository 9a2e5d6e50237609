package me.samlss.bloom.effector;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for Bloom (not served): how the particles move. Speeds are px per ms, away from the
 * anchor (a point relative to the exploded view's top-left); the acceleration (px/ms²) pulls
 * towards the given angle in degrees (90 = down); rotation speed is degrees per ms; the last
 * fadeOutDuration ms fade the particles out.
 */
public class BloomEffector {
    public final long duration;
    public final float minScale, maxScale;
    public final float minSkew, maxSkew;
    public final float minRotationSpeed, maxRotationSpeed;
    public final float minSpeed, maxSpeed;
    public final float acceleration;
    public final int accelerationAngle;
    public final int anchorX, anchorY;
    public final boolean hasAnchor;
    public final long fadeOutDuration;
    public final Interpolator fadeOutInterpolator;

    private BloomEffector(Builder b) {
        duration = b.duration;
        minScale = b.minScale;
        maxScale = b.maxScale;
        minSkew = b.minSkew;
        maxSkew = b.maxSkew;
        minRotationSpeed = b.minRotationSpeed;
        maxRotationSpeed = b.maxRotationSpeed;
        minSpeed = b.minSpeed;
        maxSpeed = b.maxSpeed;
        acceleration = b.acceleration;
        accelerationAngle = b.accelerationAngle;
        anchorX = b.anchorX;
        anchorY = b.anchorY;
        hasAnchor = b.hasAnchor;
        fadeOutDuration = b.fadeOutDuration;
        fadeOutInterpolator = b.fadeOutInterpolator;
    }

    public static class Builder {
        private long duration = 800;
        private float minScale = 1f, maxScale = 1f;
        private float minSkew, maxSkew;
        private float minRotationSpeed, maxRotationSpeed;
        private float minSpeed = 0.1f, maxSpeed = 0.5f;
        private float acceleration;
        private int accelerationAngle = 90;
        private int anchorX, anchorY;
        private boolean hasAnchor;
        private long fadeOutDuration;
        private Interpolator fadeOutInterpolator = new LinearInterpolator();

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setScaleRange(float min, float max) {
            minScale = min;
            maxScale = max;
            return this;
        }

        public Builder setSkewRange(float min, float max) {
            minSkew = min;
            maxSkew = max;
            return this;
        }

        public Builder setRotationSpeedRange(float min, float max) {
            minRotationSpeed = min;
            maxRotationSpeed = max;
            return this;
        }

        public Builder setSpeedRange(float min, float max) {
            minSpeed = min;
            maxSpeed = max;
            return this;
        }

        public Builder setAcceleration(float acceleration, int angle) {
            this.acceleration = acceleration;
            this.accelerationAngle = angle;
            return this;
        }

        public Builder setAnchor(int x, int y) {
            anchorX = x;
            anchorY = y;
            hasAnchor = true;
            return this;
        }

        public Builder setFadeOut(long duration, Interpolator interpolator) {
            fadeOutDuration = duration;
            if (interpolator != null) {
                fadeOutInterpolator = interpolator;
            }
            return this;
        }

        public BloomEffector build() {
            return new BloomEffector(this);
        }
    }
}
