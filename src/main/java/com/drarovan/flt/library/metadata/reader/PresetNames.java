package com.drarovan.flt.library.metadata.reader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns the texts of preset discovery into names, categories and tags. A text that starts with "category:" lists
 * categories (separated by ',', '&' or '/'); any other text is a name.
 */
class PresetNames {
    private static final String CATEGORY_PREFIX = "category:";

    /** A name made of a file or folder name: '_' becomes a space; null when nothing is left. */
    static String normalizeName(String text) {
        if (text == null) {
            return null;
        }
        String name = text.replace('_', ' ').trim();
        return name.isEmpty() ? null : name;
    }

    /** The name the text gives, or null when the text lists categories (or is blank). */
    static String parseName(String text) {
        if (text.regionMatches(true, 0, CATEGORY_PREFIX, 0, CATEGORY_PREFIX.length())) {
            return null;
        }
        String name = text.trim();
        return name.isEmpty() ? null : name;
    }

    /** The categories of a category list: lower case, '_' between words, no empty ones. */
    static String[] splitCategories(String text) {
        String list = text.regionMatches(true, 0, CATEGORY_PREFIX, 0, CATEGORY_PREFIX.length())
                ? text.substring(CATEGORY_PREFIX.length()) : text;
        List<String> categories = new ArrayList<>();
        for (String part : list.split("[,&/]")) {
            String category = normalizeTag(part);
            if (!category.isEmpty()) {
                categories.add(category);
            }
        }
        return categories.toArray(new String[0]);
    }

    /** Lower case, words joined by '_', without '_' at either end. */
    static String normalizeTag(String text) {
        String tag = text.trim().toLowerCase(Locale.ROOT).replaceAll("[\\s,*&]+", "_");
        int start = 0;
        int end = tag.length();
        while (start < end && tag.charAt(start) == '_') {
            start++;
        }
        while (end > start && tag.charAt(end - 1) == '_') {
            end--;
        }
        return tag.substring(start, end);
    }
}
