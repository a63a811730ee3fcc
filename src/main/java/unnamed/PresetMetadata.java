package unnamed;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresetMetadata {

  public static PresetMetadata load(File file) throws IOException {
    return load(FileEntry.of(file));
  }

  public static PresetMetadata load(final FileEntry entry) throws IOException {
    // The stream is closed in the finally block even when parsing throws.
    final InputStream inputStream = entry.openStream();
    try {
      final PresetMetadata metadata = PresetMetadata.parse(inputStream);
      // parse never assigns fallbackName, so it is still empty here and the parent folder name is
      // always consulted; e.g. a folder "01 Leads" yields "Lead".
      if (metadata.getFallbackName().isEmpty()) {
        metadata.fallbackName = canonicalCategory(entry.getLocation().getParent().getName());
      }
      return metadata;
    } finally {
      inputStream.close();
    }
  }

  private String fallbackName = "";

  private static final Map<String, String> CATEGORY_ALIASES = new HashMap<>();
  static
  {
    CATEGORY_ALIASES.put("leads", "Lead");
    CATEGORY_ALIASES.put("lead", "Lead");
    CATEGORY_ALIASES.put("poly leads", "Lead");
    CATEGORY_ALIASES.put("mono leads", "Lead");
    CATEGORY_ALIASES.put("drums & hits", "Drums");
    CATEGORY_ALIASES.put("bass", "Bass");
    CATEGORY_ALIASES.put("basses", "Bass");
    CATEGORY_ALIASES.put("keys", "Keyboards");
    CATEGORY_ALIASES.put("keyboards", "Keyboards");
    CATEGORY_ALIASES.put("keys & classic", "Keyboards");
    CATEGORY_ALIASES.put("plucks & stabs", "Plucks");
    CATEGORY_ALIASES.put("pads", "Pad");
    CATEGORY_ALIASES.put("percussive", "Percussion");
    CATEGORY_ALIASES.put("perc loops", "Percussion");
    CATEGORY_ALIASES.put("fx", "FX");
    CATEGORY_ALIASES.put("fx & weird", "FX");
    CATEGORY_ALIASES.put("effects", "FX");
    CATEGORY_ALIASES.put("classic delay", "Delay");
    CATEGORY_ALIASES.put("delay mode", "Delay");
  }

  /**
   * Strips leading digits and whitespace and lowercases before the alias lookup, so "12 Basses"
   * becomes "basses" and maps to "Bass". The loop over DeviceCategories.NAMES compares the
   * unstripped argument ignoring case, and the method returns "" when nothing matches.
   */
  private static String canonicalCategory(final String category) {
    int p = 0;
    while (p < category.length()
        && (Character.isDigit(category.charAt(p)) || Character.isWhitespace(category.charAt(p)))) {
      p++;
    }
    final String trimmed = category.substring(p).toLowerCase();
    final String mapped = CATEGORY_ALIASES.get(trimmed);
    if (mapped != null) {
      return mapped;
    }
    for (final String c : DeviceCategories.NAMES) {
      if (category.equalsIgnoreCase(c)) {
        return c;
      }
    }
    return "";
  }

  public static PresetMetadata parse(InputStream is) throws IOException {
    final BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
    return new PresetMetadata(reader);
  }

  private PresetMetadata(BufferedReader reader) throws IOException {
    String line = reader.readLine();
    // The marker must be the very first line; otherwise that first line is itself searched for
    // "#AM=" below.
    if (line != null && line.equalsIgnoreCase("/*@meta")) {
      while ((line = reader.readLine()) != null) {
        if (line.equals("*/")) {
          break;
        }
        // Each label's value sits on the next line, between single quotes, and that line is
        // consumed here.
        if (line.equals("Author:")) {
          authors = parseList(reader.readLine());
        }
        else if (line.equals("Categories:")) {
          categories = parseList(reader.readLine());
        }
        else if (line.equals("Description:")) {
          description = readMultiLine(reader);
        }
        else if (line.equals("Features:")) {
          features = parseList(reader.readLine());
        }
        else if (line.equals("Character:")) {
          character = parseList(reader.readLine());
        }
      }
      line = reader.readLine();
    }
    while (line != null) {
      // The first "#AM=" line wins and the rest of the stream is left unread.
      if (line.startsWith("#AM=")) {
        deviceName = line.substring(4);
        break;
      }
      line = reader.readLine();
    }
    // A file with no "#AM=" line, or with nothing after "#AM=", is rejected.
    if (deviceName == null || deviceName.isEmpty()) {
      throw new IOException("Device name not found");
    }
    if (description == null) {
      description = "";
    }
  }

  /**
   * Returns the text between the first two single quotes, with no escaping; "  'a,b'" gives "a,b".
   */
  private static String extractQuoted(String line) throws IOException {
    final int start = line.indexOf('\'');
    if (start < 0) {
      throw new IOException("Not a valid string: no start ' found");
    }
    final int end = line.indexOf('\'', start + 1);
    if (end < 0) {
      throw new IOException("Not a valid string: no end ' found");
    }
    return line.substring(start + 1, end);
  }

  /**
   * Allows the quoted text to span lines, keeping the line breaks; "'one" followed by "two' x"
   * gives "one\ntwo". Reaching end of input first raises EOFException.
   */
  private static String readMultiLine(BufferedReader reader) throws IOException {
    String line = reader.readLine();
    if (line == null) {
      throw new EOFException("Expected a multi-line string");
    }
    int end;
    final int start = line.indexOf('\'');
    if (start < 0) {
      throw new IOException("Not a valid string: no start ' found");
    }
    end = line.indexOf('\'', start + 1);
    if (end >= 0) {
      return line.substring(start + 1, end);
    }
    final StringBuilder sb = new StringBuilder();
    sb.append(line.substring(start + 1)).append('\n');
    while ((line = reader.readLine()) != null) {
      end = line.indexOf('\'');
      if (end < 0) {
        sb.append(line).append('\n');
      }
      else {
        sb.append(line.subSequence(0, end));
        return sb.toString();
      }
    }
    throw new EOFException("No ' found in multi-line string");
  }

  private static String[] parseList(String line) throws IOException {
    String value = extractQuoted(line);
    return StringUtils.split(value, ",", true);
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getAuthor() {
    // Only the first listed author is returned, or "" when there is none.
    return authors != null && authors.length > 0 ? authors[0] : "";
  }

  public String getFallbackName() {
    return fallbackName;
  }

  /**
   * An empty list is returned only when both features and character are absent or empty.
   */
  public List<String> getTags() {
    if (features == null || features.length == 0) {
      if (character == null || character.length == 0) {
        return Collections.emptyList();
      }
    }
    List<String> tags = new ArrayList<>((features != null ? features.length : 0)
        + (character != null ? character.length : 0));
    if (features != null) {
      for (String f : features) {
        addTags(f, tags);
      }
    }
    if (character != null) {
      for (String c : character) {
        addTags(c, tags);
      }
    }
    return tags;
  }

  private void addTags(final String tag, final List<String> tags) {
    // Values such as "Dark & Warm" are split on "&" into separate tags.
    if (tag.indexOf('&') >= 0) {
      for (final String t : StringUtils.split(tag, "&", true)) {
        addTag(t, tags);
      }
    }
    else {
      addTag(tag, tags);
    }
  }

  private void addTag(String tag, List<String> tags) {
    final String normalizedTag = normalizeTag(tag);
    // Duplicates after normalization are dropped, so the list keeps first-seen order.
    if (!normalizedTag.isEmpty() && !tags.contains(normalizedTag)) {
      tags.add(normalizedTag);
    }
  }

  private String normalizeTag(String tag) {
    // "Hard Lead" becomes "hard_lead".
    return tag.toLowerCase().replace(' ', '_');
  }

  private String description = "";
  private String[] authors;
  private String[] categories;
  private String[] features;
  private String[] character;
  private String deviceName;

}
