/*
 * Holds three unrelated helpers built around one host object. A static routine deletes a whole
 * MentionSpan when the caret deletes at its edge or from inside it. A nested-scroll dispatcher
 * sends scroll distances to the parent chosen by scroll type and reports how far the host moved in
 * the window. A glyph check decides whether a text range can be drawn with the host's Paint and
 * caches the verdict in the request. The View constructor suits scrolling, and the three-argument
 * constructor suits the glyph check, because each method casts host to the type it needs.
 */
package com.beldazo;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

public final class NestedScrollHelper {
   /**
    * Either a View for scrolling or a TextPaintHolder for glyph checks; the methods cast it
    * without checking.
    */
   public final Object host;
   /**
    * Parent used for scroll type 0.
    */
   public Object parentA;
   /**
    * Parent used for scroll type 1.
    */
   public Object parentB;
   public boolean nestedScrollingEnabled;
   /**
    * Scratch consumed-array that is reused when the caller passes none; it is allocated on first
    * use.
    */
   public int[] tmpOffset;

   public NestedScrollHelper(View host) {
      this.host = host;
   }

   /**
    * Returns true only when it deleted a span. Any modifier key, a missing selection or a
    * non-empty selection makes it return false without changes.
    */
   public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
      if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
         return false;
      } else {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         // -1 means there is no selection, so only a collapsed caret goes on to the span search.
         boolean hasSelection = selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd;
         if (hasSelection) {
            return false;
         } else {
            // A zero-length query returns the spans that touch or contain the caret.
            MentionSpan[] spans = editable.getSpans(selectionStart, selectionEnd, MentionSpan.class);
            if (spans != null && spans.length > 0) {
               for (MentionSpan span : spans) {
                  int start = editable.getSpanStart(span);
                  int end = editable.getSpanEnd(span);
                  // Example: for a span over 3..7, backspace with the caret at 7 matches the end,
                  // and forward delete at 3 matches the start; either way, 3..7 is removed. A
                  // caret at 5 is strictly inside and removes the span in either direction.
                  boolean atBoundary = forwardDelete && start == selectionStart || !forwardDelete && end == selectionStart;
                  if (atBoundary || selectionStart > start && selectionStart < end) {
                     editable.delete(start, end);
                     return true;
                  }
               }
            }

            return false;
         }
      }
   }

   public final boolean dispatchNestedScroll(
      int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed
   ) {
      if (!this.nestedScrollingEnabled) {
         return false;
      } else {
         ViewParent parent = this.getNestedScrollParent(type);
         if (parent == null) {
            return false;
         } else {
            // The OR is zero only when all four distances are zero.
            boolean hasDelta = (dxConsumed | dyConsumed | dxUnconsumed | dyUnconsumed) != 0;
            if (!hasDelta) {
               if (offsetInWindow != null) {
                  offsetInWindow[0] = 0;
                  offsetInWindow[1] = 0;
               }

               return false;
            } else {
               Object host = this.host;
               int startX = 0;
               int startY = 0;
               // The host's window position is recorded before dispatch so that the later
               // difference shows how far the parent moved it.
               if (offsetInWindow != null) {
                  ((View) host).getLocationInWindow(offsetInWindow);
                  startX = offsetInWindow[0];
                  startY = offsetInWindow[1];
               }

               int[] out = consumed;
               if (consumed == null) {
                  if (this.tmpOffset == null) {
                     this.tmpOffset = new int[2];
                  }

                  out = this.tmpOffset;
                  out[0] = 0;
                  out[1] = 0;
               }

               View hostView = (View) host;
               // A level-3 parent fills in what it consumed itself. For older parents, all
               // unconsumed distance is counted as consumed.
               if (parent instanceof NestedScrollParent3) {
                  ((NestedScrollParent3) parent)
                     .onNestedScroll(hostView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, out);
               } else {
                  out[0] = out[0] + dxUnconsumed;
                  out[1] = out[1] + dyUnconsumed;
                  if (parent instanceof NestedScrollParent2) {
                     ((NestedScrollParent2) parent).onNestedScroll(hostView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                  } else if (type == 0) {
                     try {
                        ViewParentCompat.onNestedScroll(parent, hostView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                     } catch (AbstractMethodError ignored) {
                        Objects.toString(parent);
                     }
                  }
               }

               // Example: host at (0,100) before and (0,80) after gives an offset of (0,-20).
               if (offsetInWindow != null) {
                  hostView.getLocationInWindow(offsetInWindow);
                  offsetInWindow[0] -= startX;
                  offsetInWindow[1] -= startY;
               }

               // True whenever a parent exists and any distance is non-zero, whether or not the
               // parent consumed it.
               return true;
            }
         }
      }
   }

   // state: 0 not yet measured, 1 cannot be rendered, 2 can be rendered
   public final boolean canRenderRange(CharSequence sequence, int start, int end, MeasureRequest measureRequest) {
      // The glyph test runs only while the state is 0. Afterwards the cached 1 or 2 decides the
      // result.
      int state = measureRequest.state;
      boolean result = false;
      if (state == 0) {
         EmojiHost emojiHost = (EmojiHost) this.host;
         BufferTable table = measureRequest.getBuffer();
         // An optional short field from the request's buffer table, or 0 when absent, is compared
         // with SDK_INT below.
         int offset = table.fieldOffset(8);
         short sinceSdk = offset != 0 ? table.data.getShort(offset + table.position) : (short) 0;
         TextPaintHolder paintHolder = (TextPaintHolder) emojiHost;
         paintHolder.getClass();
         int sdkInt = Build.VERSION.SDK_INT;
         boolean hasGlyph;
         check: {
            // On API 23 and above, every range is tested. Below that, a range whose stored value
            // exceeds SDK_INT is judged not renderable without measuring.
            if (sdkInt >= 23 || sinceSdk <= sdkInt) {
               // A per-thread builder is reused to copy chars start..end, which advances the start
               // parameter.
               ThreadLocal builderCache = TextPaintHolder.threadCache;
               if (builderCache.get() == null) {
                  builderCache.set(new StringBuilder());
               }

               StringBuilder builder = (StringBuilder) builderCache.get();
               builder.setLength(0);

               while (start < end) {
                  builder.append(sequence.charAt(start));
                  start++;
               }

               Paint paint = paintHolder.paint;
               String text = builder.toString();
               ThreadLocal rectPool = RectPool.pool;
               if (Build.VERSION.SDK_INT >= 23) {
                  hasGlyph = PaintGlyphHelper.hasGlyph(paint, text);
               } else {
                  int length = text.length();
                  // A single whitespace character counts as renderable.
                  if (length == 1 && Character.isWhitespace(text.charAt(0))) {
                     hasGlyph = true;
                  } else {
                     // The width of a fixed reference string is compared against the text width
                     // further down.
                     float missingGlyphWidth = paint.measureText("\udb3f\udffd");
                     float mWidth = paint.measureText("m");
                     float textWidth = paint.measureText(text);
                     float widthSum = 0.0F;
                     // Zero width means nothing would be drawn.
                     if (textWidth == 0.0F) {
                        hasGlyph = false;
                     } else {
                        // Multi-code-point text is rejected if it is wider than two 'm's, or if it
                        // is no narrower than its parts summed, because that means the parts did
                        // not combine. Example: two code points of 10 each that render 20 together
                        // give 20 ≥ 20, so the range is rejected.
                        if (text.codePointCount(0, text.length()) > 1) {
                           if (textWidth > mWidth * 2.0F) {
                              hasGlyph = false;
                              break check;
                           }

                           int next;
                           for (int index = 0; index < length; index = next) {
                              next = Character.charCount(text.codePointAt(index)) + index;
                              widthSum += paint.measureText(text, index, next);
                           }

                           if (textWidth >= widthSum) {
                              hasGlyph = false;
                              break check;
                           }
                        }

                        // A width equal to the reference string's width is ambiguous, so the
                        // bounds decide: if they differ from the reference bounds, the text is
                        // renderable.
                        if (textWidth == missingGlyphWidth) {
                           // Per-thread Rect pair that is reused and emptied before each
                           // measurement.
                           ThreadLocal pairCache = RectPool.pool;
                           RectPair pair = (RectPair) pairCache.get();
                           if (pair == null) {
                              pair = new RectPair(new Rect(), new Rect());
                              pairCache.set(pair);
                           } else {
                              ((Rect) pair.first).setEmpty();
                              ((Rect) pair.second).setEmpty();
                           }

                           Rect rawBounds = (Rect) pair.first;
                           paint.getTextBounds("\udb3f\udffd", 0, 2, rawBounds);
                           Object textBounds = pair.second;
                           paint.getTextBounds(text, 0, length, (Rect) textBounds);
                           hasGlyph = !rawBounds.equals(textBounds);
                        } else {
                           hasGlyph = true;
                        }
                     }
                  }
               }
            } else {
               hasGlyph = false;
            }
         }

         measureRequest.state = hasGlyph ? 2 : 1;
      }

      return measureRequest.state == 2 ? true : result;
   }

   /**
    * Stores the objects as given. Scrolling stays disabled and the scratch array unset until
    * changed.
    */
   public NestedScrollHelper(ViewHost parentB, ConfigReader parentA, TextPaintHolder host) {
      this.parentA = parentA;
      this.parentB = parentB;
      this.host = host;
      this.nestedScrollingEnabled = false;
      this.tmpOffset = null;
   }

   /**
    * Vertical-only dispatch that passes zero horizontal distances and no window-offset array.
    */
   public final void dispatchNestedScrollVertical(int dyConsumed, int dyUnconsumed, int type, int[] consumed) {
      this.dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null, type, consumed);
   }

   /**
    * Types other than 0 and 1 give null, which makes dispatch return false.
    */
   public final ViewParent getNestedScrollParent(int type) {
      Object parent;
      switch (type) {
         case 0:
            parent = this.parentA;
            break;
         case 1:
            parent = this.parentB;
            break;
         default:
            parent = null;
      }

      return (ViewParent) parent;
   }
}
