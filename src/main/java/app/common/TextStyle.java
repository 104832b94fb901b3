/*
 * Mutable bundle of text drawing attributes, set by the full constructor or reused through assign,
 * which overwrites every field at once. Its hash mixes only font family, font style, size, weight,
 * gravity, line height and text color.
 */
package app.common;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

import glyphs.IntUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class TextStyle {
    public String fontFamily;
    public String fontStyle;
    public float size;
    public int weight;
    public int gravity;
    public float lineHeight;
    public float letterSpacing;
    @ColorInt
    public int textColor;
    @ColorInt
    public int backgroundColor;
    public float shadowRadius;
    public boolean bold;

    public TextStyle(String fontFamily, String fontStyle, float size, int weight, int gravity, float lineHeight, float letterSpacing, @ColorInt int textColor, @ColorInt int backgroundColor, float shadowRadius, boolean bold) {
        assign(fontFamily, fontStyle, size, weight, gravity, lineHeight, letterSpacing, textColor, backgroundColor, shadowRadius, bold);
    }

    public TextStyle() {
    }

    /**
     * Replaces every field, so one instance can be reused for a new style without allocating
     * another.
     */
    public final void assign(String fontFamily, String fontStyle, float size, int weight, int gravity, float lineHeight, float letterSpacing, @ColorInt int textColor, @ColorInt int backgroundColor, float shadowRadius, boolean bold) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.size = size;
        this.weight = weight;
        this.gravity = gravity;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.shadowRadius = shadowRadius;
        this.bold = bold;
    }

    @Override
    public final int hashCode() {
        // fontFamily must be non-null here, or this throws NullPointerException.
        int result = this.fontFamily.hashCode() * 31;
        // Size is added as a float and the sum is cut to an int, so sizes differing only in their
        // fraction can give the same hash.
        result = (int) (androidx.navigation.b_2.a(this.fontStyle, result, 31) + this.size) * 31;
        result = (IntUtils.decrement(this.weight) + result) * 31 + this.gravity;
        // The raw bit pattern of lineHeight is hashed rather than a rounded value.
        long lineHeightBits = Float.floatToRawIntBits(this.lineHeight);
        return (result * 31 + (int) (lineHeightBits ^ lineHeightBits >>> 32)) * 31 + this.textColor;
    }
}
