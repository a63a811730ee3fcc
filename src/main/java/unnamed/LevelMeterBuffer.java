/*
 * Level-meter buffer with a power-of-two size that exchanges its state with native memory.
 * syncSize sets the current size exponent to the requested one, and it runs on init, write, read,
 * assign, project attach and settings changes, so the size-dependent methods can assert that the
 * two match. A size change rebuilds the settings and asks any attached processor to restart.
 * readNativeState recomputes the levels and fires a change only when the version header differs
 * from the last one seen.
 */
package unnamed;

import com.drarovan.base.platform.NativeAddressRange;
import com.drarovan.base.platform.NativeMemoryView;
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
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.SerialContext;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

public class LevelMeterBuffer extends AbstractBufferModel implements NativeStateBuffer, ProjectListener, InspectorProvider {
   /**
    * Null until the first read that sees a new version, so getLevels() may return null.
    */
   private float[] levels;
   /**
    * -1 marks "no version seen yet"; reset() restores it so that the next read recomputes unless
    * the native header is itself -1.
    */
   private int lastVersion = -1;
   static final boolean assertionsDisabled;

   /**
    * Order matters: base and fields are set up in init(), then finishInit(), then the state is
    * validated, but only when assertions are enabled.
    */
   public static LevelMeterBuffer create() {
      LevelMeterBuffer buffer = new LevelMeterBuffer();
      buffer.init();
      buffer.finishInit();
      if (!assertionsDisabled && !DebugCheck.succeeded(buffer.validateState())) {
         throw new AssertionError();
      } else {
         return buffer;
      }
   }

   protected LevelMeterBuffer() {
   }

   protected final void init() {
      super.initBase();
      this.initFields();
      // Aligns the current size with the requested one before any size-dependent method can run
      // its assertion.
      this.syncSize();
   }

   @Override
   public void writeTo(SerialContext context) throws InvalidDocumentException {
      this.syncSize();
      super.writeTo(context);
   }

   @Override
   public void readFrom(SerialContext context) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      this.syncSize();
      super.readFrom(context);
   }

   @Override
   public void assignFrom(DeviceContext context) {
      // Synced both before and after the assignment (see onAssignedFrom), so the size matches
      // whichever requested size results.
      this.syncSize();
      super.assignFrom(context);
   }

   @Override
   protected void onAssignedFrom(DeviceContext context) {
      super.onAssignedFrom(context);
      this.syncSize();
   }

   @Override
   protected void onProjectAttached(unnamed.Project2 project) {
      this.syncSize();
      super.onProjectAttached(project);
   }

   // One int header followed by one float per sample.
   @Override
   public int nativeStateSize() {
      if (!assertionsDisabled && !DebugCheck.check(this.currentSizeLog2() == this.requestedSizeLog2())) {
         throw new AssertionError();
      } else {
         // Example: a size exponent of 4 gives 16 samples, so 16 * 4 + 4 = 68 bytes.
         return (1 << this.currentSizeLog2()) * 4 + 4;
      }
   }

   @Override
   public void readNativeState(NativeMemoryView view) {
      if (!assertionsDisabled && !DebugCheck.check(this.currentSizeLog2() == this.requestedSizeLog2())) {
         throw new AssertionError();
      } else {
         // The leading int is the version written by writeNativeState; an unchanged version skips
         // the whole recomputation.
         int version = view.readInt();
         if (version != this.lastVersion) {
            // The old array is passed in so it can be reused when its length still fits.
            this.levels = this.computeLevels(view, this.levels);
            this.lastVersion = version;
            this.fireChanged();
         }

      }
   }

   private float[] computeLevels(NativeAddressRange source, float[] previous) {
      float scale = 5.6F;
      // Only half the buffer size is read. With an exponent of 4 that is 8 floats out of the 16 in
      // the native state.
      int count = this.bufferSize() / 2;
      float[] result = previous;
      // A missing array, or one whose length no longer fits after a size change, is replaced by a
      // new one; otherwise the array is overwritten in place.
      if (result == null || result.length != count) {
         result = new float[count];
      }

      for(int i = 0; i < count; ++i) {
         // Square root times 5.6. For example, a sample of 0.25 gives 0.5 * 5.6 = 2.8, and a
         // negative sample gives NaN.
         result[i] = (float)Math.sqrt((double)source.readFloat()) * scale;
      }

      return result;
   }

   @Override
   public void writeNativeState(NativeMemoryView view) {
      if (!assertionsDisabled && !DebugCheck.check(this.currentSizeLog2() == this.requestedSizeLog2())) {
         throw new AssertionError();
      } else {
         // The header repeats the last version seen (-1 after reset), so a later read of the same
         // memory sees no change.
         view.writeInt(this.lastVersion);
         // Uses the requested size, which the assertion has just shown equals the current one, so
         // exactly nativeStateSize() bytes are written.
         int count = 1 << this.requestedSizeLog2();

         for(int i = 0; i < count; ++i) {
            view.writeFloat(0.0F);
         }

      }
   }

   @Override
   public void reset() {
      // The null check is needed because levels stays null until the first read with a new
      // version.
      if (this.levels != null) {
         Arrays.fill(this.levels, 0.0F);
      }

      // The array keeps its length; only the values and the version marker are cleared.
      this.lastVersion = -1;
   }

   @Override
   public boolean needsContinuousUpdates() {
      return false;
   }

   @Override
   protected void setupSettings() {
      this.setSettings(this.createSettings());
   }

   protected BufferSettings createSettings() {
      // The settings include bufferSize(), so they must be rebuilt whenever the size exponent
      // changes.
      return BufferSettingsFactory.create(true, this.bufferSize(), this.nativeFormat(), false);
   }

   protected int bufferSize() {
      if (!assertionsDisabled && !DebugCheck.check(this.currentSizeLog2() == this.requestedSizeLog2())) {
         throw new AssertionError();
      } else {
         // At least 16, because checkInvariants requires an exponent of 4 or more.
         return 1 << this.currentSizeLog2();
      }
   }

   @Override
   public float[] getLevels() {
      return this.levels;
   }

   @Override
   public void onSettingsChanged() {
      this.syncSize();
   }

   // Brings the current size in line with the requested one.
   protected void syncSize() {
      this.setCurrentSizeLog2(this.requestedSizeLog2());
   }

   @Override
   protected void onSizeLog2Changed(int sizeLog2) {
      super.onSizeLog2Changed(sizeLog2);
      // Rebuilds the settings for the new size. A running processor, if one is attached, must also
      // restart to pick up the new native state size.
      this.rebuildSettings();
      NativeProcessor processor = this.getProcessor();
      if (processor != null) {
         processor.requestRestart();
      }

   }

   @Override
   public void projectSettingsChanged(unnamed.Project2 project) {
      this.syncSize();
   }

   @Override
   public void projectStructureChanged(unnamed.Project2 project) {
      // Structure changes sync later through invokeLater, while settings changes sync at once.
      this.invokeLater(this::syncSize);
   }

   @Override
   public void describeTo(Consumer consumer) {
      // A new inspector bound to this buffer is created on every call.
      BufferInspector inspector = BufferInspector.create();
      inspector.setSource((InspectorSource)this);
      consumer.accept(inspector);
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      super.checkInvariants();
      if (!assertionsDisabled && !DebugCheck.check(this.currentSizeLog2() == this.requestedSizeLog2())) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !DebugCheck.check(this.currentSizeLog2() >= 4)) {
         throw new AssertionError();
      }
   }

   static {
      assertionsDisabled = !LevelMeterBuffer.class.desiredAssertionStatus();
   }
}
