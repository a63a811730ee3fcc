/*
 * Builds a JSON-serializable snapshot of the host machine, the application version, the user and
 * the day, together with the telemetry events gathered for it. A report is made in one of two
 * ways: live, by probing OSHI, the os-release file and uname, or from a stored JSON file through
 * fromFile. writeJson emits the same keys the JSON constructor reads. addEvent merges events by
 * EventKey. Each change to the events or to the early-access flag bumps eventCount, which
 * TelemetryStore compares to decide whether to rewrite the file.
 */
package unnamed;

import com.drarovan.base.json.parser.JSONParserException;
import com.drarovan.base.json.parser.JSONSemanticException;
import com.drarovan.base.json.parser.JsonArray;
import com.drarovan.base.json.parser.JsonFileReader;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonSerializable;
import com.drarovan.base.json.parser.NotABooleanValueException;
import com.drarovan.base.json.parser.NotAByteValueException;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnArrayException;
import com.drarovan.base.json.parser.NotAnInt16ValueException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.NotAnInt64ValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;
import com.drarovan.base.json.scanner.JSONScannerException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.GlobalMemory;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.software.os.OperatingSystem;

public class SystemReport extends JsonSerializable {

  /**
   * Day-precision date string; it becomes part of the stored file name, so reports from the same
   * day and version share one file.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

  private final String date;
  private final String user;
  private final String drarovanVersion;
  private final String os;
  private final String osVersion;
  /**
   * Not final because setEarlyAccessEnabled may flip it after construction.
   */
  private boolean earlyAccessEnabled;

  /**
   * Scanner, parser and semantic errors are wrapped in IOException, so callers handle a single
   * checked type for unreadable or malformed files.
   */
  public static SystemReport fromFile(File file) throws IOException {
    try {
      JsonObject json = JsonFileReader.read(file);
      return new SystemReport(json);
    } catch (JSONParserException | JSONScannerException | JSONSemanticException e) {
      throw new IOException(e);
    }
  }

  /**
   * Probes the running machine; on Linux the OS name and version come from /etc/os-release,
   * elsewhere from OSHI's family and version info.
   */
  SystemReport(String drarovanVersion, String user, boolean earlyAccessEnabled) {
    SystemInfo si = new SystemInfo();
    OperatingSystem os = si.getOperatingSystem();
    HardwareAbstractionLayer hal = si.getHardware();
    GlobalMemory mem = hal.getMemory();
    CentralProcessor cpu = hal.getProcessor();
    CentralProcessor.ProcessorIdentifier cpuId = cpu.getProcessorIdentifier();
    os.getVersionInfo();
    this.drarovanVersion = drarovanVersion;
    this.user = user;
    this.date = today();
    this.os = Platform.isLinux() ? osName() : si.getOperatingSystem().getFamily();
    this.osVersion = Platform.isLinux() ? osVersionName() : os.getVersionInfo().toString();
    // Both kernel fields are empty strings off Linux, and null on Linux when uname fails.
    this.kernel = kernelName();
    this.kernelVersion = kernelRelease();
    this.arch = osArch();
    this.cpu = cpuId.getName();
    this.cpuPhysicalCores = cpu.getPhysicalProcessorCount();
    this.cpuLogicalCores = cpu.getLogicalProcessorCount();
    this.memory = mem.getTotal();
    this.swapMemory = mem.getVirtualMemory().getSwapTotal();
    this.earlyAccessEnabled = earlyAccessEnabled;
  }

  /**
   * Reads back the keys writeJson writes; eventCount starts at zero for a loaded report, so only
   * later changes count.
   */
  SystemReport(JsonObject json) throws NotABooleanValueException, NotAByteValueException,
      NotANumericValueException, NotAStringValueException, NotAnArrayException,
      NotAnInt16ValueException, NotAnInt32ValueException, NotAnInt64ValueException,
      NotAnObjectException, ValueNotFoundException {
    this.drarovanVersion = json.getString("drarovan_version");
    this.user = json.getString("user");
    this.date = json.getString("date");
    this.os = json.getString("os");
    this.osVersion = json.getString("os_version");
    this.kernel = json.getString("kernel");
    this.kernelVersion = json.getString("kernel_version");
    this.arch = json.getString("arch");
    this.cpu = json.getString("cpu");
    this.cpuPhysicalCores = json.getInt("cpu_physical_cores");
    this.cpuLogicalCores = json.getInt("cpu_logical_cores");
    this.memory = json.getLong("memory");
    this.swapMemory = json.getLong("swap_memory");
    this.earlyAccessEnabled = json.getBoolean("early_access_enabled");
    for (TelemetryEvent event : json.getArray("events").toArray(TelemetryEvent::parse,
        TelemetryEvent.class)) {
      // A later event with the same key replaces an earlier one here, rather than being merged as
      // addEvent would do.
      this.events.put(event.getKey(), event);
    }
  }

  @Override
  protected void writeJson(JsonObject json) {
    super.writeJson(json);
    json.put("drarovan_version", this.drarovanVersion);
    json.put("user", this.user);
    json.put("date", this.date);
    json.put("os", this.os);
    json.put("os_version", this.osVersion);
    json.put("kernel", this.kernel);
    json.put("kernel_version", this.kernelVersion);
    json.put("early_access_enabled", this.earlyAccessEnabled);
    json.put("events", new JsonArray(this.events.values()));
    json.put("cpu", this.cpu);
    json.put("cpu_physical_cores", this.cpuPhysicalCores);
    json.put("cpu_logical_cores", this.cpuLogicalCores);
    json.put("memory", this.memory);
    json.put("swap_memory", this.swapMemory);
    json.put("arch", this.arch);
  }

