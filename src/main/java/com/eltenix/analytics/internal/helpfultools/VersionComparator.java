/*
 * Compares dotted version strings such as "1.10.2" or "1.9rc". compareVersions splits both strings
 * on dots, pads the shorter list with "0" segments so the lists line up, and hands them to
 * compareSegments. compareSegments walks the pairs and stops at the first pair whose parts differ.
 * Each such segment goes through splitVersionPart to separate its digits from its other
 * characters. The result is negative, zero or positive like a Comparator, or null when a differing
 * segment has no digits, and the one shared instance keeps no state.
 */
package com.eltenix.analytics.internal.helpfultools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VersionComparator {
    public static final Comparison comparison = new Comparison();

    public static final class Comparison {
        public final Integer compareVersions(String first, String second) {
            Intrinsics.checkNotNullParameter(first, "first");
            Intrinsics.checkNotNullParameter(second, "second");
            // Identical strings return 0 before any parsing, so even strings that would otherwise
            // give null compare equal to themselves.
            if (Intrinsics.areEqual(first, second)) {
                return 0;
            }
            // Kotlin split with limit 0 keeps empty pieces, so "1..2" gives ["1", "", "2"]; the
            // lists are mutable copies because padding is appended below.
            List<String> firstSegments = CollectionsKt.toMutableList(StringsKt.split(first, new char[]{'.'}, false, 0));
            List<String> secondSegments = CollectionsKt.toMutableList(StringsKt.split(second, new char[]{'.'}, false, 0));
            int sizeDifference = firstSegments.size() - secondSegments.size();
            if (sizeDifference == 0) {
                return compareSegments(firstSegments, secondSegments);
            }
            // Padding with "0" makes missing trailing segments count as zero: "1.2" against
            // "1.2.1" becomes [1, 2, 0] against [1, 2, 1] and returns -1, while "1" against "1.0"
            // returns 0.
            ArrayList<String> padding = new ArrayList<>();
            for (int i = 0; i < Math.abs(sizeDifference); i++) {
                padding.add("0");
            }
            if (sizeDifference > 0) {
                secondSegments.addAll(padding);
            } else {
                firstSegments.addAll(padding);
            }
            return compareSegments(firstSegments, secondSegments);
        }

        // Numeric parts decide first; with equal numbers a missing suffix sorts lower,
        // otherwise the suffixes are compared character by character.
        public final Integer compareSegments(List<String> firstSegments, List<String> secondSegments) {
            // zip stops at the shorter list, but after the padding in compareVersions both lists
            // have the same length.
            for (Pair<String, String> pair : CollectionsKt.zip(firstSegments, secondSegments)) {
                if (Intrinsics.areEqual(pair.getFirst(), pair.getSecond())) {
                    continue;
                }
                Pair<String, String> firstPart = splitVersionPart(pair.getFirst());
                if (firstPart == null) {
                    return null;
                }
                Pair<String, String> secondPart = splitVersionPart(pair.getSecond());
                if (secondPart == null) {
                    return null;
                }
                if (!Intrinsics.areEqual(firstPart.getFirst(), secondPart.getFirst())) {
                    // Digit strings that differ are compared as ints, so "10" beats "9"; a digit
                    // run beyond int range makes parseInt throw NumberFormatException.
                    return Intrinsics.compare(Integer.parseInt(firstPart.getFirst()), Integer.parseInt(secondPart.getFirst()));
                }
                if (Intrinsics.areEqual(firstPart.getSecond(), secondPart.getSecond())) {
                    continue;
                }
                // For example "2" against "2rc" gives -1.
                if (firstPart.getSecond().length() == 0) {
                    return -1;
                }
                if (secondPart.getSecond().length() == 0) {
                    return 1;
                }
                String lowerCase = firstPart.getSecond().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String lowerCase2 = secondPart.getSecond().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // The shorter lowered suffix is padded with '0' characters: "a" against "ab"
                // becomes "a0" against "ab", and '0' sorts below 'b', so the result is -1.
                int lengthDifference = lowerCase.length() - lowerCase2.length();
                if (lengthDifference != 0) {
                    String zeros = "";
                    for (int i = 0; i < Math.abs(lengthDifference); i++) {
                        zeros = Intrinsics.stringPlus(zeros, "0");
                    }
                    if (lengthDifference > 0) {
                        lowerCase2 = Intrinsics.stringPlus(lowerCase2, zeros);
                    } else {
                        lowerCase = Intrinsics.stringPlus(lowerCase, zeros);
                    }
                }
                Pair<String, String> suffixes = new Pair<>(lowerCase, lowerCase2);
                // Suffixes that match after lowering, such as "RC" and "rc", fall through and the
                // next segment decides.
                for (Pair<Character, Character> chars : StringsKt.zip(suffixes.getFirst(), suffixes.getSecond())) {
                    if (chars.getFirst().charValue() != chars.getSecond().charValue()) {
                        return Intrinsics.compare(chars.getFirst().charValue(), chars.getSecond().charValue());
                    }
                }
            }
            return 0;
        }

        // Splits a segment into its digits and the remaining characters; null when it has no digits.
        public final Pair<String, String> splitVersionPart(String part) {
            String digits = "";
            String suffix = "";
            // Digits and other characters are collected wherever they occur, so "1a2" splits into
            // ("12", "a").
            for (int i = 0; i < part.length(); i++) {
                char charAt = part.charAt(i);
                if (Character.isDigit(charAt)) {
                    digits = Intrinsics.stringPlus(digits, Character.valueOf(charAt));
                } else {
                    suffix = Intrinsics.stringPlus(suffix, Character.valueOf(charAt));
                }
            }
            if (digits.length() == 0) {
                return null;
            }
            return new Pair<>(digits, suffix);
        }
    }
}
