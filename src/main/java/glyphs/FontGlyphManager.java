/*
 * Parses a typeface's font data once per data hash and caches what glyph masking needs: the glyph
 * ids of digits and the glyphs for bullet, space and '@'. getFontInfo fills the cache on first use
 * of a hash and returns the stored FontInfo after that. replaceGlyphs uses the bullet and space
 * glyphs from a FontInfo to overwrite a span of a run's glyph list in place. clearGlyphs sets
 * every glyph of a run to id 0. The only shared state is the cache, which getFontInfo alone
 * writes.
 */
package glyphs;

import com.microsoft.clarity.models.display.blobs.TextBlobRun;
import com.microsoft.clarity.models.display.typefaces.Typeface;

import fonts.FallbackFont;
import fonts.FallbackFontParser;
import fonts.CmapSubtable;
import fonts.CmapTable;
import fonts.FontStreamReader;
import fonts.OpenTypeFont;
import fonts.OpenTypeParser;

import collections.CollectionUtilsKt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.support.ProgressionUtil;
import lists.ListFactory;
import ranges.CodePointRange;

public final class FontGlyphManager {
   public final OpenTypeParser openTypeParser = new OpenTypeParser();
   public final FallbackFontParser fallbackParser = new FallbackFontParser();
   // Code point ranges of the decimal digits 0-9 in the Unicode scripts.
   public static final List<CodePointRange> digitRanges = ListFactory.listOf(new CodePointRange[]{new CodePointRange(48, 57), new CodePointRange(1632, 1641), new CodePointRange(1776, 1785), new CodePointRange(1984, 1993), new CodePointRange(2406, 2415), new CodePointRange(2534, 2543), new CodePointRange(2662, 2671), new CodePointRange(2790, 2799), new CodePointRange(2918, 2927), new CodePointRange(3046, 3055), new CodePointRange(3174, 3183), new CodePointRange(3302, 3311), new CodePointRange(3430, 3439), new CodePointRange(3558, 3567), new CodePointRange(3664, 3673), new CodePointRange(3792, 3801), new CodePointRange(3872, 3881), new CodePointRange(4160, 4169), new CodePointRange(4240, 4249), new CodePointRange(6112, 6121), new CodePointRange(6160, 6169), new CodePointRange(6470, 6479), new CodePointRange(6608, 6617), new CodePointRange(6784, 6793), new CodePointRange(6800, 6809), new CodePointRange(6992, 7001), new CodePointRange(7088, 7097), new CodePointRange(7232, 7241), new CodePointRange(7248, 7257), new CodePointRange(42528, 42537), new CodePointRange(43216, 43225), new CodePointRange(43264, 43273), new CodePointRange(43472, 43481), new CodePointRange(43504, 43513), new CodePointRange(43600, 43609), new CodePointRange(44016, 44025), new CodePointRange(65296, 65305), new CodePointRange(66720, 66729), new CodePointRange(68912, 68921), new CodePointRange(69734, 69743), new CodePointRange(69872, 69881), new CodePointRange(69942, 69951), new CodePointRange(70096, 70105), new CodePointRange(70384, 70393), new CodePointRange(70736, 70745), new CodePointRange(70864, 70873), new CodePointRange(71248, 71257), new CodePointRange(71360, 71369), new CodePointRange(71472, 71481), new CodePointRange(71904, 71913), new CodePointRange(72016, 72025), new CodePointRange(72784, 72793), new CodePointRange(73040, 73049), new CodePointRange(73120, 73129), new CodePointRange(73552, 73561), new CodePointRange(92768, 92777), new CodePointRange(92864, 92873), new CodePointRange(93008, 93017), new CodePointRange(120782, 120791), new CodePointRange(120792, 120801), new CodePointRange(120802, 120811), new CodePointRange(120812, 120821), new CodePointRange(120822, 120831), new CodePointRange(123200, 123209), new CodePointRange(123632, 123641), new CodePointRange(124144, 124153), new CodePointRange(125264, 125273), new CodePointRange(130032, 130041)});
   /**
    * Raw map from a typeface's data hash to its FontInfo; the shown code only adds entries and
    * never removes them.
    */
   public final LinkedHashMap fontCache = new LinkedHashMap<>();

