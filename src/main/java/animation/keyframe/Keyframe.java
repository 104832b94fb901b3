/*
 * Describes one keyframe: a start and an end value, the frame where it starts, an optional end
 * frame, and the interpolators that shape the change. getStartProgress and getEndProgress turn
 * those frames into fractions of the composition's frame range. Each fraction is computed once and
 * cached in a field that uses Float.MIN_VALUE as its not-yet-computed marker. A keyframe built
 * from a single value has no composition, so it spans progress 0 to 1 and counts as static.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import animation.MenuDismissListener;

public class Keyframe<T> {
  @Nullable public final MenuDismissListener composition;
  /** The time correlated to {@link #startValue} in the animation. */
  public final float startFrame;
  @Nullable public final T startValue;
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;
  @Nullable public Float endFrame;

  /**
   * Float.MIN_VALUE means "not computed yet"; a real result equal to it would simply be recomputed
   * on the next call.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  public float startValueFloat = -3.9876458E06F;
  public float endValueFloat = -3.9876458E06F;
  public int startValueInt = 784923401;
  public int endValueInt = 784923401;
  public PointF startValuePoint = null;
  public PointF endValuePoint = null;

  public Keyframe(
      final MenuDismissListener composition,
      @Nullable final T startValue,
      @Nullable final T endValue,
      @Nullable final Interpolator interpolator,
      final float startFrame,
      @Nullable final Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(
      final MenuDismissListener composition,
      @Nullable final T startValue,
      @Nullable final T endValue,
      @Nullable final Interpolator interpolator,
      @Nullable final Interpolator xInterpolator,
      @Nullable final Interpolator yInterpolator,
      final float startFrame,
      @Nullable final Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * The values arrive untyped and are cast to T without a check, so a wrong type only fails later,
   * where the value is used as T. endFrame is left null, so getEndProgress reports 1.
   */
  public Keyframe(final MenuDismissListener composition, @Nullable Object startValue,
                  @Nullable Object endValue, @Nullable Interpolator xInterpolator,
                  @Nullable Interpolator yInterpolator, float startFrame) {
    this.composition = composition;
    this.startValue = (T) startValue;
    this.endValue = (T) endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  /**
   * Builds a constant keyframe with equal start and end values, no interpolators and no
   * composition, so isStaticValue is true and progress runs from 0 to 1.
   */
  public Keyframe(final T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /** @return Whether the value of this keyframe is a constant or animated. */
  public final boolean isStaticValue() {
    // A keyframe that has only x and y interpolators still counts as animated; it is static only
    // when all three are null.
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public final float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Example: composition frames 0 to 60 and startFrame 30 give (30 - 0) / 60 = 0.5. If the
      // composition's start and end frames are equal, float division gives infinity or NaN instead
      // of throwing.
      startProgress = (startFrame - composition.startFrame)
          / (composition.endFrame - composition.startFrame);
    }
    return startProgress;
  }

  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      // With no end frame, the keyframe runs to the end of the composition.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        float durationFrames = endFrame - startFrame;
        // Example: composition 0 to 60, startFrame 30, endFrame 45 gives 0.5 + 15 / 60 = 0.75.
        float durationProgress = durationFrames / (composition.endFrame - composition.startFrame);
        endProgress = startProgress + durationProgress;
      }
    }
    return endProgress;
  }

  @Override
  public final String toString() {
    // The x and y interpolators and the cached progress values are not included in this text.
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame +", " +
            "endFrame=" + endFrame + ", interpolator=" + interpolator +'}';
  }

}
