/*
 * Static helpers for arrays, collections, maps and file paths, each checking its receiver with
 * RuntimeUtils before working. The path helpers work together. normalizeSegments resolves "." and
 * ".." inside a PathParts without touching the file system. relativePath normalizes both files
 * that way, counts their shared leading segments, and writes ".." steps up from base followed by
 * the rest of file.
 */
package com.beldazo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

public abstract class ArrayPathKt extends ArrayBase {
   public static final List toList(Object[] array) {
      RuntimeUtils.checkParam(array, "<this>");
      List list = Arrays.asList(array);
      RuntimeUtils.checkValue(list, "asList(this)");
      return list;
   }

   /**
    * Returns the exact size for a Collection, since a plain Iterable can't be counted without
    * iterating it. Otherwise it returns a fixed guess of 10.
    */
   public static final int estimateSize(Iterable iterable) {
      RuntimeUtils.checkParam(iterable, "<this>");
      if (iterable instanceof Collection) {
         return ((Collection)iterable).size();
      } else {
         return 10;
      }
   }

   /**
    * Copies source[startIndex, endIndex) into destination at destinationOffset. The count is
    * endIndex - startIndex, so indexes 2 and 5 copy three bytes. System.arraycopy throws
    * IndexOutOfBoundsException if either range leaves its array or the count is negative.
    */
   public static final void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
      RuntimeUtils.checkParam(source, "<this>");
      RuntimeUtils.checkParam(destination, "destination");
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   public static final void copyArrayInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
      RuntimeUtils.checkParam(source, "<this>");
      RuntimeUtils.checkParam(destination, "destination");
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   /**
    * Each mask bit replaces one argument with its default: bit 2 sets destinationOffset to 0, bit
    * 4 sets startIndex to 0, and bit 8 sets endIndex to source.length. For example, mask 12 copies
    * the whole source to the given offset.
    */
   public static void copyArrayInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
      if ((mask & 2) != 0) {
         destinationOffset = 0;
      }

      if ((mask & 4) != 0) {
         startIndex = 0;
      }

      if ((mask & 8) != 0) {
         endIndex = source.length;
      }

