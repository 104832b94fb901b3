/*
 * Supplies a cached Path for a shape fill, rebuilt from the shape animation's current path and
 * from the type-1 trims that come before it. The constructor gives the animation to the layer and
 * passes this object to the animation as its AnimationListener; setContents adds this object as a
 * listener on each type-1 trim. Every onValueChanged clears pathValid and invalidates the
 * drawable, so the next getPath rebuilds the path instead of returning the cached one.
 */
package drawing;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;
import layers.BaseLayer;
import lottie.LottieDrawable;
import model.ShapeFill;

public final class PathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {

  public final LottieDrawable lottieDrawable;
  public final ShapeKeyframeAnimation animation;

  /**
   * Stays false until getPath finishes a rebuild, and is reset to false by any animation or trim
   * change.
   */
  public boolean pathValid;
  public final Path path = new Path();
  public final PathModifier trimPaths = new PathModifier();

  public final boolean hidden;

  public PathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill shapeFill) {
    hidden = shapeFill.d;
    this.lottieDrawable = lottieDrawable;
    animation = shapeFill.c.k();
    layer.f(animation);
    animation.a(this);
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  private void invalidate() {
    pathValid = false;
    lottieDrawable.invalidateSelf();
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    List<ShapeContent> shapeContents = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPath) {
        TrimPath trimPath = (TrimPath) content;
        // only trims of type 1 are applied to this path
        if (trimPath.type == 1) {
          trimPaths.g(trimPath);
          // TrimPath relays changes to its start, end and offset animations to this listener, so
          // any of them forces a rebuild.
          trimPath.addListener(this);
        }
      } else if (content instanceof ShapeContent) {
        if (shapeContents == null) {
          shapeContents = new ArrayList<>();
        }
        shapeContents.add((ShapeContent) content);
      }
    }

    animation.k = shapeContents;
  }

  @Override public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    if (hidden) {
      pathValid = true;
      return path;
    }

    Path animationPath = animation.f();
    // With no path yet, the reset, empty path is returned and pathValid stays false, so the next
    // call tries again.
    if (animationPath == null) {
      return path;
    }

    path.set(animationPath);
    path.setFillType(Path.FillType.EVEN_ODD);

    trimPaths.h(path);
    pathValid = true;
    return path;
  }
}
