/*
 * Compiles script source, either the device's stored bytes or a file read through a content root,
 * into a program through a shared program cache. It then rebuilds the device's input and output
 * ports and its parameter list from that program. Lifecycle callbacks either call compile directly
 * or go through scheduleRebuild, which merges several requests into one deferred compile. compile
 * skips all work unless the engine configuration differs from the last program, the device is
 * dirty, the last compile failed, or a recompile was requested. The flags compileValid,
 * recompileRequested, updatePending and forceRebuild tie these paths together, and checkInvariants
 * states how they must agree with the error and active state.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.flt.document.core.master.device.DeviceSettings;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds at most one compiled program at a time; ports and parameters exposed by the device are
 * derived from it and are replaced when it changes.
 */
public class NitroAtomDevice
    extends CodeDevice
    implements EngineListener, ErrorReporting, EditableContent {

  /**
   * Receives the description of a ReportableException when compiling fails; while null, failures
   * are only logged.
   */
  private Consumer errorHandler;
  /**
   * Set by the parameter listeners so the next compile passes the skip check and replaces the
   * ports; cleared only at the end of a successful compile.
   */
  private boolean recompileRequested = false;
  /**
   * Attached to each LongParameter copy added by compile, so a value change runs a forced compile
   * at once; held in a field so the same instance can later be passed to removeListener.
   */
  private final Listener2 rebuildListenerA = event -> {
    recompileRequested = true;
    compile(getCurrentAudioSettings(), true);

  };
  /**
   * Same role as rebuildListenerA, for DoubleParameter copies.
   */
  private final Listener2 rebuildListenerB = event -> {
    recompileRequested = true;
    compile(getCurrentAudioSettings(), true);

  };
  /**
   * Same role as rebuildListenerA, for ToggleParameter copies.
   */
  private final Listener2 rebuildListenerC = event -> {
    recompileRequested = true;
    compile(getCurrentAudioSettings(), true);


  };
  /**
   * Same role as rebuildListenerA, for EnumParameter copies.
   */
  private final Listener2 rebuildListenerD = event -> {
    recompileRequested = true;
    compile(getCurrentAudioSettings(), true);


  };

  /**
   * True only after a compile finished without exception; set back to false before every rebuild
   * attempt and left false on failure or early return.
   */
  private boolean compileValid = false;
  /**
   * Null until the first successful compile and again after any failed one.
   */
  private CompiledProgram compiled;
  /**
   * Set by updateDeviceState; until then compile removes mismatched parameters without detaching
   * the rebuild listeners from them.
   */
  private boolean initialized = false;
  /**
   * True while scheduleRebuild has a deferred compile queued, which stops further requests from
   * queuing a second one.
   */
  private boolean updatePending;
  /**
   * Accumulates the force flags of all requests merged into the queued compile; if any of them
   * asked for force, the compile is forced.
   */
  private boolean forceRebuild;


  /**
   * Order matters: initDefaults clears the source bytes, so reset finds no source and does not
   * compile. The source is then loaded from the file as UTF-8 and the default settings are
   * applied. An IOException from reading propagates to the caller.
   */
  public static NitroAtomDevice loadFromFile(final File file) throws IOException {
    final NitroAtomDevice device = new NitroAtomDevice();
    device.initDefaults();
    device.reset();
    assert Debug.verify(device.isDefaultState());
    device.loadSource(com.drarovan.base.io.TextFiles.read(file, StandardCharsets.UTF_8, com.drarovan.base.io.ReadOptions.DEFAULT));
    device.applySettings((DeviceSettings) com.drarovan.flt.document.core.master.device.DeviceDefaults.create(device));
    device.notifyStateChanged();
    return device;
  }

  /**
   * Constant false, so updateDeviceState never decodes the source bytes into sourceText.
   */
  private boolean isLiveReloadEnabled() {
    return false;
  }

  /**
   * Leaves every field at its declared default; loadFromFile follows it with initDefaults and
   * reset.
   */
  protected NitroAtomDevice() {

  }

  /**
   * Initializes the default values.
   */
  protected final void initDefaults() {
    super.initBaseDefaults();
    // Null source bytes mean no compile is attempted until a source is loaded.
    setSourceData((byte[]) null);
  }

  @Override
  public void reset() {
    super.reset();
    // Runs after the superclass has restored its state, so any compile uses the restored source.
    updateDeviceState();
  }

  @Override
  public void loadState(final com.drarovan.ramona.core.DeviceContext context) {
    super.loadState(context);
    // Same ordering as reset: superclass state first, then compile if needed.
    updateDeviceState();
  }

  @Override
  public void readFrom(final com.drarovan.ramona.serial.ObjectReader reader)
      throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
    super.readFrom(reader);
    // Same ordering as reset: superclass reads all properties first, then compile if needed.
    updateDeviceState();
  }

  /**
   * Compiles only when no program exists and source bytes are present; an existing program is not
   * rebuilt here.
   */
  private void updateDeviceState() {
    setTypeName("Nitro Atom");
    if (compiled == null && sourceData != null) {
      compile(getCurrentAudioSettings(), true);
    }
    if (isLiveReloadEnabled()) {
      sourceText = decodeSource(sourceData);
    }
    initialized = true;
  }

  /**
   * Null or empty text gives an empty array without calling the encoder.
   */
  private byte[] encodeSource(final String text) {
    if (text == null || text.isEmpty()) {
      return new byte[0];
    }
    return ScriptParser.decoder.encode(text);
  }

  /**
   * Null or empty data gives an empty string; an IOException from the decoder becomes an unchecked
   * IllegalStateException.
   */
  private String decodeSource(final byte[] data) {
    if (data == null || data.length <= 0) {
      return "";
    }

    try {
      return ScriptParser.decoder.decode(data);
    } catch (final IOException e) {
      throw new IllegalStateException();
    }
  }

  @Override
  public void onContentChanged(final Project2 project) {
    // Clears the processing flag, then runs an unforced compile, so the ports are replaced only if
    // a recompile was requested.
    setProcessing(false);
    compile(project.getAudioSettings(), false);
  }

  @Override
  public void onContentRemoved(final Project2 project) {
    // Only resets the busy and processing flags; the compiled program is kept.
    setBusy(false);
    setProcessing(false);
  }

  @Override
  protected void onContentLoaded(final Project2 project, final ContentId id, final com.drarovan.ramona.core.DeviceContext reader) {
    compile(project.getAudioSettings(), false);
  }

  @Override
  protected void onContentAttached(final Project2 project) {
    super.onContentAttached(project);
    // Forced, so a compile that runs also replaces the ports.
    compile(project.getAudioSettings(), true);
  }

  @Override
  public void onStructureChanged() {
    super.onStructureChanged();
    // Deferred and unforced; several such changes in a row result in one compile.
    scheduleRebuild(false);
  }

  @Override
  public void onIndexChanged(final int index) {
    super.onIndexChanged(index);
    // Deferred and unforced, like onStructureChanged.
    scheduleRebuild(false);
  }

  @Override
  public void onCountChanged(final int count) {
    super.onCountChanged(count);
    // Deferred and unforced, like onStructureChanged.
    scheduleRebuild(false);
  }



  @Override
  public StringValueTarget createView() {
    return createValueTarget();
  }

  /**
   * Removes commas, braces and angle brackets, then replaces every "float" with "f32" and every
   * "double" with "f64" as substrings; for example "Map<int,float>" becomes "Mapintf32".
   */
  public static String toRustTypeName(final String typeName) {
    return typeName
            .replace(",", "")
            .replace("{", "")
            .replace("}", "")
            .replace("<", "")
            .replace(">", "")
            .replace("float", "f32")
            .replace("double", "f64");
  }

  @Override
  protected void syncSlots() {
    if (compiled == null) {
      if (sourceData != null) {
        compile(getCurrentAudioSettings(), false);
      }
      if (compiled == null) {
        return;
      }
    }
    for (final Port inPort : (List<Port>) buildInputPorts()) {
      addInputPort(inPort);
    }
    for (final Port outPort : (List<Port>) buildOutputPorts()) {
      addOutputPort(outPort);
    }
  }

    @Override
    protected void applyChanges() {
      final List newInPorts = buildInputPorts();
      final List newOutPorts = buildOutputPorts();
      boolean changed = false;

      if (!sameItems(getInputPorts(), newInPorts)) {
          changed = true;
          clearInputPorts();
          for (final Port execPort : (List<Port>) newInPorts) {
              addInputPort(execPort);
          }
      }
      if (!sameItems(getOutputPorts(), newOutPorts)) {
          changed = true;
          clearOutputPorts();
          for (final Port execPort : (List<Port>) newOutPorts) {
              addOutputPort(execPort);
          }
      }
      if (changed) {
          notifyPortsChanged();
      }
    }

    /**
     * Two nulls are equal, exactly one null is not, and otherwise the lists match only when they
     * have the same size and each pair at the same position satisfies isSameAs; order matters.
     */
    private boolean sameItems(final List a, final List b) {
      if (a == null || b == null) {
          return b == a;
      }
      if (a.size() != b.size()) {
          return false;
      }
      for (int i = 0; i < a.size(); i++) {
          if (!((Port) a.get(i)).isSameAs((Port) b.get(i))) {
              return false;
          }
      }
      return true;
    }

    /**
     * Merges the program's audio outputs and value outputs into one list ordered by each port's
     * index. Each slot i from 0 to total-1 takes the next audio port if its index is i, otherwise
     * the next value pin if its index is i, and otherwise stays empty. Both lists must therefore
     * be in ascending index order; for example, audio indices 0 and 2 with a value pin at 1 give
     * audio0, value1, audio2.
     */
    private List buildOutputPorts() {
      assert Debug.check(compiled != null);
      int audioOutputIndex = 0;
      int pinIndex = 0;
      final int totalPorts = compiled.getAudioOutputCount() + compiled.getValueOutputCount();
      if (totalPorts == 0) {
          return Collections.emptyList();
      }
      final List newPorts = new ArrayList<>(totalPorts);
      final List audioOutputs = compiled.getAudioOutputs();
      final List voicePins = compiled.getValueOutputs();
      for (int i = 0; i < totalPorts; ++i) {
          AudioPort outPort;
          if (audioOutputIndex < audioOutputs.size()) {
              final SimplePort outputPort = (SimplePort) audioOutputs.get(audioOutputIndex);
              if (outputPort.getIndex() == i) {
                  // A stereo flag selects the stereo port type; both kinds use the layout looked
                  // up from the port's layout id.
                  if (outputPort.isStereo()) {
                      outPort = StereoPort.createOutput(outputPort.getName(), PortLayout.fromId(outputPort.getLayoutId()));
                  } else {
                      outPort = AudioPort.createOutput(outputPort.getName(), PortLayout.fromId(outputPort.getLayoutId()));
                  }
                  newPorts.add(outPort);
                  ++audioOutputIndex;
                  continue;
              }
          }
          if (pinIndex >= voicePins.size()) {
              continue;
          }
          final SimplePort voicePin = (SimplePort) voicePins.get(pinIndex);
          if (voicePin.getIndex() != i) {
              continue;
          }
          // The first argument false marks an output; the last argument is true only for pins of
          // kind VALUE.
          newPorts.add(ValuePort.create(false, toRustTypeName(voicePin.getTypeName()), voicePin.getLabel(), voicePin.getName(), voicePin.getKind() == ValueKind.VALUE));
          ++pinIndex;
      }
      return newPorts;
    }

    /**
     * Same slot-by-slot merge as buildOutputPorts, over the program's audio inputs and value
     * inputs, creating input ports instead.
     */
    private List buildInputPorts() {
        assert Debug.check(compiled != null);
        int audioInputIndex = 0;
        int pinIndex = 0;
        final int totalPorts = compiled.getAudioInputCount() + compiled.getValueInputCount();
        if (totalPorts == 0) {
            return Collections.emptyList();
        }
        final List newPorts = new ArrayList<>(totalPorts);
        final List audioInputs = compiled.getAudioInputs();
        final List voicePins = compiled.getValueInputs();
        for (int i = 0; i < totalPorts; ++i) {
            AudioPort inPort;
            if (audioInputIndex < audioInputs.size()) {
                final SimplePort inputPort = (SimplePort) audioInputs.get(audioInputIndex);
                if (inputPort.getIndex() == i) {
                    if (inputPort.isStereo()) {
                        inPort = StereoPort.createInput(inputPort.getName(), PortLayout.fromId(inputPort.getLayoutId()));
                    } else {
                        inPort = AudioPort.createInput(inputPort.getName(), PortLayout.fromId(inputPort.getLayoutId()));
                    }
                    newPorts.add(inPort);
                    ++audioInputIndex;
                    continue;
                }
            }
            if (pinIndex >= voicePins.size()) {
                continue;
            }
            final SimplePort voicePin = (SimplePort) voicePins.get(pinIndex);
            if (voicePin.getIndex() != i) {
                continue;
            }
            // The first argument true marks an input, mirroring the false used for value outputs.
            newPorts.add(ValuePort.create(true, toRustTypeName(voicePin.getTypeName()), voicePin.getLabel(), voicePin.getName(), voicePin.getKind() == ValueKind.VALUE));
            ++pinIndex;
        }
        return newPorts;
    }

    /**
     * Gives one entry per modulation slot, in slot order, so positions line up with the slots; an
     * entry is null when the slot is disabled, has no source, or its source has no value at the
     * slot's index.
     */
    List getParamValues() {
        final List expressions = getModulationBank().getSlots();
        final ArrayList values = new ArrayList<>(expressions.size());
        for (final com.drarovan.flt.document.core.master.device.ModulationSlot expression : (List<com.drarovan.flt.document.core.master.device.ModulationSlot>) expressions) {
            final ParameterConsumerSource consumer = expression.getSource();
            final int index = expression.getIndex();
            if (expression.isEnabled() && consumer != null && consumer.hasValue(index)) {
                values.add(consumer.getValue(index));
            } else {
                values.add(null);
            }
        }
        return values;
    }


  protected void compile(final AudioSettings timeBase, final boolean force) {
    final ProcessingSpec spec = this.getProcessingSpec();
    final int channels = getChannelCount();
    final List hostInputs = getHostInputFlags();
    final List hostOutputs = getHostOutputFlags();
    final EngineConfigBuilder config = new EngineConfigBuilder();
    config.channels = channels;
    // Example: an oversampling shift of 2 gives a factor of 4, so 48000 Hz with 512-sample blocks
    // becomes 192000 Hz with 2048-sample blocks.
    final int oversampling = 1 << spec.getOversamplingShift();
    config.sampleRate = timeBase.getSampleRate() * oversampling;
    config.blockSize = timeBase.getBlockSize() * oversampling;
    config.fftOrder = getFftOrder();
    // The FFT size is a power of two taken from the order; order 10 gives 1024.
    config.fftSize = 1 << config.fftOrder;
    config.assertEnabled = isAssertEnabled();
    config.debug = isDebugEnabled();
    config.zeroInit = isZeroInit();
    final EngineConfig engine = config.build();
    // skip the rebuild when nothing relevant changed since the last successful compile
    if (this.compiled == null
        || this.isDirty()
        || !this.compileValid
        || engine.getSampleRate() != this.compiled.getSampleRate()
        || engine.getBlockSize() != this.compiled.getBlockSize()
        || engine.getChannels() != this.compiled.getChannelCount()
        || engine.isPolyphonic() != this.compiled.isPolyphonic()
        || engine.getFftOrder() != this.compiled.getFftOrder()
        || engine.isAssertEnabled() != this.isAssertEnabled()
        || engine.isDebug() != this.isDebugEnabled()
        || !Arrays.asList(new boolean[][]{this.compiled.getInputFlags()}).equals(hostInputs)
        || !Arrays.asList(new boolean[][]{this.compiled.getOutputFlags()}).equals(hostOutputs) || recompileRequested) {
      // Validity is cleared and the device deactivated before any work, so every early return or
      // exception leaves it inactive and not valid.
      this.compileValid = false;
      setActive(false);
      try {
        // Gets the compiler cache for the cache directory and this engine configuration.
        final NitroProgramCache compiler = NitroProgramCache.getInstance(FileRoots.getCacheDirectory(), engine, false);
        final List parameterNames = new ArrayList<>();
        // Each device parameter is turned into a declaration string passed to the compiler.
        for (final DeviceParameter parameter : (List<DeviceParameter>) getDeviceParameters()) {
          parameterNames.add(parameter.toDeclaration());
        }
        String deviceName = "";
        // The device name is looked up only when assertions are enabled; otherwise it stays empty.
        if(engine.isAssertEnabled())  {
          final com.drarovan.flt.document.core.master.device.DeviceInfoModulator deviceInfoModulator = (com.drarovan.flt.document.core.master.device.DeviceInfoModulator) this.getComponent(com.drarovan.flt.document.core.master.device.DeviceInfoModulator.class);
          if(deviceInfoModulator != null) {
            deviceName = deviceInfoModulator.getDeviceName();
          }
        }
        final byte[] compileSource;
        final String origin;
        // A blank source path returns at once, leaving the device inactive and not valid, but
        // without setting the error state.
        if(useSourceFile) {
          if(sourcePath.isBlank()) {
            return;
          }
          final ContentRoot contentRoot;
          final com.drarovan.flt.document.core.master.device.DeviceData deviceData = this.getDeviceData();
          // The device data's content root is used when present, otherwise the default root.
          if(deviceData != null) {
            contentRoot = deviceData.getContentRoot();
          } else {
            contentRoot = ContentRoots.getDefault();
          }
          ContentPath absPath = ContentPath.of(this.sourcePath);
          compileSource = contentRoot.readBytes(absPath);
          final File original = contentRoot.getFile(absPath);
          // The origin is the file's absolute path when a readable file exists, otherwise the raw
          // source path.
          if(original!=null && original.canRead()) {
            origin = original.getAbsolutePath();
          } else {
            origin = this.sourcePath;
          }
        } else {
          compileSource = this.sourceData;
          // For stored bytes, the origin names the device when a name was found, otherwise it is
          // "(unknown)".
          if(!deviceName.isBlank()) {
            origin = "device:"+deviceName;
          } else {
            origin = "(unknown)";
          }
        }
        // May throw ReportableException or IOException, which the catch blocks below turn into the
        // error state.
        this.compiled = compiler.compile(
                compileSource, parameterNames, hostInputs, this.getParamValues(), hostOutputs, origin, deviceName );

        // The output path points at the program's file in the compiler cache, so it is non-empty
        // after success, as checkInvariants requires.
        setOutputPath(compiler.getCacheFile(this.compiled).getFile().getAbsolutePath());
        setDescription(this.compiled.getDescription());
        setSummary(this.compiled.getSummary());
        setProgramName(this.compiled.getName());
        boolean found;
        // Matches each parameter of the program with the device's parameters by key. A device
        // parameter of the same kind (toggle, long or double) is kept. One of another kind is
        // removed, and its rebuild listener is detached once initialized is set. When nothing kept
        // matches, a copy is added.
        for (final DeviceParameter expression : (List<DeviceParameter>) this.compiled.getParameters()) {
          found = false;
          for (int i = 0; i < this.getParameterCount(); ++i) {
            final DeviceParameter param = this.getParameter(i);
            if (expression.getKey().equals(param.getKey())) {
              if ((expression instanceof ToggleParameter && param instanceof ToggleParameter) ||
                  (expression instanceof LongParameter && param instanceof LongParameter) ||
                  (expression instanceof DoubleParameter && param instanceof DoubleParameter)) {
                found = true;
              } else {
                found = false;
                if (initialized) {
                  if (param instanceof LongParameter) {
                    ((LongParameter) param).removeListener(rebuildListenerA);
                  } else if (param instanceof DoubleParameter) {
                    ((DoubleParameter) param).removeListener(rebuildListenerB);
                  } else if( param instanceof ToggleParameter) {
                    ((ToggleParameter) param).removeListener(rebuildListenerC);
                  } else if( param instanceof EnumParameter) {
                    ((EnumParameter) param).removeListener(rebuildListenerD);
                  }
                }
                removeParameter(param, true);
              }
            }
          }
          if (!found) {
            // The added copy gets the rebuild listener for its kind, so later edits to it run a
            // forced compile.
            final DeviceParameter copy = expression.copy();
            if (copy instanceof LongParameter) {
              ((LongParameter) copy).addListener(rebuildListenerA);
            } else if (copy instanceof DoubleParameter) {
              ((DoubleParameter) copy).addListener(rebuildListenerB);
            } else if(copy instanceof ToggleParameter) {
              ((ToggleParameter) copy).addListener(rebuildListenerC);
            } else if( copy instanceof EnumParameter) {
              ((EnumParameter) copy).addListener(rebuildListenerD);
            }
            addParameter(copy);
          }
        }
        // These checks confirm the program was built for exactly the configuration requested
        // above.
        assert Debug.check(this.compiled.getSampleRate() == engine.getSampleRate());
        assert Debug.check(this.compiled.getBlockSize() == engine.getBlockSize());
        assert Debug.check(this.compiled.getChannelCount() == engine.getChannels());
        assert Debug.check(this.compiled.getFftOrder() == engine.getFftOrder());
        assert Debug.check(this.compiled.isAssertEnabled() == engine.isAssertEnabled());
        assert Debug.check(this.compiled.isDebug() == engine.isDebug());
        assert Debug.check(this.compiled.isPolyphonic() == engine.isPolyphonic());
        // Ports are replaced only for a forced compile or a requested recompile; otherwise the
        // current ports stay.
        if (force || recompileRequested) {
          applyChanges();
        }
        compileValid = true;
        setNeedsCompile(false);
        setError(false);
        setActive(true);
        // Cleared last, after all success flags are set, so a failed compile keeps the request
        // pending for the next attempt.
        recompileRequested = false;
      } catch ( final ReportableException e) {
        // The handler gets the exception's description. The state then matches the error rule in
        // checkInvariants: no program, empty output path and inactive, with compileValid already
        // false.
        if (errorHandler != null) {
          errorHandler.accept(e.describe());
        }
        this.compiled = null;
        setError(true);
        setOutputPath("");
        setActive(false);
        Debug.log.error("Error compiling nitro atom code", e);
      } catch (final IOException e) {

        // Same error state as for ReportableException, but the error handler is not called.
        this.compiled = null;
        setError(true);
        setOutputPath("");
        setActive(false);
        Debug.log.error("I/O error while compiling nitro atom code", e);
      }
    }
  }
  private boolean isDebugEnabled() {
    // Debug builds and tracing both turn on debug compilation.
    return FileRoots.isDebugBuild() || isTracingEnabled();
  }


  private boolean isAssertEnabled() {
    // Forced assertions win; otherwise the engine's debug options decide, and a missing engine or
    // missing options means false.
    if(forceAssertions) {
      return true;
    }
    final Project2 engineContext = this.getEngine();
    if (engineContext == null) {
      return false;
    }
    final DebugOptions debugOptions = engineContext.getDebugOptions();
    if(debugOptions == null) {
      return false;
    }
    return debugOptions.isAssertEnabled();
  }



  @Override
  public void setErrorHandler(final Consumer handler) {
    // The handler is also registered with NitroComponent.
    errorHandler = handler;
    NitroComponent.registerErrorHandler(errorHandler);
  }



  @Override
  protected void onNameChanged(final String name) {
    super.onNameChanged(name);
    // Marks the device as needing a compile and stores sourceText again as encoded bytes.
    setNeedsCompile(true);
    updateSourceData(encodeSource(sourceText));
  }

  @Override
  protected void onBlockChanged(final BlockSettings block) {
    super.onBlockChanged(block);
    // Forced, so the deferred compile also replaces the ports.
    scheduleRebuild(true);
  }

  @Override
  protected void onLayoutChanged(final ProcessingSpec spec) {
    super.onLayoutChanged(spec);
    // Unforced, unlike a block change.
    scheduleRebuild(false);
  }

  @Override
  protected void rebuildOnAttach() {
    // Runs at once and forced, unlike the deferred callbacks.
    compile(getCurrentAudioSettings(), true);
  }

  @Override
  public void onActivate() {
    super.onActivate();
    // Deferred and unforced.
    scheduleRebuild(false);
  }

  @Override
  protected void onRestored(final RestoreContext context) {
    super.onRestored(context);
    // Forced, so restored state also refreshes the ports.
    scheduleRebuild(true);
  }

  @Override
  public void onRefresh() {
    // Forced deferred rebuild.
    scheduleRebuild(true);
  }

  @Override
  protected void onEnabledChanged(final boolean enabled) {
    super.onEnabledChanged(enabled);
    // Forced deferred rebuild.
    scheduleRebuild(true);
  }

  @Override
  protected void onRename(final String name) {
    super.onRename(name);
    // Only a device compiled from a source file rebuilds on rename.
    if(useSourceFile) {
      scheduleRebuild(true);
    }
  }


  /**
   * Merges requests: scheduleRebuild(false) followed by scheduleRebuild(true) before the deferred
   * task runs gives one compile with force true. Both flags are reset only after that compile
   * returns.
   */
  protected void scheduleRebuild(final boolean force) {
    forceRebuild =forceRebuild ||  force;
    if (!updatePending) {
      updatePending = true;
      runLater(() -> {
        compile(getCurrentAudioSettings(), forceRebuild);
        updatePending = false;
        forceRebuild = false;
      });
    }
  }

  @Override
  protected void onBegin() {
    // Marks the device busy; onMessage clears it again.
    setBusy(true);
  }

  @Override
  protected void onMessage(final boolean error, final String message) {
    // Clears busy for both errors and plain messages.
    setBusy(false);
  }



  @Override
  protected void onPreviewChanged(final boolean preview) {
    super.onPreviewChanged(preview);
    final com.drarovan.flt.document.core.master.device.DeviceData deviceData = this.getDeviceData();
    // Refreshes the device data only when it is attached.
    if (deviceData != null) {
      deviceData.refresh();
    }
  }



  @Override
  public boolean isEditable() {
    // Editable unless the compiled program is locked; with no program the device is editable.
    if (compiled != null) {
      return !compiled.isLocked();
    }
    return true;
  }

  @Override
  public void validateState() throws InvariantFailedException {
    super.validateState();
    // Runs only when assertions are enabled, since the check sits inside an assert.
    assert Debug.check(checkInvariants());
  }

  /**
   * Always returns true; violations are reported by the Debug.check assertions. Error state
   * requires no program, an empty output path, no validity and inactivity. Validity requires an
   * output path, no error and a program. Active requires validity. Parameter keys must be unique,
   * numeric values must stay inside any bounds set, and enum values must be non-blank and among
   * the options when options exist.
   */
  private final boolean checkInvariants() {
    if (hasError) {
      assert Debug.check(outputPath.isEmpty());
      assert Debug.check(!compileValid);
      assert Debug.check(compiled == null);
      assert Debug.check(!active);
    }
    if (compileValid) {
      assert Debug.check(!outputPath.isEmpty());
      assert Debug.check(!hasError);
      assert Debug.check(compiled != null);
    }
    final Project2 engine = this.getEngine();
    if (engine != null && engine.isRunning() && compiled != null) {
      final int oversampling =  1 << this.getProcessingSpec().getOversamplingShift();
      final AudioSettings timeBase = engine.getAudioSettings();
      assert Debug.check(timeBase.getSampleRate() == compiled.getSampleRate()*oversampling);
      assert Debug.check(timeBase.getBlockSize() == compiled.getBlockSize());
    }
    if (active) {
      assert Debug.check(compileValid);
    }
    final HashMap names = new HashMap();
    for (final DeviceParameter parameter : (List<DeviceParameter>) getDeviceParameters()) {
      assert Debug.check(!names.containsKey(parameter.getKey()));
      names.put(parameter.getKey(), parameter);
      if (parameter instanceof LongParameter) {
        final LongParameter longParam = (LongParameter) parameter;
        final long val = longParam.getValue();
        if (longParam.hasMaximum()) {
          assert Debug.check(val <= longParam.getMaximum());
        }
        if (longParam.hasMinimum()) {
          assert Debug.check(val >= longParam.getMinimum());
        }
      } else if (parameter instanceof DoubleParameter) {
        final DoubleParameter doubleParam = (DoubleParameter) parameter;
        final double val = doubleParam.getValue();
        if (doubleParam.hasMaximum()) {
          assert Debug.check(val <= doubleParam.getMaximum());
        }
        if (doubleParam.hasMinimum()) {
          assert Debug.check(val >= doubleParam.getMinimum());
        }
      } else if (parameter instanceof EnumParameter) {
        final EnumParameter enumParam = (EnumParameter)parameter;
        final String value = enumParam.getValue();
        assert Debug.check(!value.isBlank());
        assert Debug.check(!enumParam.getKey().isBlank());
        final String[] enumValues = enumParam.getOptions();
        if (enumValues.length > 0) {
          boolean found = false;
          for (final String enumValue : enumValues) {
            if (enumValue.equals(value)) {
              found = true;
              break;
            }
          }
          assert Debug.check(found);
        }
      }
    }
    return true;
  }

  @Override
  protected final boolean supportsUndo() {
    return true;
  }

  @Override
  protected void onDirtyChanged(final boolean dirty) {
    super.onDirtyChanged(dirty);
    // State listeners are notified on every dirty change; a dirty device also fails the skip check
    // in compile.
    this.notifyStateChanged();
  }

  @Override
  protected void onModifiedChanged(final boolean modified) {
    super.onModifiedChanged(modified);
    // Listeners are notified on modified changes as well as dirty ones.
    this.notifyStateChanged();
  }
}