  /**
   * Returns early when the value is unchanged, so a redundant call does not bump eventCount and
   * cause another store.
   */
  public void setEarlyAccessEnabled(boolean enabled) {
    if (this.earlyAccessEnabled == enabled) {
      return;
    }
    this.earlyAccessEnabled = enabled;
    this.eventCount++;
  }

  /**
   * Returns the first non-null result of lineTransform over the file's lines. Returns null when no
   * line matches or when any exception occurs, such as a missing file.
   */
  static String firstLineMatching(final File file, final Function<String, String> lineTransform) {
    try {
      final BufferedReader reader = new BufferedReader(new FileReader(file));
      String line;
      while ((line = reader.readLine()) != null) {
        String transformedLine = lineTransform.apply(line);
        if (transformedLine != null) {
          reader.close();
          return transformedLine;
        }
      }
      reader.close();
    } catch (Exception ex) {
      // Do nothing
    }
    return null;
  }

  /**
   * Runs uname with the given flags and returns its trimmed output. Returns null off Linux, on a
   * non-zero exit code, or on an I/O error or interrupt.
   */
  private static String runUname(String params) {
    assert Debug.check(Platform.isUnixLike());
    if (!Platform.isLinux()) {
      return null;
    }
    try {
      Process process = java.lang.Runtime.getRuntime().exec("uname " + params);
      int exitCode = process.waitFor();
      if (exitCode != 0) {
        return null;
      }
      return new String(process.getInputStream().readAllBytes()).strip();
    } catch (IOException | InterruptedException ex) {
      return null;
    }
  }

  private static String kernelName() {
    return Platform.isLinux() ? runUname("-s") : "";
  }

  private static String kernelRelease() {
    // The -r and -v flags together give the kernel release and its build version on one line.
    return Platform.isLinux() ? runUname("-rv") : "";
  }

  private static String osArch() {
    return System.getProperty("os.arch");
  }

  /**
   * Uses the NAME= line of /etc/os-release, falling back to the os.name property and then to an
   * empty string.
   */
  private static String osName() {
    if (Platform.isLinux()) {
      // Try /etc/os-release
      final Pattern pattern = Pattern.compile("^NAME=(.*)$");
      final File file = new File("/etc/os-release");
      final String name = SystemReport.firstLineMatching(file, line -> {
        final Matcher matcher = pattern.matcher(line);
        return matcher.matches() ? matcher.group(1) : null;
      });
      if (name != null) {
        // Strips one double quote at each end, so NAME="Example Linux" becomes Example Linux; any
        // inner quotes stay.
        return name.replaceAll("^\"|\"$", "");
      }
    }
    final String name = System.getProperty("os.name");
    return name != null ? name : "";
  }

  /**
   * Takes the value of whichever BUILD, VERSION or VERSION_ID line comes first in the file, not
   * the most specific one; VERSION_ID="1.0" yields 1.0 once the quotes are stripped. Falls back to
   * os.version, then to an empty string.
   */
  private static String osVersionName() {
    if (Platform.isLinux()) {
      try {
        final Pattern pattern = Pattern.compile("^(BUILD|VERSION|VERSION_ID)=(.*)$");
        final File file = new File("/etc/os-release");
        final String version = SystemReport.firstLineMatching(file, line -> {
          final Matcher matcher = pattern.matcher(line);
          return matcher.matches() ? matcher.group(2) : null;
        });
        if (version != null) {
          return version.replaceAll("^\"|\"$", "");
        }
      } catch (Exception ex) {
        // Do nothing
      }
    }
    final String version = System.getProperty("os.version");
    return version != null ? version : "";
  }

  /**
   * Formats the current date in the default time zone.
   */
  public static String today() {
    return DATE_FORMAT.format(new Date());
  }

  public String getDrarovanVersion() {
    return drarovanVersion;
  }

  public String getDate() {
    return date;
  }

  /**
   * The first event for a key is stored as given. Later events with that key are merged into the
   * stored instance and are not kept themselves.
   */
  public void addEvent(TelemetryEvent event) {
    final EventKey key = event.getKey();
    TelemetryEvent existing = this.events.get(key);
    if (existing == null) {
      this.events.put(key, event);
    } else {
      assert Debug.checkState(existing.getClass() == event.getClass());
      if (existing.getClass() == event.getClass()) {
        existing.mergeFrom(event);
      } else {
        Debug.LOG.warn("Error merging telementry event for " + event.getName()
            + ": The events are not the same kind");
      }
    }
    // Counted even when the merge was skipped, so any call counts as a change for TelemetryStore.
    this.eventCount++;
  }

  public void clearEvents() {
    this.events.clear();
    // Clearing counts as a change even when the map was already empty.
    this.eventCount++;
  }

  public int getEventCount() {
    return this.eventCount;
  }

  /**
   * Keyed by EventKey, so events with the same name and data collapse into one entry.
   */
  private final Map<EventKey, TelemetryEvent> events = new HashMap<>();
  /**
   * A change counter, not the number of events; it is incremented on each change and never reset
   * or decremented.
   */
  private int eventCount = 0;
  private final String cpu;
  private final int cpuPhysicalCores;
  private final int cpuLogicalCores;
  private final String kernel;
  private final String kernelVersion;
  private final String arch;
  private final long memory;
  private final long swapMemory;
}
