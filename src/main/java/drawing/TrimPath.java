/*
 * Holds a trim's start, end and offset float animations and relays their changes. The constructor
 * hands all three to the layer and attaches this object to each one. onValueChanged then forwards
 * each change to every listener added through addListener, such as a PathContent that applies
 * type-1 trims.
 */
package drawing;

import java.util.ArrayList;
import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import layers.BaseLayer;
import model.ShapeTrim;

public final class TrimPath implements Content, BaseKeyframeAnimation.AnimationListener {
  public final FloatKeyframeAnimation start;
  public final FloatKeyframeAnimation end;
  public final FloatKeyframeAnimation offset;

  public final ArrayList<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

  /**
   * PathContent applies this trim only when type is 1.
   */
  public final int type;

  public final boolean hidden;

  public TrimPath(BaseLayer layer, ShapeTrim trim) {
    this.hidden = trim.f;
    this.type = trim.b;
    start = (FloatKeyframeAnimation) trim.c.k();
    end = (FloatKeyframeAnimation) trim.d.k();
    offset = (FloatKeyframeAnimation) trim.e.k();

    layer.f(start);
    layer.f(end);
    layer.f(offset);
    start.a(this);
    end.a(this);
    offset.a(this);
  }

  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing.
  }

  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    // There is no duplicate check, so a listener added twice is notified twice per change.
    listeners.add(listener);
  }
}
