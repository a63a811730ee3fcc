/*
 * Caches compiled nitro programs per engine configuration, both in memory and as serialized files
 * in a directory. getInstance keeps one cache per EngineConfig in a static map. Building a cache
 * hashes the global version plus the settings into a directory name, checks permissions and
 * compares a stored version file, clearing the cache on a mismatch. compile hashes the properties,
 * port flags, constants, location, device name and source bytes into a key, then tries the memory
 * map, then the file under that key, and finally compileProgram, writing the new result to disk.
 * The version must be set through setVersion before any instance is built.
 */
package unnamed;

import com.drarovan.base.serial.SerializationException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class NitroProgramCache {
    /**
     * Shared by every instance; compile writes entries with it, and getSerializer hands the same
     * object to the read path.
     */
    private static final com.drarovan.ramona.serial.RamonaSerializer serializer =
        new com.drarovan.ramona.serial.RamonaSerializer(NitroSerialization.getInstance());
    /**
     * Maps each EngineConfig to its cache, so reuse depends on EngineConfig's equals and hashCode;
     * the raw type is why lookups cast.
     */
    private static final Map instances = new HashMap<>();
    /**
     * Set once through setVersion; it is part of each directory key and is the content of each
     * version file.
     */
    private static String version = null;

    private final EngineConfig settings;
    /**
     * Used as a directory: it is created with createDirectories, and entries and the version file
     * are resolved inside it.
     */
    private final FileEntry cacheFile;
    /**
     * In-memory map from hash key to CompiledProgram; compile fills it and clearCache empties it.
     */
    private final Map compiledPrograms = new HashMap<>();

    private NitroProgramCache(final File dir,
            final EngineConfig settings,
            final boolean clearCache) throws IOException {
        // Every dimension of the settings must be positive; these checks run only when assertions
        // are enabled.
        assert Diagnostics.check(settings.getSampleRate() > 0);
        assert Diagnostics.check(settings.getBlockSize() > 0);
        assert Diagnostics.check(settings.getFftOrder() > 0);
        assert Diagnostics.check(settings.getFftSize() > 0);
        assert Diagnostics.check(settings.getChannels() > 0);

        this.settings = settings;

        // Because the version and settings.toString() are hashed together, a change in either
        // gives a different directory name, and old entries are simply not found.
        final String key = buildVersionKey();
        final String keyCopy = key;
        final String fileName = KeyEncoder.encode(com.drarovan.base.io.Hashing.hashString(key));

        cacheFile = FileEntry.forFile(new File(dir, fileName));

        // Clearing first is enough on its own, since clearCache recreates the directory and
        // rewrites the version file, so the later version check then matches.
        if (clearCache) {
            clearCache();
        }

        // This creates the directory if it is absent, so validateVersion can read or write the
        // version file inside it.
        checkPermissions();
        validateVersion();
    }

    private String buildVersionKey() {
        assert Diagnostics.check(version != null);
        return "ver=" + version + "," + settings.toString();
    }

    /**
     * Keeps the entries only when the stored version equals the current one; for example a file
     * holding "1.2" while version is "1.3" clears the cache. An unreadable file also clears it,
     * and a missing file just gets the current version written.
     */
    private void validateVersion() throws IOException {
        assert Diagnostics.check(version != null);
        final FileEntry versionEntry = versionFile();
        if (versionEntry.exists()) {
            try {
                final String fileVersion = com.drarovan.base.io.TextFileReader.readText(versionEntry,
                    StandardCharsets.UTF_8, com.drarovan.base.io.AccessMode.DEFAULT);
                if (!fileVersion.equals(version)) {
                    clearCache();
                }
            } catch (final IOException e) {
                clearCache();
            }
        } else {
            writeVersion();
        }
    }

    private void writeVersion() throws IOException {
        assert Diagnostics.check(version != null);

        com.drarovan.base.io.TextFileWriter.writeText(
            version,
            versionFile(),
            java.nio.charset.StandardCharsets.UTF_8,
            com.drarovan.base.io.AccessMode.DEFAULT
        );
    }

    /**
     * Empties the memory map, deletes the directory entry, recreates it through checkPermissions
     * and writes the current version, leaving the cache usable and consistent with
     * validateVersion.
     */
    private void clearCache() throws IOException {
        this.compiledPrograms.clear();
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        checkPermissions();
        writeVersion();
    }

    /**
     * Throws if either read or write access is missing after the directory exists; the directory
     * is created only when absent.
     */
    private void checkPermissions() throws IOException {
        if (!cacheFile.exists()) {
            cacheFile.createDirectories();
        }
        if (!cacheFile.canRead() || !cacheFile.canWrite()) {
            throw new IOException("Insuficient permissions on " + this.cacheFile);
        }
    }

    private FileEntry versionFile() {
        // The version file sits in the same directory as the hashed entry files.
        return cacheFile.resolve("version");
    }

    /**
     * Returns the cache for the given settings, creating it on first use.
     */
    public static synchronized NitroProgramCache getInstance(final File dir,
            final EngineConfig settings,
            final boolean clearCache)
        throws IOException {
        // The class lock makes concurrent callers with equal settings share one instance; dir and
        // clearCache matter only when the instance is first built.
        NitroProgramCache cached = (NitroProgramCache)instances.get(settings);
        if (cached != null) {
            return cached;
        }

        final NitroProgramCache created = new NitroProgramCache(dir, settings, clearCache);
        instances.put(settings, created);

        // A sanity bound of 100 instances, checked only with assertions enabled.
        assert (Diagnostics.checkWithMessage(instances.size() <= 100,
            "If this happens check if there is some problem with the hash key or if it really needs this many"));
        return created;
    }

    public static void setVersion(final String version) {
        assert Diagnostics.check(version != null);
        // A second call trips this assertion, because the version may be set only once.
        assert Diagnostics.check(NitroProgramCache.version == null);
        NitroProgramCache.version = version;
    }

    /**
     * Returns the hash key, not the header text: the header's UTF-8 bytes are joined with the
     * source bytes, hashed and encoded, so any change in the inputs gives another key.
     */
    private String buildSourceHeader(final byte[] bytes,
            final List properties,
            final List inportsConnected,
            final List inportConstants,
            final List outportsConnected,
            final String sourceLocation,
            final String deviceName) {

        final StringBuilder builder = new StringBuilder();

        builder.append("/* Properties Constant Block */\n\n");
        for (ConstDeclaration property : (List<ConstDeclaration>)properties) {
            builder.append(property.toSource());
        }
        // Lists the indices of unconnected inports; for flags [true, false, false] this appends
        // "// Inport Not Connected: 1 2".
        builder.append("// Inport Not Connected:");

        for (int i = 0; i < inportsConnected.size(); ++i) {
            if (!(Boolean) inportsConnected.get(i)) {
                builder.append(" " + i);
            }
        }

        builder.append("// Inport constant values:");
        // Each constant adds its toString text, and a null adds " null", so the list keeps one
        // slot per inport.
        for (int i = 0; i < inportConstants.size(); ++i) {
            final Object o = inportConstants.get(i);
            if (o != null) {
                builder.append(" " + o.toString());
            } else {
                builder.append(" null");
            }
        }

        builder.append("// Outport Not Connected: ");
        for (int i = 0; i < outportsConnected.size(); ++i) {
            if (!(Boolean) outportsConnected.get(i)) {
                builder.append(" " + i);
            }
        }

        // Sections follow one another without line breaks; only the text as a whole matters, as it
        // is hashed.
        builder.append("// Source Location: " + sourceLocation);
        builder.append("// Device Name: " + deviceName);

        // "UTF8" is an alias that resolves to the UTF-8 charset.
        final Charset charset = Charset.forName("UTF8");
        return KeyEncoder.encode(com.drarovan.base.io.Hashing.hashBytes(
            ArrayUtils.addAll(builder.toString().getBytes(charset), bytes)));
    }

    /**
     * Returns the compiled program for the given source, taken from memory, from the cache
     * directory or from a new compilation that is then written to the cache.
     */
    public CompiledProgram compile(final byte[] bytes,
            final List properties,
            final List inportsConnected,
            final List inportConstants,
            final List outportsConnected,
            final String sourceLocation,
            final String deviceName) throws IOException, ResolveException,
        MissingFileException, CompileException {

        // The same key names the entry file inside the cache directory.
        final String key = buildSourceHeader(bytes, properties, inportsConnected, inportConstants, outportsConnected,
            sourceLocation, deviceName);

        final CompiledProgram program = (CompiledProgram)this.compiledPrograms.get(key);
        if (program != null) {
            return program;
        }

        final FileEntry entry = this.cacheFile.resolve(key);
        // The disk lookup, compilation and write-back all run while holding this instance's lock.
        synchronized (this) {
            if (entry.exists()) {
                try {
                    // If the stored object is not a CompiledProgram, control falls through to a
                    // fresh compilation.
                    if (NitroSerialization.getInstance().read(entry, getSerializer())
                            instanceof CompiledProgram loaded) {
                        // The code text is emptied before the program is kept in memory, just as
                        // it is after a fresh compilation.
                        loaded.setCode("");
                        this.compiledPrograms.put(key, loaded);
                        return loaded;
                    }
                } catch (final SerializationException e) {
                    // A serialization error clears the whole cache, while an I/O error deletes
                    // only this entry; in both cases control falls through to compile anew.
                    Diagnostics.LOG.error("Error reading nitro cache entry", e);
                    clearCache();
                } catch (final IOException e) {
                    Diagnostics.LOG.error("Error deserializing nitro cache entry", e);
                    try {
                        entry.delete();
                    } catch (final IOException e1) {
                        Diagnostics.LOG.error("Error deleting broken nitro cache entry " + entry, e);
                    }
                }
            }

            if (Diagnostics.LOG.isDebugEnabled()) {
                final String suffix;
                // Only the file name part of the source location is shown in the debug message.
                if (sourceLocation != null && !sourceLocation.isEmpty()) {
                    suffix = " [" + new File(sourceLocation).getName() + "]";
                } else {
                    suffix = "";
                }
                Diagnostics.LOG.debug("Compiling nitro program" + suffix
                    + " (" + settings.getSampleRate() + "/" + settings.getBlockSize() + ")");
            }

            final CompiledProgram compiled = compileProgram(key, bytes, settings, properties, inportsConnected,
                inportConstants, outportsConnected, sourceLocation, deviceName);
            assert Diagnostics.verify(compiled != null);
            // A null result is returned without being written or kept in memory.
            if (compiled == null) {
                return null;
            }

            // A write failure is only logged, so the program is still returned and held in memory.
            try {
                serializer.write(new com.drarovan.ramona.serial.SerializedObject(compiled), entry);
            } catch (final IOException e) {
                Diagnostics.LOG.error("Error writing nitro compilation to the cache", e);
            }
            // The code is cleared only after serializing, so the file keeps the full code while
            // the memory copy does not.
            compiled.setCode("");
            this.compiledPrograms.put(key, compiled);
            return compiled;
        }
    }

    /**
     * Resolves the same path compile uses for this program's key.
     */
    public FileEntry getCacheFile(final CompiledProgram program) {
        return cacheFile.resolve(program.getKey());
    }

    /**
     * Parses the source, binds each property under its display name, then runs bind, resolve and
     * finish before emitting LLVM IR into a string. It then copies component metadata, settings,
     * ports and properties onto a new CompiledProgram.
     */
    public static CompiledProgram compileProgram(final String key,
            final byte[] bytes,
            final EngineConfig settings,
            final List properties,
            final List inportsConnected,
            final List inportConstants,
            final List outportsConnected,
            final String sourceLocation,
            final String deviceName) throws IOException, ResolveException, MissingFileException,
            CompileException {
        final long startTime = System.currentTimeMillis();
        final ScriptParser parser = ScriptParser.parseBytes(bytes, sourceLocation);

        final NitroComponent component = parser.findFirstOfType();

        final ScopeContext context = new ScopeContext(settings, inportsConnected, inportConstants, outportsConnected);
        context.setSourceLocation(sourceLocation);
        context.setDeviceName(deviceName);

        for (ConstDeclaration property : (List<ConstDeclaration>)properties) {
            context.getBindings().define(property.getDisplayName(), property);
        }

        final StringWriter useWriter = new StringWriter();
        // A ReportableException passes through unchanged; NullPointerException, ClassCastException
        // and any other exception are wrapped in a ResolveException.
        try {
            parser.bindTo(context);
            parser.resolve();
            parser.finishAll();
            final LlvmIrWriter llvmWriter = new LlvmIrWriter(new com.drarovan.base.io.IrOutputStream(useWriter),
                    settings.isAbsPath());
            // Comments appear in the emitted IR only when assertions are enabled in the settings.
            llvmWriter.setCommentsEnabled(settings.isAssertEnabled());
            parser.emit(llvmWriter);
            llvmWriter.finish();
        } catch (final NullPointerException e) {
            throw new ResolveException(e);
        } catch (ClassCastException e) {
            throw new ResolveException(e);
        } catch (final ReportableException e) {
            throw e;
        } catch (final Exception e) {
            throw new ResolveException(e);
        }

        final String source = useWriter.toString();
        final CompiledProgram program = CompiledProgram.create();
        program.setKey(key);
        program.setCode(source);

        program.setComponentId(component.getId());
        program.setVersion(component.getVersion());
        program.setCategory(component.getCategory());
        program.setSubcategory(component.getSubcategory());
        program.setTags(component.getTags());
        program.setKeywords(component.getKeywords());
        program.setColor(component.getColor());
        program.setHelpText(component.getHelpText());
        program.setGroup(component.getGroup());
        program.setSampleRate(settings.getSampleRate());
        program.setBlockSize(settings.getBlockSize());
        program.setFftOrder(settings.getFftOrder());
        program.setChannels(settings.getChannels());
        // An icon path, prefixed with "component/", is set only for a non-empty icon name.
        if (!component.getIconName().isEmpty()) {
            program.setIconPath("component/" + component.getIconName());
        }
        program.setDescription(component.getDescription());
        program.setDisplayName(component.getDisplayName());
        program.setDisplayName2(component.getDisplayName2());
        program.setPolyphonic(settings.isPolyphonic());
        program.setParallel(component.isParallel());
        program.setAssertEnabled(settings.isAssertEnabled());
        program.setDebug(settings.isDebug());
        program.setStrictlyMono(component.isStrictlyMono());
        // The locked flag records whether the source bytes are in encoded form.
        program.setLocked(ScriptParser.decoder.isEncoded(bytes));
        program.setInportsConnected(inportsConnected);
        program.setOutportsConnected(outportsConnected);

        // Each port gives one SimplePort per channel with consecutive indices; an array port "in"
        // at index 2 with 3 channels becomes in[0]@2, in[1]@3 and in[2]@4.
        for (PortDeclaration port : (List<PortDeclaration>)component.getPorts()) {
            for (int i = 0; i < port.getChannelCount(); ++i) {
                final SimplePort simplePort = SimplePort.create(
                    port.getDisplayName3() + (port.isArray() ? "[" + i + "]" : ""),
                    port.getLatency(),
                    port.getIndex() + i,
                    port.getPortKind(),
                    port.isInput(), port.isOutput(), 16777215);
                simplePort.setDescription(port.getDescription());
                // AUDIO ports go to the audio lists, while EVENT and VALUE both go to the event
                // lists, with a type name and depth when the port type is known; any other kind is
                // not added.
                switch (simplePort.getKind()) {
                    case AUDIO:
                        if (simplePort.isInput()) {
                            program.addAudioInput(simplePort);
                        } else {
                            program.addAudioOutput(simplePort);
                        }
                        break;
                    case EVENT:
                    case VALUE: {
                        final AbstractValue portType = port.getPortType();
                        if (portType != null) {
                            simplePort.setTypeName(portType.getDisplayName());
                            simplePort.setDepth(portType.getDepth());
                        }
                        if (simplePort.isInput()) {
                            program.addEventInput(simplePort);
                        } else {
                            program.addEventOutput(simplePort);
                        }
                        break;
                    }
                }
            }
        }

        // Each declaration becomes a typed property whose default comes from its value; the casts
        // expect the constant to match the declared type. Min and max are copied and enabled only
        // when declared, and types outside these four are skipped.
        for (PropertyDeclaration prop : (Collection<PropertyDeclaration>)context.getDeclarations().values()) {
            final String name = prop.getName();
            final AbstractValue type = prop.getType();
            final TypeRef valueRef = prop.getValue();
            if (type instanceof IntegerType) {
                IntOption intProp = IntOption.create(name, ((IntegerConstant) valueRef).getValue());
                if (prop.hasMinValue()) {
                    intProp.setMin(((IntegerConstant)prop.getMinValue()).getValue());
                    intProp.setMinEnabled(true);
                }
                if (prop.hasMaxValue()) {
                    intProp.setMax(((IntegerConstant)prop.getMaxValue()).getValue());
                    intProp.setMaxEnabled(true);
                }
                program.addIntProperty(intProp);
            } else if (type instanceof FloatingType) {
                FloatPropertyValue floatProp = FloatPropertyValue.create(name, ((DoubleConstant) valueRef).getValue());
                if (prop.hasMinValue()) {
                    floatProp.setMin(((DoubleConstant)prop.getMinValue()).getValue());
                    floatProp.setMinEnabled(true);
                }
                if (prop.hasMaxValue()) {
                    floatProp.setMax(((DoubleConstant)prop.getMaxValue()).getValue());
                    floatProp.setMaxEnabled(true);
                }
                program.addFloatProperty(floatProp);
            } else if (type instanceof BoolType) {
                program.addBoolProperty(BoolProperty.create(name, ((BoolValue)valueRef).getValue()));
            } else if (type instanceof EnumTypeRef) {
                final EnumTypeRef enumRef = (EnumTypeRef)type;
                final EnumType enumType = enumRef.getEnumType();
                final List entries = enumType.getEntries();
                // An enum property needs at least one entry; its options follow entry order and
                // its default is the display name of the referenced entry.
                if (entries.isEmpty()) {
                    throw new CompileException("Properties can't use empty enum type", prop.getLocation());
                }
                String[] options = new String[entries.size()];
                for (int i = 0; i < entries.size(); ++i) {
                    options[i] = ((EnumEntry)entries.get(i)).getDisplayName();
                }
                assert Diagnostics.check(valueRef instanceof EnumEntryRef);
                program.addEnumProperty(EnumProperty.create(name,
                    ((EnumEntryRef)valueRef).getEntry().getDisplayName(), enumType.getDisplayName(), options));
            }
        }

        // The lambda measures the elapsed time from startTime at the moment the message is built.
        Diagnostics.LOG.debugLazily(() -> {
            final long stopTime = System.currentTimeMillis();
            return "Compiling of " + component.getDisplayName() + " took " + (stopTime - startTime) + " ms";
        });

        return program;
    }

    /**
     * Returns the same serializer object that compile uses to write entries.
     */
    private static com.drarovan.base.serial.Serializer getSerializer() {
        return serializer;
    }
}
