package me.samlss.bloom.shape.distributor;

import android.graphics.Path;

/**
 * Stand-in for Bloom (not served): gives the outline each particle is drawn with.
 */
public abstract class ParticleShapeDistributor {
    /** The particle's outline, centred on (0, 0). */
    public abstract Path getShape(float radius);
}
