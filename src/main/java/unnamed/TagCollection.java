/*
 * A tag document bound to its owner's tag index. create sets the owner, runs setUp, fetches the
 * index from the owner's document, then initializes and, with assertions on, checks the result.
 * read restores inherited state, fetches the index again and offers it to attach. attach keeps
 * only TagView models whose index is that same object. Entries are built through createEntry and
 * newEntry, each wired to the index and to this collection.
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

import java.io.IOException;

public class TagCollection extends TagDocumentBase implements TagDocumentListener {
   private TagView tagView;
   private NameIndex tagModel;

   /**
    * The owner must be non-null, because bindTagModel reads the index through it; initialize runs
    * only after the index is bound.
    */
   public static TagCollection create(Device2 owner) {
      TagCollection newDoc = new TagCollection();
      newDoc.initFrom(owner);
      newDoc.initialize();

      // Assertions2.check runs only when the JVM has assertions enabled, so this check is skipped
      // otherwise.
      assert Assertions2.check(newDoc.isInitialized());

      return newDoc;
   }

   /**
    * Protected: apart from subclasses and the package, instances come from create, which runs the
    * set-up steps in order.
    */
   protected TagCollection() {
   }

   @Override
   protected String getName() {
      return "";
   }

   /**
    * setOwner must come before bindTagModel, which reads getOwner().
    */
   protected final void initFrom(Device2 owner) {
      super.setOwner(owner);
      this.setUp();
      this.bindTagModel();
   }

   @Override
   public void read(com.drarovan.ramona.serial.ObjectReader in) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
      // The inherited read runs first; the index is then fetched again from the owner and passed
      // to attach, whose false result is ignored.
      super.read(in);
      this.bindTagModel();
      this.attach(this.tagModel);
   }

   private void bindTagModel() {
      // With assertions off, a null owner fails at getDocument with a NullPointerException instead
      // of at the check.
      Device2 defined = this.getOwner();

      assert Assertions2.check(defined != null);

      this.tagModel = defined.getDocument().getTagIndex();

      assert Assertions2.check(this.tagModel != null);

   }

   @Override
   public String getKey() {
      return "tags";
   }

   @Override
   public boolean allowsChildren() {
      return true;
   }

   @Override
   protected boolean attach(FileTreeReader model) {
      // Non-TagView models are refused, and the current tagView stays as it was.
      if (!(model instanceof TagView)) {
         return false;
      } else {
         this.tagView = (TagView)model;

         // Identity comparison: the view must wrap the very index object taken from the owner.
         assert Assertions2.check(this.tagModel == this.tagView.getTagIndex());

         return true;
      }
   }

   @Override
   protected void refresh() {
      // Needs a tagView from an earlier successful attach; before that, this throws
      // NullPointerException.
      this.attach(this.tagView.getSource());
   }

   /**
    * Protected and non-final, so a subclass may override how entries are built; each entry gets
    * the bound index and this collection.
    */
   protected TagEntry newEntry(int i, int count) {
      return TagEntry.create(i, count, this.tagModel, this);
   }

   public NameIndex getTagModel() {
      return this.tagModel;
   }

   /**
    * Inherited factory hook, which delegates to newEntry.
    */
   @Override
   protected TagEntryBase createEntry(int i, int count) {
      return this.newEntry(i, count);
   }
}
