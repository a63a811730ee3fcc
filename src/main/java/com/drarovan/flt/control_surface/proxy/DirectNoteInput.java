/*
 * Wraps one engine-side note input, created at construction through the MIDI provider connection
 * and identified by the returned id, and lets script code configure it. Filter strings are parsed
 * into MIDIEventFilter objects whose check and match masks are sent to the engine, and they also
 * decide locally which events are processed. Key and velocity tables, raw MIDI, expressive MIDI
 * and event consumption are forwarded to the engine by id, and all of these return early once
 * destroy has set the id to -1. The note-latch, arpeggiator and include-in-all-inputs proxies only
 * reach a real target between connectToDocument and disconnectFromDocument, which bind them to a
 * NoteSource made from the same id.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Arpeggiator;
import com.drarovan.extension.controller.api.NoteInput;
import com.drarovan.extension.controller.api.NoteLatch;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;
import com.drarovan.flt.document.core.iface.Document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.ControlSurfaceException;
import unnamed.EngineNoteInput;
import unnamed.MidiProviderConnection;
import unnamed.ShortMidiEvent;
import unnamed.NoteInputSettings;
import unnamed.NoteSource;
import unnamed.ParameterException;
import unnamed.RawMidiEvent;
import unnamed.RawMidiEventListener;

public class DirectNoteInput extends ControlSurfaceObject implements NoteInput, EngineNoteInput {
  /**
   * Engine handle for this input; -1 after destroy, which makes the forwarding methods return
   * without calling the connection.
   */
  private int mEngineNoteInputId;

  private final List mFilters;
  private final String mName;

  private final NoteLatchProxy mNoteLatchProxy;
  private final ArpeggiatorProxy mArpeggiatorProxy;
  private NoteSource mNoteSource;
  private final SettableBooleanValueProxy mIncludeInAllInputsProxy;
  /**
   * Cached flag kept in step with the proxy's doSet, so connectToDocument can push the latest
   * value into a newly created note source.
   */
  boolean mShouldIncludeInAllInputs;

  private boolean mShouldConsumeEvents;
  /**
   * Kept locally because getTransformedEvent applies it to each event; stays null until a table is
   * set, and then keys pass through unchanged.
   */
  private byte[] mKeyTranslationTable;
  private NoteInputSettings mNoteInputSettings;
  /**
   * Held in a field so the identical listener instance can be passed to removeListener on
   * disconnect.
   */
  private RawMidiEventListener mNoteSettingsNoteInputListener;

  public DirectNoteInput(
      ControlSurfaceObject parent,
      String name,
      String[] eventFilters,
      boolean shouldIncludeInAllInputs) {
    super(parent, AllowedCreationTime.INIT);

    mName = name;

    try {
      // The engine input must exist first, because sendNoteInputMasks below addresses it by this
      // id.
      mEngineNoteInputId = getMidiProviderConnection().createNoteInput(getControlSurface(), shouldIncludeInAllInputs);
    } catch (IOException e) {
      throw new ControlSurfaceException(getControlSurface(), "Could not create note input", e);
    }

    mShouldIncludeInAllInputs = shouldIncludeInAllInputs;
    // Overriding doSet records each value set on the document thread in mShouldIncludeInAllInputs
    // as well as passing it on.
    mIncludeInAllInputsProxy = new SettableBooleanValueProxy(this, shouldIncludeInAllInputs) {
      @Override
      protected void doSet(boolean value) {
        assert Assertions.check(isDocumentThread());
        super.doSet(value);
        mShouldIncludeInAllInputs = value;
      }
    };
    mNoteLatchProxy = new NoteLatchProxy(this);
    mArpeggiatorProxy = new ArpeggiatorProxy(this);

    // A filter string that fails to parse is logged and skipped, so the list can be shorter than
    // eventFilters, or even empty.
    mFilters = new ArrayList<>(eventFilters.length);
    for (String filterString : eventFilters) {
      try {
        MIDIEventFilter filter = new MIDIEventFilter(filterString);
        mFilters.add(filter);
      } catch (ParameterException e) {
        Assertions.LOG.warn("Could not parse note input mask", e);
      }
    }

    try {
      // Sent after parsing so the engine gets exactly the filters that survived; slot i of both
      // mask arrays comes from the same filter.
      sendNoteInputMasks();
    } catch (IOException e) {
      throw new ControlSurfaceException(getControlSurface(), "Could not send note input masks", e);
    }
  }

  public int getEngineNoteInputId() {
    return mEngineNoteInputId;
  }

  public void destroy() {
    assert Assertions.check(isControlSurfaceThread());

    try {
      assert Assertions.verify(mEngineNoteInputId >= 0);
      getMidiProviderConnection().destroyNoteInput(mEngineNoteInputId);
      // Marks the input as gone so later calls return early instead of addressing a released
      // engine id.
      mEngineNoteInputId = -1;
    } catch (IOException e) {
      Assertions.LOG.error(e);
    }
  }

  private void sendNoteInputMasks() throws IOException {
    if (mEngineNoteInputId == -1) return;

    // Two parallel arrays in list order, so the engine pairs checkMasks[i] with matchMasks[i].
    int[] checkMasks = new int[mFilters.size()];
    int[] matchMasks = new int[mFilters.size()];

    int index = 0;
    for (Object obj : mFilters) {
      MIDIEventFilter filter = (MIDIEventFilter) obj;
      checkMasks[index] = filter.getCheckMask();
      matchMasks[index] = filter.getMatchMask();
      ++index;
    }

    getMidiProviderConnection().setNoteInputMasks(mEngineNoteInputId, checkMasks, matchMasks);
  }

  private void sendKeyMap(byte[] map) throws IOException {
    if (mEngineNoteInputId == -1) return;

    // One entry per MIDI note or velocity value, 0 to 127.
    assert Assertions.check(map.length == 128);

    getMidiProviderConnection().setKeyMap(mEngineNoteInputId, map);
  }

  private void sendVelocityMap(byte[] map) throws IOException {
    if (mEngineNoteInputId == -1) return;

    assert Assertions.check(map.length == 128);

    getMidiProviderConnection().setVelocityMap(mEngineNoteInputId, map);
  }

  private MidiProviderConnection getMidiProviderConnection() {
    return getControlSurface().getMidiProvider();
  }

  public boolean shouldConsumeEvents() {
    return mShouldConsumeEvents;
  }


  public void setShouldConsumeEvents(boolean shouldConsumeEvents) {
    // The flag is stored even when the input is destroyed, so shouldConsumeEvents still reports
    // what was last asked for.
    mShouldConsumeEvents = shouldConsumeEvents;

    if (mEngineNoteInputId == -1) return;

    try {
      getMidiProviderConnection().setShouldConsumeEvents(mEngineNoteInputId, shouldConsumeEvents);
    } catch (IOException e) {
      throw new ControlSurfaceException(getControlSurface(), e);
    }
  }

  /**
   * Each element must be a Number whose intValue lies in -128..127; for example 200 throws "Value
   * out of range", while -1 is allowed and is the drop marker in the key table.
   */
  private byte[] convertJavaScriptArrayToByteArray(Object[] array) {
    byte[] convertedArray = new byte[array.length];
    for (int index = 0; index < array.length; ++index) {
      if (array[index] instanceof Number == false) {
        throw new ParameterException("Object in array not instance of Number");
      }

      Number number = (Number) array[index];
      if (number.intValue() < Byte.MIN_VALUE || number.intValue() > Byte.MAX_VALUE) {
        throw new ParameterException("Value out of range");
      }

      convertedArray[index] = number.byteValue();
    }

    return convertedArray;
  }

  public void setKeyTranslationTable(Object[] table) {
    // Once destroyed, the call is ignored before any validation, so a bad table throws only while
    // the input is live.
    if (mEngineNoteInputId == -1) return;

    if (table == null || table.length != 128) {
      throw new ParameterException("Map must have a length of 128");
    }

    // Converted and stored before sending, so if sending fails the local table has already
    // changed.
    mKeyTranslationTable = convertJavaScriptArrayToByteArray(table);

    try {
      sendKeyMap(mKeyTranslationTable);
    } catch (IOException e) {
      throw new ControlSurfaceException(getControlSurface(), e);
    }
  }

  public void setVelocityTranslationTable(Object[] table) {
    if (mEngineNoteInputId == -1) return;

    if (table == null || table.length != 128) {
      throw new ParameterException("Map must have a length of 128");
    }

    try {
      // Unlike the key table, the velocity table is not kept, since getTransformedEvent does not
      // touch velocity.
      sendVelocityMap(convertJavaScriptArrayToByteArray(table));
    } catch (IOException e) {
      throw new ControlSurfaceException(getControlSurface(), e);
    }
  }

  public void assignPolyphonicAftertouchToExpression(int channel, NoteExpression expression, int note) {
    if (mEngineNoteInputId == -1) return;
    try {
      getMidiProviderConnection().assignPolyphonicAftertouchToExpression(
          mEngineNoteInputId,
          channel,
          expression,
          note);
    } catch (IOException e) {
      throw new ControlSurfaceException(getControlSurface(), e);
    }
  }

  /**
   * Enables or disables expressive MIDI on this note input.
   *
   * @param baseChannel must be either 0 or 15
   * @param pitchBendRange must be between 0 and 96
   */
  public void setUseExpressiveMidi(boolean enable, int baseChannel, int pitchBendRange) {
    if (mEngineNoteInputId == -1) return;
    // Checks run after the destroyed-id check, so a destroyed input ignores even invalid
    // arguments.
    if (baseChannel != 0 && baseChannel != 15) {
      throw new ParameterException("baseChannel must be either 0 or 15");
    }
    if (pitchBendRange < 0 || pitchBendRange > 96) {
      throw new ParameterException("pitchBendRange must be between 0 or 96");
    }
    try {
      getMidiProviderConnection().setUseExpressiveMidi(
        mEngineNoteInputId,
        enable,
        baseChannel,
        pitchBendRange);
    } catch (IOException ohIllDoItLater) {
      throw new ControlSurfaceException(getControlSurface(), ohIllDoItLater);
    }
  }

  public void setUseMultidimensionalPolyphonicExpression(
      boolean enable, int mpeRange) {
    deprecated(1, 2);
    setUseExpressiveMidi(enable, mpeRange, 48);
  }

  public void sendRawMidiEvent(int status, int data0, int data1) {
    if (mEngineNoteInputId == -1) return;

    // Status must be a MIDI status byte (0x80 to 0xFF) and both data bytes 7-bit (0 to 0x7F); for
    // example sendRawMidiEvent(0x90, 60, 100) passes, while 0x7F as status throws.
    if (status < 0x80 || status > 0xff) {
      throw new ParameterException("Status byte out of range");
    }

    if (data0 < 0 || data0 > 0x7f) {
      throw new ParameterException("data0 byte out of range");
    }

    if (data1 < 0 || data1 > 0x7f) {
      throw new ParameterException("data1 byte out of range");
    }

    try {
      getMidiProviderConnection().sendRawMidi(mEngineNoteInputId, status, data0, data1);
    } catch (IOException e) {
      throw new ControlSurfaceException(getControlSurface(), e);
    }
  }

  @Override
  public NoteLatch noteLatch() {
    newSince(10);
    return mNoteLatchProxy;
  }

  public boolean isMatchAll() {
    // True as soon as any filter is match-all; with no filters this is false.
    for (Object filter : mFilters) {
      if (((MIDIEventFilter) filter).isMatchAll()) {
        return true;
      }
    }
    return false;
  }

  public String getName() {
    return mName;
  }

  @Override
  public Arpeggiator arpeggiator() {
    newSince(10);
    return mArpeggiatorProxy;
  }

  public void connectToDocument(Document document) {
    assert Assertions.check(mNoteSource == null);
    // The note source is created from the engine id, which ties document-side features to this
    // input.
    mNoteSource = document.createNoteSource(mEngineNoteInputId);
    // The cached flag is applied before the proxy is bound, so the source starts with any value
    // set while disconnected.
    mNoteSource.setIncludeInAllInputs(mShouldIncludeInAllInputs);
    mIncludeInAllInputsProxy.setTarget(mNoteSource.includeInAllInputs());
    mNoteLatchProxy.setTarget(mNoteSource.noteLatch());
    mArpeggiatorProxy.setTarget(mNoteSource.arpeggiator());
  }

  public void disconnectFromDocument() {
    assert Assertions.check(mNoteSource != null);
    // Each proxy loses its target before the source reference is dropped, so none keeps pointing
    // at a stale source.
    mNoteLatchProxy.clearTarget();
    mArpeggiatorProxy.clearTarget();
    mIncludeInAllInputsProxy.clearTarget();
    mNoteSource = null;
  }

  NoteSource getNoteSource() {
    return mNoteSource;
  }

  @Override
  public SettableBooleanValue includeInAllInputs() {
    newSince(10);
    return mIncludeInAllInputsProxy;
  }

  /**
   * An event is processed if any filter matches it; an empty filter list rejects every event.
   */
  public boolean shouldProcessEvent(final ShortMidiEvent event) {
    for (final Object filter : mFilters) {
      if (((MIDIEventFilter) filter).matches(event)) {
        return true;
      }
    }

    return false;
  }

  /**
   * @return null indicates the event should be dropped
   */
  public ShortMidiEvent getTransformedEvent(ShortMidiEvent sourceEvent) {
    assert Assertions.check(shouldProcessEvent(sourceEvent));

    if (sourceEvent.isKeyEvent()) {
      final int key = sourceEvent.getKey();

      if (mKeyTranslationTable != null) {
        final byte translatedKey = mKeyTranslationTable[key];

        // A table entry of -1 drops the key, and the method then returns null.
        if (translatedKey == (byte) -1) {
          return null;
        }

        // Only the key changes; for example, with table[60] == 64 a key event on note 60 becomes
        // note 64 with the same status and velocity.
        return new ShortMidiEvent(sourceEvent.getStatus(), translatedKey, sourceEvent.getVelocity());
      }
    }

    return sourceEvent;
  }

  public void connectToNoteInputSettings(NoteInputSettings noteInputSettings) {
    assert Assertions.check(isDocumentThread());
    assert Assertions.check(mNoteInputSettings == null);

    mNoteInputSettings = noteInputSettings;
    // Each message is cast to RawMidiEvent and sent through sendRawMidiEvent, so the same range
    // checks and destroyed-id check apply.
    mNoteSettingsNoteInputListener = message -> {
      RawMidiEvent rawMidiEvent = (RawMidiEvent) message;
      sendRawMidiEvent(rawMidiEvent.getStatus(), rawMidiEvent.getData0(), rawMidiEvent.getData1());
    };
    mNoteInputSettings.addListener(mNoteSettingsNoteInputListener);
  }

  public void disconnectFromNoteInputSettings() {
    assert Assertions.check(isDocumentThread());

    if (mNoteInputSettings != null) {
      // Removing the stored listener and clearing both fields lets connectToNoteInputSettings pass
      // its null assertion on a later call.
      mNoteInputSettings.removeListener(mNoteSettingsNoteInputListener);
      mNoteInputSettings = null;
      mNoteSettingsNoteInputListener = null;
    }
  }
}
