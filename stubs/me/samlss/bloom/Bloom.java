package me.samlss.bloom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.samlss.bloom.effector.BloomEffector;
import me.samlss.bloom.listener.BloomListener;
import me.samlss.bloom.shape.distributor.ParticleShapeDistributor;

/**
 * Stand-in for Bloom (not served): "explodes" a view into particles. boom(view) draws the view
 * into a bitmap, hides the view, and lets particles coloured from that bitmap fly and fade on an
 * overlay over the activity's window for the effector's duration; then the overlay goes, the view
 * shows again and the listener's onEnd runs (also when cancel() stops it early).
 */
public class Bloom {

    private final Activity activity;
    private float particleRadius = 8f;
    private ParticleShapeDistributor shapeDistributor;
    private BloomEffector effector = new BloomEffector.Builder().build();
    private BloomListener listener;
    private ValueAnimator animator;

    private Bloom(Activity activity) {
        this.activity = activity;
    }

    public static Bloom with(Activity activity) {
        return new Bloom(activity);
    }

    public Bloom setParticleRadius(float radius) {
        this.particleRadius = radius;
        return this;
    }

    public Bloom setShapeDistributor(ParticleShapeDistributor distributor) {
        this.shapeDistributor = distributor;
        return this;
    }

    public Bloom setEffector(BloomEffector effector) {
        this.effector = effector;
        return this;
    }

    public void setBloomListener(BloomListener listener) {
        this.listener = listener;
    }

    public void boom(final View view) {
        cancel();
        if (activity == null || view == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final ParticleView overlay = new ParticleView(activity, createParticles(view));
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final int oldVisibility = view.getVisibility();
        view.setVisibility(View.INVISIBLE);

        final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(effector.duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(a -> overlay.setTime(a.getCurrentPlayTime()));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onBegin();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                decor.removeView(overlay);
                view.setVisibility(oldVisibility);
                if (animator == anim) {
                    animator = null;
                }
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    public void cancel() {
        ValueAnimator anim = animator;
        animator = null;
        if (anim != null) {
            anim.cancel();
        }
    }

    private List<Particle> createParticles(View view) {
        List<Particle> particles = new ArrayList<>();
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return particles;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Path shape = shapeDistributor != null ? shapeDistributor.getShape(particleRadius) : null;
        float anchorX = effector.hasAnchor ? effector.anchorX : w / 2f;
        float anchorY = effector.hasAnchor ? effector.anchorY : h / 2f;
        Random random = new Random();
        int step = Math.max(1, Math.round(particleRadius * 2));
        for (int y = step / 2; y < h; y += step) {
            for (int x = step / 2; x < w; x += step) {
                int color = bitmap.getPixel(x, y);
                if (Color.alpha(color) == 0) {
                    continue;
                }
                Particle p = new Particle();
                p.x0 = location[0] + x;
                p.y0 = location[1] + y;
                p.color = color;
                p.shape = shape;
                float dx = x - anchorX;
                float dy = y - anchorY;
                double len = Math.hypot(dx, dy);
                double angle = len == 0 ? random.nextDouble() * Math.PI * 2 : Math.atan2(dy, dx);
                float speed = range(random, effector.minSpeed, effector.maxSpeed);
                p.vx = (float) (Math.cos(angle) * speed);
                p.vy = (float) (Math.sin(angle) * speed);
                p.scale = range(random, effector.minScale, effector.maxScale);
                p.skew = range(random, effector.minSkew, effector.maxSkew);
                p.rotationSpeed = range(random, effector.minRotationSpeed, effector.maxRotationSpeed);
                particles.add(p);
            }
        }
        bitmap.recycle();
        return particles;
    }

    private static float range(Random random, float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private static class Particle {
        float x0, y0, vx, vy, scale, skew, rotationSpeed;
        int color;
        Path shape;
    }

    /** The overlay that draws the particles at the current time. */
    private class ParticleView extends View {
        private final List<Particle> particles;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private long time;

        ParticleView(Context context, List<Particle> particles) {
            super(context);
            this.particles = particles;
        }

        void setTime(long time) {
            this.time = time;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float t = time;
            double rad = Math.toRadians(effector.accelerationAngle);
            float ax = (float) (Math.cos(rad) * effector.acceleration);
            float ay = (float) (Math.sin(rad) * effector.acceleration);
            float alpha = 1f;
            long fadeStart = effector.duration - effector.fadeOutDuration;
            if (effector.fadeOutDuration > 0 && time > fadeStart) {
                float progress = Math.min(1f, (time - fadeStart) / (float) effector.fadeOutDuration);
                alpha = 1f - effector.fadeOutInterpolator.getInterpolation(progress);
            }
            for (Particle p : particles) {
                float x = p.x0 + p.vx * t + 0.5f * ax * t * t;
                float y = p.y0 + p.vy * t + 0.5f * ay * t * t;
                paint.setColor(p.color);
                paint.setAlpha(Math.round(Color.alpha(p.color) * alpha));
                canvas.save();
                canvas.translate(x, y);
                canvas.rotate(p.rotationSpeed * t);
                canvas.scale(p.scale, p.scale);
                canvas.skew(p.skew, 0f);
                if (p.shape != null) {
                    canvas.drawPath(p.shape, paint);
                } else {
                    canvas.drawCircle(0f, 0f, particleRadius, paint);
                }
                canvas.restore();
            }
        }
    }
}