      copyArrayInto(source, destination, destinationOffset, startIndex, endIndex);
   }

   /**
    * checkToIndex tests toIndex against the length first. copyOfRange returns a new array and
    * throws IllegalArgumentException when fromIndex exceeds toIndex.
    */
   public static final byte[] sliceBytes(byte[] bytes, int fromIndex, int toIndex) {
      RuntimeUtils.checkParam(bytes, "<this>");
      ArrayBase.checkToIndex(toIndex, bytes.length);
      byte[] slice = Arrays.copyOfRange(bytes, fromIndex, toIndex);
      RuntimeUtils.checkValue(slice, "copyOfRange(this, fromIndex, toIndex)");
      return slice;
   }

   /**
    * Every slot gets the same initializer reference, not separate copies.
    */
   public static void fillWith(Object[] array, FillValue initializer) {
      int length = array.length;
      RuntimeUtils.checkParam(array, "<this>");
      Arrays.fill(array, 0, length, initializer);
   }

   /**
    * Keeps the non-null elements in their original order; an all-null or empty array gives an
    * empty list.
    */
   public static final ArrayList filterNotNullList(Object[] array) {
      Collection destination = (Collection)(new ArrayList());

      for(Object element : array) {
         if (element != null) {
            destination.add(element);
         }
      }

      return (ArrayList)destination;
   }

   /**
    * Joins with ", " and no prefix or suffix. The separator goes before every element after the
    * first, so three elements get two separators and an empty array yields no text.
    */
   public static String joinToString(Object[] array) throws IOException {
      StringBuilder builder = new StringBuilder();
      ((Appendable)builder).append((CharSequence)"");
      int count = 0;

      for(Object element : array) {
         ++count;
         if (count > 1) {
            ((Appendable)builder).append((CharSequence)", ");
         }

         RuntimeUtils.appendElement(builder, element, null);
      }

      ((Appendable)builder).append((CharSequence)"");
      String result = builder.toString();
      RuntimeUtils.checkValue(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
      return result;
   }

   /**
    * "." is dropped and ".." removes the previously kept segment, so a/./b/../c becomes a, c. A
    * ".." with nothing before it, or following another "..", is kept, so ../../x is unchanged. The
    * root is carried over as is.
    */
   public static final PathParts normalizeSegments(PathParts parts) {
      List segments = parts.segments;
      int size = segments.size();
      ArrayList result = new ArrayList<>(size);

      for(File file : (List<File>)segments) {
         String name = file.getName();
         if (!RuntimeUtils.areEqual(name, ".")) {
            // ".." drops the previous segment unless that one is itself ".."
            if (RuntimeUtils.areEqual(name, "..") && !result.isEmpty() && !RuntimeUtils.areEqual(((File)ListUtils.last(result)).getName(), "..")) {
               result.remove(result.size() - 1);
               continue;
            }

            result.add(file);
         }
      }

      File root = parts.root;
      return new PathParts(root, result);
   }

   /**
    * Exactly one element is required: an empty array throws NoSuchElementException, and two or
    * more throw IllegalArgumentException.
    */
   public static final char single(char[] array) {
      RuntimeUtils.checkParam(array, "<this>");
      switch (array.length) {
         case 0:
            throw new NoSuchElementException("Array is empty.");
         case 1:
            return array[0];
         default:
            throw new IllegalArgumentException("Array has more than one element.");
      }
   }

   /**
    * Chooses the map by pair count. None gives the shared empty map and one gives an immutable
    * singleton map. More gives a LinkedHashMap presized by mapCapacity that keeps insertion order,
    * where a duplicate key takes the later pair's value.
    */
   public static final Map getDefaultValue(ArrayList pairs) {
      switch (pairs.size()) {
         case 0:
            return (Map)EmptyMaps.INSTANCE;
         case 1:
            PairValue pair = (PairValue)pairs.get(0);
            RuntimeUtils.checkParam(pair, "pair");
            Map single = Collections.singletonMap(pair.first, pair.second);
            RuntimeUtils.checkValue(single, "singletonMap(pair.first, pair.second)");
            return single;
         default:
            LinkedHashMap map = new LinkedHashMap(ArrayBase.mapCapacity(pairs.size()));
            putAllPairs(pairs, map);
            return (Map)map;
      }
   }

   public static final void putAllPairs(ArrayList pairs, LinkedHashMap map) {
      for(PairValue pair : (ArrayList<PairValue>)pairs) {
         map.put(pair.first, pair.second);
      }

   }

   /**
    * Example: file /a/b/c and base /a/d share one segment, so common is 1. One ".." climbs out of
    * d, then a separator and b/c follow, giving ../b/c. Equal paths give an empty string.
    * Different roots throw IllegalArgumentException.
    */
   public static final String relativePath(File file, File base) {
      RuntimeUtils.checkParam(base, "base");
      PathParts fileParts = normalizeSegments(ArrayBase.toPathParts(file));
      PathParts baseParts = normalizeSegments(ArrayBase.toPathParts(base));
      String result = null;
      if (RuntimeUtils.areEqual(fileParts.root, baseParts.root)) {
         // leaving this block early keeps result null, which is reported as different roots
         relative: {
            List baseSegments = baseParts.segments;
            int baseCount = baseSegments.size();
            List thisSegments = fileParts.segments;
            int thisCount = thisSegments.size();
            int commonCount = Math.min(thisCount, baseCount);
            int index = 0;
            int common = 0;

            // Counts the leading segments equal in both lists, stopping at the first difference.
            while(index < commonCount) {
               if (!RuntimeUtils.areEqual(thisSegments.get(index), baseSegments.get(index))) {
                  break;
               }

               ++common;
               ++index;
            }

            StringBuilder builder = new StringBuilder();
            // Writes one ".." for each unmatched base segment, walking from the last one back to
            // index common. No separator follows the final ".."; the next step decides whether one
            // is needed.
            int position = baseCount - 1;
            if (common <= position) {
               while(true) {
                  File segment = (File)baseSegments.get(position);
                  // An unmatched ".." left in base can't be climbed back out of, so the block is
                  // abandoned and the different-roots error follows.
                  if (RuntimeUtils.areEqual(segment.getName(), "..")) {
                     break relative;
                  }

                  builder.append("..");
                  if (position != common) {
                     builder.append(File.separatorChar);
                  }

                  if (position == common) {
                     break;
                  }

                  --position;
               }
            }

            if (common < thisCount) {
               // A separator is needed only if ".." steps were written, which happens exactly when
               // base had unmatched segments.
               if (common < baseCount) {
                  builder.append(File.separatorChar);
               }

               RuntimeUtils.checkParam(thisSegments, "<this>");
               boolean validCount;
               if (common >= 0) {
                  validCount = true;
               } else {
                  validCount = false;
               }

               if (!validCount) {
                  String message = "Requested element count " + common + " is less than zero.";
                  throw new IllegalArgumentException(message.toString());
               }

               List remaining;
               if (common == 0) {
                  remaining = (List)ListUtils.toList(thisSegments);
               } else {
                  int resultSize = thisSegments.size() - common;
                  if (resultSize <= 0) {
                     remaining = (List)EmptyLists.INSTANCE;
                  } else if (resultSize == 1) {
                     remaining = (List)ArrayBase.listOfOne(ListUtils.last(thisSegments));
                  } else {
                     ArrayList collected = new ArrayList(resultSize);
                     // RandomAccess lists use indexed access; other lists use an iterator that
                     // starts at index common, so a linked list isn't rescanned for each get.
                     if (thisSegments instanceof RandomAccess) {
                        for(int i = common; i < thisSegments.size(); ++i) {
                           collected.add(thisSegments.get(i));
                        }
                     } else {
                        Iterator iterator = thisSegments.listIterator(common);

                        while(iterator.hasNext()) {
                           collected.add(iterator.next());
                        }
                     }

                     remaining = (List)collected;
                  }
               }

               String separator = File.separator;
               RuntimeUtils.checkValue(separator, "separator");
               ListUtils.joinTo(remaining, (Appendable)builder, (CharSequence)separator);
            }

            result = builder.toString();
         }
      }

      if (result == null) {
         throw new IllegalArgumentException("this and base files have different roots: " + file + " and " + base + '.');
      } else {
         return result;
      }
   }
}
