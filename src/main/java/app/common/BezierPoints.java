/*
 * Holds the two control points and the vertex of one curve segment as mutable PointF objects.
 * Setters change the existing points in place, so points handed to the three-argument constructor
 * are shared with the caller and see every update.
 */
package app.common;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BezierPoints {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public BezierPoints() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    public BezierPoints(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    public final void setControlPoint1(float x, float y) {
        this.controlPoint1.set(x, y);
    }

    public final void setControlPoint2(float x, float y) {
        this.controlPoint2.set(x, y);
    }

    public final void setVertex(float x, float y) {
        this.vertex.set(x, y);
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    @NonNull
    public final String toString() {
        // Uses the default locale with two decimals, vertex first; a vertex at (1, 2.5) prints
        // "v=1.00,2.50", though some locales use a comma as the decimal mark.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", new Object[]{Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y)});
    }
}
