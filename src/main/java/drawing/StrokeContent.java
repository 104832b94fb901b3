/*
 * Draws a shape's stroke through BaseStroke, setting the paint colour and an optional colour
 * filter first. The constructor passes values from the stroke model to the base, hands the colour
 * animation to the layer and attaches this object to it. addValueCallback forwards every callback
 * to the base. For LottieProperty.b it then routes the callback to the colour animation; for
 * LottieProperty.K it replaces colorFilterAnimation, which draw reads on each call.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import glyphs.IntUtils;
import keyframe.BaseKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;
import keyframe.ValueCallbackKeyframeAnimation;
import layers.BaseLayer;
import lottie.LottieDrawable;
import lottie.LottieProperty;
import model.ShapeStroke;
import value.LottieValueCallback;

public final class StrokeContent extends BaseStroke {
  public final String name;
  public final BaseLayer builder;
  public final boolean hidden;

  public final ColorKeyframeAnimation colorAnimation;
  @Nullable public ValueCallbackKeyframeAnimation colorFilterAnimation;

  public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
    // The stroke's cap value passes through IntUtils.decrement before toPaintCap maps it.
    super(lottieDrawable, layer, toPaintCap(IntUtils.decrement(stroke.g)),
        androidx.appcompat.widget.b_2.a(stroke.h), stroke.i, stroke.e,
        stroke.f, stroke.c, stroke.b);
    builder = layer;
    name = stroke.a;
    hidden = stroke.j;
    BaseKeyframeAnimation<Integer, Integer> colorAnim= stroke.d.k();
    colorAnimation = (ColorKeyframeAnimation) colorAnim;
    colorAnim.a(this);
    layer.f(colorAnim);
  }

  // Cap type 0 is BUTT, 1 is ROUND, anything else SQUARE.
  private static Paint.Cap toPaintCap(int capType) {
    return capType != 0 ? capType != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden stroke also skips the base draw, so nothing is painted.
    if (hidden) {
      return;
    }

    // The colour is recomputed on each draw from the colour animation rather than cached.
    paint.setColor(colorAnimation.l(colorAnimation.b(),colorAnimation.d()));
    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.f());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override public String getName() {
    return name;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);

    if (property == LottieProperty.b) {
      colorAnimation.k((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.K) {
      // Runs only when a filter animation already exists, so the first filter set skips this step.
      if (colorFilterAnimation != null) {
        builder.r(colorFilterAnimation);
      }

      if (callback == null) {
        // A null callback drops the filter animation; draw then stops calling setColorFilter.
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
            new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback,null);
        // The new animation gets the same two calls the constructor makes for the colour
        // animation: this stroke is attached to it, then it is handed to the layer.
        colorFilterAnimation.a(this);
        builder.f(colorFilterAnimation);
      }
    }
  }
}
