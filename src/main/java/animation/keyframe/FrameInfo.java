/*
 * Mutable holder for one segment's start value, end value and progress.
 */
package animation.keyframe;

public final class FrameInfo<T> {
  public T startValue;
  public T endValue;
  public float progress;
}
