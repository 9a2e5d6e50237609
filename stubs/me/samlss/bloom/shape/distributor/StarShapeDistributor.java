package me.samlss.bloom.shape.distributor;

import android.graphics.Path;

/**
 * Stand-in for Bloom (not served): five-pointed star particles.
 */
public class StarShapeDistributor extends ParticleShapeDistributor {
    @Override
    public Path getShape(float radius) {
        Path path = new Path();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (Math.cos(angle) * r);
            float y = (float) (Math.sin(angle) * r);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
