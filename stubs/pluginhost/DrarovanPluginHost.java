/*
 * Serves one metadata request, or answers a DPI check from whether the file exists. main writes
 * the handshake and protocol version, then serve reads one command byte at a time and flushes
 * after each answer. Each handler answers with status byte 0 and its data, or with 1, an error
 * code and a message. Plug-in answers come from ELF headers and moduleinfo.json, and preset
 * answers come from the preset file headers.
 */
package pluginhost;

import com.drarovan.base.io.BinaryReader;
import com.drarovan.base.io.BinaryWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the plug-in host program (DrarovanPluginHost-&lt;arch&gt;), a native program that is not part of this
 * tree. It speaks the host's protocol with PluginHostConnection and answers from the files it is asked about, without
 * running plug-in code (which only the real host can do):
 * <ul>
 * <li>{@code metadata <secret> <port> <requestId>}: connects back to the port, sends the secret, the request id and
 * its protocol version, then serves commands until quit (4) or the connection ends: 1 read the plug-ins of a file,
 * 2 read the preset database of a preset file or folder, 3 preset discovery of one preset file.</li>
 * <li>{@code check-dpi-aware <deviceId> <file>}: exit code 0 (plug-ins are not DPI aware on this system).</li>
 * </ul>
 * A file is a plug-in when its binary is an ELF shared object that exports the entry of its format (VSTPluginMain,
 * GetPluginFactory, clap_entry); any other file is answered as no plug-in file. VST 3 bundles and preset discovery
 * libraries (.pdlib) are described by their Contents/Resources/moduleinfo.json; for plug-ins whose description lives
 * only in their code the stand-in answers that it cannot load plug-in code.
 */
public final class DrarovanPluginHost {
    static final int PROTOCOL_VERSION = 1;

    // formats, in the order of PluginFormat
    static final int VST2 = 0;
    static final int VST3 = 1;
    static final int CLAP = 2;
    static final int PDLIB = 3;

    // error codes, in the order of ReadErrorType
    static final int GENERAL_ERROR = 0;
    static final int NOT_A_PLUGIN_FILE_ERROR = 1;
    static final int WRONG_ARCHITECTURE_ERROR = 2;

    // plug-in APIs, in the order of PresetPluginApi
    static final int API_VST2 = 1;
    static final int API_VST3 = 2;

    private final BinaryReader in;
    private final BinaryWriter out;

