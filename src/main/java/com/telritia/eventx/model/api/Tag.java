/*
 * Splits a tag string into an optional prefix and a name around the first colon, and rebuilds it
 * as "prefix : name". Static helpers turn string lists into tags and back, and keep or drop the
 * tags whose prefix appears in a given list; each helper returns an unmodifiable new list.
 * Equality and hashing use the rebuilt full name, so inputs that are spaced differently but parse
 * alike are equal.
 */
package com.telritia.eventx.model.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Tag is a separate class with prefix so to handle tags like "Category : IT" and "IT"
public class Tag {
    /**
     * The lazy first group stops at the first colon, so "A : B : C" gives prefix "A" and tag "B :
     * C". With no colon, the optional group is skipped, group 1 is null and the whole string
     * becomes the tag.
     */
    protected static final String tagPrefixRegex = "(?:(.+?)\\s*:\\s*)?(.*)";

    private String prefix;
    private String tag;

    public String getPrefix() {
        // A null prefix, as parsing leaves for a tag without a colon, reads as empty.
        if (this.prefix == null) return "";
        else return this.prefix;
    }

    public String getTag() {
        return this.tag;
    }

    public Tag(String full_tag) {
        String[] parts = parseTag(full_tag);
        this.prefix = parts[0];
        this.tag = parts[1];
    }

    public Tag(String prefix, String tag) {
        this.prefix = prefix;
        this.tag = tag;
    }

    public String getFullName() {
        if (getPrefix().isEmpty()) {
            return this.tag;
        } else {
            // The spacing is normalised, so "Category:IT" comes back as "Category : IT".
            return String.format("%s : %s", this.prefix, this.tag);
        }
    }

    public boolean prefixMatch(String prefix) {
        // Both null and "" match a tag that has no prefix.
        if (prefix == null)
            prefix = "";
        return getPrefix().equals(prefix);
    }

    public boolean prefixMatch(List<String> prefixes) {
        // Returns true on the first match; an empty list gives false.
        for (String prefix : prefixes) {
            if (this.prefixMatch(prefix))
                return true;
        }
        return false;
    }

    public static List<Tag> listFromStrings(Iterable<String> list) {
        List<Tag> out = new ArrayList<>();
        for(String s : list) {
            out.add(new Tag(s));
        }
        return Collections.unmodifiableList(out);
    }

    public static List<Tag> listFromStrings(Iterable<String> list, String prefix) {
        List<Tag> out = new ArrayList<>();
        for(String s : list) {
            // Each string becomes the name without being parsed, so "A : B" with prefix "P" has
            // the full name "P : A : B".
            out.add(new Tag(prefix, s));
        }
        return Collections.unmodifiableList(out);
    }

    public static List<String> listToStringList(Iterable<Tag> iterable) {
        List<String> out = new ArrayList<>();
        for (Tag t : iterable) {
            out.add(t.getFullName());
        }
        return Collections.unmodifiableList(out);
    }

    public static List<Tag> rejectTagsWithPrefix(Iterable<Tag> iterable, List<String> prefixes) {
        List<Tag> out = new ArrayList<>();
        for (Tag t : iterable) {
            // Keeps the tags whose prefix is in none of prefixes; selectTagsWithPrefix keeps
            // exactly the rest.
            if (!t.prefixMatch(prefixes))
                out.add(t);
        }
        return Collections.unmodifiableList(out);
    }

    public static List<Tag> selectTagsWithPrefix(Iterable<Tag> iterable, List<String> prefixes) {
        List<Tag> out = new ArrayList<>();
        for (Tag t : iterable) {
            if (t.prefixMatch(prefixes))
                out.add(t);
        }
        return Collections.unmodifiableList(out);
    }

    public boolean prefixMatch(String[] prefixes) {
        return prefixMatch(Arrays.asList(prefixes));
    }

    public static List<Tag> listFromStrings(String[] list) {
        return listFromStrings(Arrays.asList(list));
    }

    public static List<Tag> rejectTagsWithPrefix(Iterable<Tag> iterable, String[] prefixes) {
        return rejectTagsWithPrefix(iterable, Arrays.asList(prefixes));
    }

    public static List<Tag> selectTagsWithPrefix(Iterable<Tag> iterable, String[] prefixes) {
        return selectTagsWithPrefix(iterable, Arrays.asList(prefixes));
    }

    protected static String[] parseTag(String tag) {
        Pattern p = Pattern.compile(tagPrefixRegex);
        Matcher m = p.matcher(tag);
        String prefix = "";
        String name = "";
        // Because . excludes line terminators, matches fails only for input containing one, and
        // then both parts stay empty strings.
        if (m.matches()) {
            prefix = m.group(1);
            name = m.group(2);
        }
        return new String[]{prefix, name};
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Tag) {
            Tag other = (Tag)obj;
            // Tags parsed from "Cat:IT" and "Cat : IT" are equal, because both rebuild to "Cat :
            // IT".
            return this.getFullName().equals(other.getFullName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getFullName().hashCode();
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
