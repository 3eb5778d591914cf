/*
 * Matches the bytes at the start of a segmented buffer against a set of options encoded as a flat
 * integer trie. selectPrefix walks the circular list of segments from the head, reading scan and
 * select nodes from the trie. It follows negated child offsets until it reaches a non-negative
 * option index, a mismatch, or the end of the data.
 */
package com.beldazo;

public abstract class PrefixSelectKt {

    static {
        KotlinChecks.checkNotNullExpressionValue("0123456789abcdef".getBytes(TextCharsets.DEFAULT), "(this as java.lang.String).getBytes(charset)");
    }

    /**
     * Walks the trie of {@code options} over the bytes of {@code buffer} and returns the index of
     * the longest matching option, -1 if none matches, or -2 when the buffer ran out and
     * {@code selectTruncated} is set.
     */
    public static final int selectPrefix(SegmentedBuffer buffer, SelectOptions options, boolean selectTruncated) {
        KotlinChecks.checkNotNullParameter(buffer, "$this$selectPrefix");
        KotlinChecks.checkNotNullParameter(options, "options");
        BufferSegment head = buffer.head;
        // An empty buffer has no head; the result is then -2 when truncated selection is
        // requested, else -1.
        if (head != null) {
            int pos = head.pos;
            int limit = head.limit;
            byte[] data = head.data;
            BufferSegment currentSegment = head;
            int node = 0;
            int result = -1;
            outer:
            while (true) {
                int nextNode = node + 1;
                int[] trie = options.trie;
                // The first word of each node is a count: a negative value means a scan of that
                // many bytes, zero or more means a select over that many choices.
                int scanOrSelect = trie[node];
                int index = nextNode + 1;
                // The second word is the option index that ends exactly at this node, or -1. It is
                // remembered so that a later mismatch falls back to the longest option matched so
                // far.
                int possiblePrefixIndex = trie[nextNode];
                if (possiblePrefixIndex != -1) {
                    result = possiblePrefixIndex;
                }
                // A null segment means the data ran out before this node, so the loop exits to the
                // truncation handling.
                if (currentSegment == null) {
                    break;
                }
                int nextStep;
                int nextPos;
                if (scanOrSelect < 0) {
                    // Scan node: a run of bytes that must all match.
                    int scanByteCount = scanOrSelect * -1 + index;
                    // The scan's bytes end at index minus count; for example, count -3 with bytes
                    // starting at index 12 ends at 15.
                    while (true) {
                        nextPos = pos + 1;
                        // Masking with 0xff turns the signed byte into 0 to 255, the range the
                        // trie stores.
                        int valueByte = data[pos] & 0xff;
                        int nextIndex = index + 1;
                        // On a mismatch, the longest option already completed is returned.
                        if (valueByte != trie[index]) {
                            return result;
                        }
                        boolean scanComplete = nextIndex == scanByteCount;
                        // At a segment's end the walk moves to the next segment; the list is
                        // circular, so coming back to the head means the data is exhausted.
                        if (nextPos == limit) {
                            KotlinChecks.checkNotNull(currentSegment);
                            currentSegment = currentSegment.next;
                            KotlinChecks.checkNotNull(currentSegment);
                            nextPos = currentSegment.pos;
                            limit = currentSegment.limit;
                            data = currentSegment.data;
                            if (currentSegment == head) {
                                // Running out in the middle of a scan stops at once. Running out
                                // exactly at its end sets the segment to null, so the next node
                                // sees that the data is exhausted.
                                if (!scanComplete) {
                                    break outer;
                                }
                                currentSegment = null;
                            }
                        }
                        if (scanComplete) {
                            // The word right after the scan bytes is the next step.
                            nextStep = trie[nextIndex];
                            break;
                        }
                        pos = nextPos;
                        index = nextIndex;
                    }
                } else {
                    // Select node: pick the branch whose byte matches.
                    nextPos = pos + 1;
                    int valueByte = data[pos] & 0xff;
                    // The select's bytes occupy index to index+count-1, and each matching child
                    // step lies count words later. For example, count 2 at index 5 puts the bytes
                    // at 5 and 6 and the steps at 7 and 8.
                    int selectLimit = index + scanOrSelect;
                    while (true) {
                        // No branch byte matches, so the best earlier option stands.
                        if (index == selectLimit) {
                            return result;
                        }
                        if (valueByte == trie[index]) {
                            nextStep = trie[index + scanOrSelect];
                            if (nextPos == limit) {
                                currentSegment = currentSegment.next;
                                KotlinChecks.checkNotNull(currentSegment);
                                nextPos = currentSegment.pos;
                                limit = currentSegment.limit;
                                data = currentSegment.data;
                                if (currentSegment == head) {
                                    currentSegment = null;
                                }
                            }
                            break;
                        }
                        index++;
                    }
                }
                // A non-negative step is the index of a fully matched option. A negative step is
                // the negated trie position of the next node; for example, -20 continues at node
                // 20.
                if (nextStep >= 0) {
                    return nextStep;
                }
                node = -nextStep;
                pos = nextPos;
            }
            // Reached only when the data ran out mid-match: -2 tells the caller that more bytes
            // are needed, otherwise the longest option so far is returned.
            if (selectTruncated) {
                return -2;
            }
            return result;
        }
        return selectTruncated ? -2 : -1;
    }
}