   /**
    * Returns the cached FontInfo for the typeface, and on a cache miss parses the font and builds
    * the FontInfo first.
    */
   public final FontGlyphManager.FontInfo getFontInfo(Typeface typeface) throws IOException {
      // Throws NullPointerException when the typeface has no hash, before any parsing is done.
      String dataHash = Objects.requireNonNull(typeface.getDataHash());
      if (!this.fontCache.containsKey(dataHash)) {
         OpenTypeFont font;
         try {
            // Each parser gets its own stream over the data, so the fallback parser reads from
            // byte 0 and not from wherever the failed parse stopped.
            font = this.openTypeParser.parse(new FontStreamReader(new ByteArrayInputStream(typeface.getData())));
         } catch (Exception e) {
            // Fall back to the second parser when the first one cannot read the font data.
            font = (FallbackFont) this.fallbackParser.parse(new FontStreamReader(new ByteArrayInputStream(typeface.getData())));
         }

         // Casts the "cmap" table to CmapTable and takes its subtables in their stored order.
         CmapSubtable[] cmaps = ((CmapTable) font.getTable("cmap")).cmaps;
         // Keep only the subtables of platform 0 and 3.
         ArrayList<CmapSubtable> cmapSubtables = new ArrayList<>();
         for (CmapSubtable cmapSubtable : cmaps) {
            int platformId = cmapSubtable.platformId;
            if (platformId == 0 || platformId == 3) {
               cmapSubtables.add(cmapSubtable);
            }
         }

         // Collect the glyph ids of all digits the subtables map.
         Set<Long> digitSet = new LinkedHashSet<>();
         // Each inclusive range is walked one code point at a time for each kept subtable, so the
         // range 48..57 gives ten lookups per subtable. Stopping when codePoint equals last,
         // rather than testing codePoint > last, ends the walk without stepping past the end of
         // the range.
         for (CmapSubtable cmapSubtable : cmapSubtables) {
            for (CodePointRange range : digitRanges) {
               int codePoint = range.first;
               int last = range.last;
               if (codePoint <= last) {
                  while (true) {
                     digitSet.add((long) cmapSubtable.getGlyphId(codePoint));
                     if (codePoint == last) {
                        break;
                     }

                     ++codePoint;
                  }
               }
            }
         }

         // OpenType reserves glyph id 0 for .notdef, so that id is removed from the set and is not
         // counted as a digit glyph.
         digitSet.remove(0L);
         // The bullet (8226), space (32) and '@' (64) glyph ids come only from the first kept
         // subtable, even when later subtables were searched for digits.
         this.fontCache.put(dataHash, new FontInfo(font, digitSet,
               ((CmapSubtable) CollectionUtilsKt.first(cmapSubtables)).getGlyphId(8226),
               ((CmapSubtable) CollectionUtilsKt.first(cmapSubtables)).getGlyphId(32),
               ((CmapSubtable) CollectionUtilsKt.first(cmapSubtables)).getGlyphId(64)));
      }

      return (FontInfo) Objects.requireNonNull(this.fontCache.get(dataHash));
   }

   // Replaces the glyphs from index from to index to (both inclusive, in either direction)
   // with the bullet glyph, stopping at the first space glyph.
   public static final void replaceGlyphs(TextBlobRun run, FontInfo info, int from, int to) {
      // The step is -1 when from > to and +1 otherwise, so from 5 to 2 visits 5, 4, 3, 2, and from
      // equal to to visits a single index.
      int step;
      if (from > to) {
         step = -1;
      } else {
         step = 1;
      }
      if (step == 0) {
         throw new IllegalArgumentException("Step must be non-zero.");
      }
      if (step == Integer.MIN_VALUE) {
         throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
      }

      // last is the final index of the progression from from toward to, and the walk ends once
      // index equals it.
      int last = ProgressionUtil.getProgressionLastElement(from, to, step);
      if (step > 0 && from <= last || step < 0 && last <= from) {
         int index = from;
         while (true) {
            // An index outside the list is skipped and the walk goes on, so a span that only
            // partly overlaps the run still replaces the indices that are in range.
            if (index >= 0 && index < run.getGlyphs().size()) {
               Long glyph = run.getGlyphs().get(index);
               // Finding a space glyph ends the whole call. From 0 to 4 with a space at index 2,
               // indices 0 and 1 become bullets and indices 2 to 4 stay as they were. A null
               // element does not stop the walk and is overwritten.
               if (glyph != null && glyph.longValue() == info.spaceGlyph) {
                  return;
               }

               run.getGlyphs().set(index, info.bulletGlyph);
            }

            if (index == last) {
               return;
            }

            index += step;
         }
      }
   }

   /**
    * Sets each glyph of the run to id 0 in place and keeps the list length the same.
    */
   public final void clearGlyphs(TextBlobRun run) {
      int size = run.getGlyphs().size();

      for (int i = 0; i < size; ++i) {
         run.getGlyphs().set(i, 0L);
      }
   }

   /**
    * Per-font result that getFontInfo caches. supportedGlyphs holds only the glyph ids that the
    * kept cmap subtables map digit code points to.
    */
   public static final class FontInfo {
      public final OpenTypeFont font;
      public final Set<Long> supportedGlyphs;
      // Glyph ids of U+2022 (bullet), the space and '@'.
      public final long bulletGlyph;
      public final long spaceGlyph;
      public final long atGlyph;

      public FontInfo(OpenTypeFont font, Set<Long> supportedGlyphs, long bulletGlyph, long spaceGlyph, long atGlyph) {
         this.font = font;
         this.supportedGlyphs = supportedGlyphs;
         this.bulletGlyph = bulletGlyph;
         this.spaceGlyph = spaceGlyph;
         this.atGlyph = atGlyph;
      }
   }
}