    private DrarovanPluginHost(BinaryReader in, BinaryWriter out) {
        this.in = in;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 3 && args[0].equals("check-dpi-aware")) {
            System.exit(new File(args[2]).exists() ? 0 : 2);
        }
        if (args.length != 4 || !args[0].equals("metadata")) {
            System.err.println("usage: metadata <secret> <port> <requestId> | check-dpi-aware <deviceId> <file>");
            System.exit(2);
        }
        int secret = Integer.parseInt(args[1]);
        int port = Integer.parseInt(args[2]);
        int requestId = Integer.parseInt(args[3]);
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            DataOutputStream handshake = new DataOutputStream(socket.getOutputStream());
            handshake.writeInt(secret);
            handshake.writeInt(requestId);
            handshake.flush();
            BinaryWriter out = BinaryWriter.create(new BufferedOutputStream(socket.getOutputStream()));
            out.writeInt(PROTOCOL_VERSION);
            out.flush();
            new DrarovanPluginHost(BinaryReader.create(new BufferedInputStream(socket.getInputStream())), out).serve();
        }
    }

    private void serve() throws IOException {
        while (true) {
            byte command;
            try {
                command = in.readByte();
            } catch (EOFException e) {
                return;
            }
            switch (command) {
                case 1:
                    readPlugins(in.readByte(), new File(in.readString()));
                    break;
                case 2:
                    readPresetDatabase(new File(in.readString()));
                    break;
                case 3:
                    discoverPreset(new File(in.readString()), new File(in.readString()), in.readInt());
                    break;
                case 4:
                    System.out.println("Plug-in host stand-in: quit");
                    return;
                default:
                    throw new IOException("Unknown command " + command);
            }
            out.flush();
        }
    }

    /** An answer that is an error instead. */
    static final class HostError extends Exception {
        final int code;

        HostError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void error(HostError e) throws IOException {
        out.writeByte((byte)1);
        out.writeInt(e.code);
        out.writeString(e.getMessage());
    }

    // ---- command 1: plug-ins of a file

    private void readPlugins(int format, File file) throws IOException {
        List<String[]> plugins;
        Map<String, Integer> locations = new LinkedHashMap<>();
        List<String> extensions = new ArrayList<>();
        try {
            plugins = describePlugins(format, file, locations, extensions);
        } catch (HostError e) {
            error(e);
            return;
        }
        out.writeByte((byte)0);
        out.writeBoolean(format == PDLIB);
        for (String[] plugin : plugins) {
            out.writeByte((byte)2);
            out.writeInt(pluginId(plugin[0]));
            out.writeString(plugin[1]);
            out.writeString(plugin[2]);
            out.writeString(plugin[3]);
            out.writeString(plugin[4]);
            if (format == PDLIB) {
                out.writeInt(extensions.size());
                for (String extension : extensions) {
                    out.writeString(extension);
                }
            }
        }
        out.writeByte((byte)3);
        out.writeBoolean(format == PDLIB);
        if (format == PDLIB) {
            out.writeInt(locations.size());
            for (Map.Entry<String, Integer> location : locations.entrySet()) {
                writeLocation(new File(location.getKey()), location.getValue(), plugins.get(0)[1], plugins.get(0)[2],
                        null, API_VST3, plugins.get(0)[0]);
            }
        }
    }

    /** Each plug-in as {id, name, vendor, version, category}. */
    private List<String[]> describePlugins(int format, File file, Map<String, Integer> locations,
            List<String> extensions) throws HostError, IOException {
        if (!file.exists()) {
            throw new HostError(GENERAL_ERROR, "File does not exist: " + file);
        }
        switch (format) {
            case VST3:
            case PDLIB: {
                File binary = bundleBinary(file);
                requireEntry(binary, format == VST3 ? "GetPluginFactory" : "preset_discovery_entry");
                File info = new File(file, "Contents/Resources/moduleinfo.json");
                if (!info.isFile()) {
                    throw new HostError(GENERAL_ERROR, "The plug-in host stand-in cannot load plug-in code and "
                            + file.getName() + " has no moduleinfo.json");
                }
                return readModuleInfo(info, format == VST3 ? "Audio Module Class" : "Preset Discovery", file,
                        locations, extensions);
            }
            case VST2:
            case CLAP: {
                requireEntry(file, format == VST2 ? "VSTPluginMain" : "clap_entry");
                throw new HostError(GENERAL_ERROR, "The plug-in host stand-in cannot load plug-in code to read "
                        + file.getName());
            }
            default:
                throw new HostError(GENERAL_ERROR, "Unknown plug-in format " + format);
        }
    }

    private static String machineDir() {
        String arch = System.getProperty("os.arch");
        if (arch.equals("aarch64")) {
            return "aarch64-linux";
        }
        return arch.equals("x86") || arch.equals("i386") ? "i386-linux" : "x86_64-linux";
    }

    private static File bundleBinary(File bundle) throws HostError {
        File contents = new File(bundle, "Contents");
        if (!bundle.isDirectory() || !contents.isDirectory()) {
            throw new HostError(NOT_A_PLUGIN_FILE_ERROR, "Not a plug-in file: " + bundle.getName()
                    + " is no plug-in bundle");
        }
        String base = bundle.getName().replaceFirst("\\.[^.]*$", "");
        File binary = new File(new File(contents, machineDir()), base + ".so");
        if (binary.isFile()) {
            return binary;
        }
        File[] others = contents.listFiles(f -> f.isDirectory() && f.getName().endsWith("-linux"));
        if (others != null && others.length > 0) {
            throw new HostError(WRONG_ARCHITECTURE_ERROR, "The plug-in is built for " + others[0].getName());
        }
        throw new HostError(NOT_A_PLUGIN_FILE_ERROR, "Not a plug-in file: " + bundle.getName()
                + " has no plug-in binary");
    }

    private static void requireEntry(File binary, String entry) throws HostError, IOException {
        // The exported names are read from the dynamic symbol table on disk, and the library is
        // never loaded. So a library that could not be loaded, for example because of missing
        // dependencies, still passes here as long as it exports the entry and matches the machine.
        Elf elf = Elf.read(binary);
        if (elf == null || elf.type != 3) {
            throw new HostError(NOT_A_PLUGIN_FILE_ERROR, "Not a plug-in file: " + binary.getName()
                    + " is no shared library");
        }
        if (elf.machine != nativeMachine()) {
            throw new HostError(WRONG_ARCHITECTURE_ERROR, "The plug-in " + binary.getName()
                    + " is for another architecture (ELF machine " + elf.machine + ")");
        }
        if (!elf.symbols.contains(entry) && !(entry.equals("VSTPluginMain") && elf.symbols.contains("main"))) {
            throw new HostError(NOT_A_PLUGIN_FILE_ERROR, "Not a plug-in file: " + binary.getName()
                    + " does not export " + entry);
        }
    }

    private static int nativeMachine() {
        String arch = System.getProperty("os.arch");
        return arch.equals("aarch64") ? 183 : arch.equals("x86") || arch.equals("i386") ? 3 : 62;
    }

    private static int pluginId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            String hex = id.replaceAll("[^0-9A-Fa-f]", "");
            if (hex.length() >= 8) {
                return (int)Long.parseLong(hex.substring(0, 8), 16);
            }
            return id.hashCode();
        }
    }

    private static List<String[]> readModuleInfo(File info, String category, File bundle,
            Map<String, Integer> locations, List<String> extensions) throws HostError, IOException {
        Object json;
        try {
            json = new Json(new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8)).value();
        } catch (IllegalArgumentException e) {
            throw new HostError(GENERAL_ERROR, "Invalid moduleinfo.json: " + e.getMessage());
        }
        Map<?, ?> module = (Map<?, ?>)json;
        Map<?, ?> factory = module.get("Factory Info") instanceof Map ? (Map<?, ?>)module.get("Factory Info") : null;
        String moduleVendor = factory != null && factory.get("Vendor") != null ? factory.get("Vendor").toString() : "";
        List<String[]> plugins = new ArrayList<>();
        Object classes = module.get("Classes");
        if (classes instanceof List) {
            for (Object c : (List<?>)classes) {
                Map<?, ?> cls = (Map<?, ?>)c;
                if (!category.equals(cls.get("Category"))) {
                    continue;
                }
                String sub = "";
                if (cls.get("Sub Categories") instanceof List) {
                    sub = String.join("|", strings((List<?>)cls.get("Sub Categories")));
                }
                plugins.add(new String[]{text(cls.get("CID")), text(cls.get("Name")),
                        cls.get("Vendor") != null ? text(cls.get("Vendor")) : moduleVendor,
                        cls.get("Version") != null ? text(cls.get("Version")) : text(module.get("Version")), sub});
                if (cls.get("Extensions") instanceof List) {
                    extensions.addAll(strings((List<?>)cls.get("Extensions")));
                }
            }
        }
        if (module.get("Locations") instanceof List) {
            for (Object l : (List<?>)module.get("Locations")) {
                File location = new File(text(((Map<?, ?>)l).get("Path")));
                if (!location.isAbsolute()) {
                    location = new File(bundle, location.getPath());
                }
                locations.put(location.getPath(), countPresets(location, extensions));
            }
        }
        if (plugins.isEmpty()) {
            throw new HostError(NOT_A_PLUGIN_FILE_ERROR, "Not a plug-in file: " + bundle.getName()
                    + " describes no " + category);
        }
        return plugins;
    }

    private static int countPresets(File location, List<String> extensions) {
        if (location.isFile()) {
            return 1;
        }
        int count = 0;
        File[] children = location.listFiles();
        if (children != null) {
            for (File child : children) {
                String name = child.getName().toLowerCase(Locale.ROOT);
                if (child.isDirectory()) {
                    count += countPresets(child, extensions);
                } else {
                    for (String extension : extensions) {
                        if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                            count++;
                            break;
                        }
                    }
                }
            }
        }
        return count;
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static List<String> strings(List<?> values) {
        List<String> result = new ArrayList<>();
        for (Object value : values) {
            result.add(text(value));
        }
        return result;
    }

    // ---- command 2: preset database of a preset file or folder

    private void readPresetDatabase(File file) throws IOException {
        List<File> presets = new ArrayList<>();
        collectPresets(file, presets);
        List<Object[]> entries = new ArrayList<>();
        for (File preset : presets) {
            try {
                PresetInfo info = PresetInfo.read(preset);
                entries.add(new Object[]{preset, info});
            } catch (HostError e) {
                System.err.println("Skipping " + preset + ": " + e.getMessage());
            }
        }
        if (entries.isEmpty()) {
            error(new HostError(GENERAL_ERROR, "No presets in " + file));
            return;
        }
        out.writeByte((byte)0);
        out.writeInt(entries.size());
        for (Object[] entry : entries) {
            PresetInfo info = (PresetInfo)entry[1];
            writeLocation((File)entry[0], 1, info.pluginName, info.creator, info.contentType, info.api, info.pluginId);
        }
    }

    private static void collectPresets(File file, List<File> presets) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                java.util.Arrays.sort(children);
                for (File child : children) {
                    collectPresets(child, presets);
                }
            }
        } else if (PresetInfo.isPreset(file)) {
            presets.add(file);
        }
    }

    /** A preset location object (type 2) with its device object (type 0). */
    private void writeLocation(File file, int count, String name, String creator, Integer contentType, int api,
            String pluginId) throws IOException {
        out.writeInt(2);
        out.writeString(file.getPath());
        out.writeInt(count);
        out.writeInt(0);
        writeDeviceFields(name, creator, contentType, api, pluginId);
    }

    private void writeDeviceFields(String name, String creator, Integer contentType, int api, String pluginId)
            throws IOException {
        out.writeString(name);
        out.writeString(creator);
        out.writeBoolean(contentType != null);
        if (contentType != null) {
            out.writeInt(contentType);
        }
        out.writeInt(1);
        out.writeInt(api);
        if (api == API_VST2) {
            out.writeInt(Integer.parseInt(pluginId));
        } else {
            out.writeString(pluginId);
        }
    }

    // ---- command 3: preset discovery of one file

    private void discoverPreset(File file, File workingDirectory, int flags) throws IOException {
        PresetInfo info;
        try {
            info = PresetInfo.read(file);
        } catch (HostError e) {
            error(e);
            return;
        }
        out.writeByte((byte)0);
        if (!info.name.isEmpty()) {
            out.writeByte((byte)7);
            out.writeString(info.name);
        }
        if (!info.categories.isEmpty()) {
            out.writeByte((byte)7);
            out.writeString("category:" + String.join(",", info.categories));
        }
        if (info.contentType != null) {
            out.writeByte((byte)8);
            out.writeInt(info.contentType);
        }
        for (String tag : info.tags) {
            out.writeByte((byte)9);
            out.writeString(tag);
        }
        if (!info.creator.isEmpty()) {
            out.writeByte((byte)11);
            out.writeString(info.creator);
        }
        out.writeByte((byte)10);
        writeDeviceFields(info.pluginName, info.pluginVendor, info.contentType, info.api, info.pluginId);
        out.writeByte((byte)3);
    }

    /** What a preset file tells: .vstpreset (VST 3) and .fxp (VST 2 program). */
    static final class PresetInfo {
        String name = "";
        String creator = "";
        String pluginName = "";
        String pluginVendor = "";
        String pluginId;
        int api;
        Integer contentType;
        final List<String> categories = new ArrayList<>();
        final List<String> tags = new ArrayList<>();

        static boolean isPreset(File file) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            return name.endsWith(".vstpreset") || name.endsWith(".fxp");
        }

        static PresetInfo read(File file) throws HostError, IOException {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".vstpreset")) {
                return readVstPreset(file);
            }
            if (name.endsWith(".fxp")) {
                return readFxp(file);
            }
            throw new HostError(GENERAL_ERROR, "Not a preset file: " + file.getName());
        }

        private static PresetInfo readVstPreset(File file) throws HostError, IOException {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                ByteBuffer header = read(raf, 0, 48);
                if (!ascii(header, 0, 4).equals("VST3")) {
                    throw new HostError(GENERAL_ERROR, "Not a VST 3 preset: " + file.getName());
                }
                PresetInfo info = new PresetInfo();
                info.api = API_VST3;
                info.pluginId = ascii(header, 8, 32);
                long listOffset = header.getLong(40);
                ByteBuffer list = read(raf, listOffset, 8);
                if (!ascii(list, 0, 4).equals("List")) {
                    throw new HostError(GENERAL_ERROR, "VST 3 preset without chunk list: " + file.getName());
                }
                int count = list.getInt(4);
                for (int i = 0; i < count; i++) {
                    ByteBuffer entry = read(raf, listOffset + 8 + 20L * i, 20);
                    if (ascii(entry, 0, 4).equals("Info")) {
                        ByteBuffer xml = read(raf, entry.getLong(4), (int)entry.getLong(12));
                        info.applyMetaInfo(new String(xml.array(), StandardCharsets.UTF_8));
                    }
                }
                return info;
            }
        }

        private void applyMetaInfo(String xml) {
            Matcher m = Pattern.compile("<Attr\\s+id=\"([^\"]*)\"\\s+value=\"([^\"]*)\"").matcher(xml);
            while (m.find()) {
                String value = m.group(2).replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&quot;", "\"");
                switch (m.group(1)) {
                    case "Name":
                        name = value;
                        break;
                    case "PlugInName":
                        pluginName = value;
                        break;
                    case "Author":
                        creator = value;
                        break;
                    case "MusicalCategory":
                    case "MusicalInstrument":
                        for (String c : value.split("\\|")) {
                            if (!c.trim().isEmpty()) {
                                categories.add(c.trim());
                            }
                        }
                        break;
                    case "MusicalCharacter":
                    case "MusicalStyle":
                        for (String t : value.split("\\|")) {
                            if (!t.trim().isEmpty()) {
                                tags.add(t.trim());
                            }
                        }
                        break;
                    case "PlugInCategory":
                        contentType = value.contains("Instrument") ? 0 : value.contains("Fx") ? 1 : null;
                        break;
                    default:
                        break;
                }
            }
        }

        private static PresetInfo readFxp(File file) throws HostError, IOException {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                ByteBuffer header = read(raf, 0, 56);
                String magic = ascii(header, 8, 4);
                if (!ascii(header, 0, 4).equals("CcnK") || !(magic.equals("FxCk") || magic.equals("FPCh"))) {
                    throw new HostError(GENERAL_ERROR, "Not a VST program: " + file.getName());
                }
                PresetInfo info = new PresetInfo();
                info.api = API_VST2;
                info.pluginId = String.valueOf(header.getInt(16));
                byte[] nameBytes = new byte[28];
                header.position(28);
                header.get(nameBytes);
                int end = 0;
                while (end < nameBytes.length && nameBytes[end] != 0) {
                    end++;
                }
                info.name = new String(nameBytes, 0, end, StandardCharsets.ISO_8859_1).trim();
                return info;
            }
        }

        private static ByteBuffer read(RandomAccessFile raf, long offset, int length) throws HostError, IOException {
            if (offset < 0 || length < 0 || offset + length > raf.length()) {
                throw new HostError(GENERAL_ERROR, "Preset file is truncated");
            }
            byte[] bytes = new byte[length];
            raf.seek(offset);
            raf.readFully(bytes);
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        }

        private static String ascii(ByteBuffer buffer, int offset, int length) {
            return new String(buffer.array(), offset, length, StandardCharsets.US_ASCII);
        }
    }

    /** The parts of an ELF file the host needs: its type, machine and the names of its dynamic symbols. */
    static final class Elf {
        int type;
        int machine;
        final List<String> symbols = new ArrayList<>();

        /** The ELF file, or null when the file is no ELF file. */
        static Elf read(File file) throws IOException {
            if (!file.isFile() || file.length() < 64) {
                return null;
            }
            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            if (b.getInt(0) != 0x7F454C46) {
                return null;
            }
            boolean is64 = b.get(4) == 2;
            b.order(b.get(5) == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            Elf elf = new Elf();
            elf.type = b.getShort(16) & 0xFFFF;
            elf.machine = b.getShort(18) & 0xFFFF;
            try {
                long shoff = is64 ? b.getLong(40) : b.getInt(32) & 0xFFFFFFFFL;
                int shentsize = b.getShort(is64 ? 58 : 46) & 0xFFFF;
                int shnum = b.getShort(is64 ? 60 : 48) & 0xFFFF;
                for (int i = 0; i < shnum; i++) {
                    int sh = (int)(shoff + (long)i * shentsize);
                    if (b.getInt(sh + 4) != 11) { // SHT_DYNSYM
                        continue;
                    }
                    long offset = is64 ? b.getLong(sh + 24) : b.getInt(sh + 16) & 0xFFFFFFFFL;
                    long size = is64 ? b.getLong(sh + 32) : b.getInt(sh + 20) & 0xFFFFFFFFL;
                    int link = b.getInt(sh + (is64 ? 40 : 24));
                    long entsize = is64 ? b.getLong(sh + 56) : b.getInt(sh + 36) & 0xFFFFFFFFL;
                    int str = (int)(shoff + (long)link * shentsize);
                    long strOffset = is64 ? b.getLong(str + 24) : b.getInt(str + 16) & 0xFFFFFFFFL;
                    for (long s = offset; entsize > 0 && s + entsize <= offset + size; s += entsize) {
                        int nameOffset = b.getInt((int)s);
                        int shndx = b.getShort((int)s + (is64 ? 6 : 14)) & 0xFFFF;
                        if (nameOffset != 0 && shndx != 0) {
                            int start = (int)(strOffset + nameOffset);
                            int end = start;
                            while (b.get(end) != 0) {
                                end++;
                            }
                            elf.symbols.add(new String(b.array(), start, end - start, StandardCharsets.US_ASCII));
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
            return elf;
        }
    }

    /** Reads JSON (with the comments and trailing commas moduleinfo.json files have) into maps, lists and texts. */
    static final class Json {
        private final String s;
        private int p;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            if (p >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            char c = s.charAt(p);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                p++;
                while (true) {
                    skip();
                    if (peek() == '}') {
                        p++;
                        return map;
                    }
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    if (peek() == ',') {
                        p++;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                p++;
                while (true) {
                    skip();
                    if (peek() == ']') {
                        p++;
                        return list;
                    }
                    list.add(value());
                    skip();
                    if (peek() == ',') {
                        p++;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            int start = p;
            while (p < s.length() && ",}] \t\r\n".indexOf(s.charAt(p)) < 0) {
                p++;
            }
            String word = s.substring(start, p);
            if (word.isEmpty()) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + p);
            }
            return word.equals("null") ? null : word;
        }

        private char peek() {
            if (p >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return s.charAt(p);
        }

        private void expect(char c) {
            if (peek() != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + p);
            }
            p++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (peek() != '"') {
                char c = s.charAt(p++);
                if (c == '\\') {
                    char e = s.charAt(p++);
                    if (e == 'u') {
                        sb.append((char)Integer.parseInt(s.substring(p, p + 4), 16));
                        p += 4;
                    } else {
                        sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
                    }
                } else {
                    sb.append(c);
                }
            }
            p++;
            return sb.toString();
        }

        private void skip() {
            while (p < s.length()) {
                char c = s.charAt(p);
                if (Character.isWhitespace(c)) {
                    p++;
                } else if (s.startsWith("//", p)) {
                    while (p < s.length() && s.charAt(p) != '\n') {
                        p++;
                    }
                } else if (s.startsWith("/*", p)) {
                    int end = s.indexOf("*/", p + 2);
                    p = end < 0 ? s.length() : end + 2;
                } else {
                    return;
                }
            }
        }
    }
}
