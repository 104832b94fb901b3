/*
 * Answers keyframe queries with one stored value. getValue writes the start value, end value and
 * interpolated progress into a single reused FrameInfo, then passes it to getValueInternal.
 * Subclasses can override that method; here it just returns cachedValue.
 */
package animation.keyframe;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class BaseKeyframeAnimation<T> {
    @Nullable
    public T cachedValue = null;

    public BaseKeyframeAnimation() {
    }

    public BaseKeyframeAnimation(@Nullable T cachedValue) {
        this.cachedValue = cachedValue;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public final T getValue(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        // The same FrameInfo object is handed out on every call, so a caller that keeps it will
        // see its fields overwritten by the next call.
        final FrameInfo<T> frameInfo = this.frameInfo;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.progress = interpolatedKeyframeProgress;

        return getValueInternal(frameInfo);
    }

    @Nullable
    public T getValueInternal(FrameInfo<T> frameInfo) {
        return cachedValue;
    }

    public final FrameInfo<T> frameInfo = new FrameInfo<>();
}
