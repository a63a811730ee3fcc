/*
 * Decodes a signed, encrypted license file into LicenseData. read checks the magic prefix and
 * version, splits the rest into four blocks, RSA-decrypts the last one to get the key, decrypts
 * the other three with it, and verifies the signature over the payload before parsing anything.
 * The payload is then read with DataInputStream, so every read must match the writer's field order
 * exactly. Parse, I/O and index errors become LicenseException, while header problems surface as
 * LicenseFormatException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

public final class LicenseReader {
   /**
    * Every accepted file starts with these three bytes, followed by a two-byte version.
    */
   public static final byte[] magicBytes = new byte[]{-1, -17, -33};

   public LicenseData read(byte[] input) throws LicenseException, LicenseFormatException {
      // Null input is rejected up front; an empty array instead fails the magic comparison in
      // stripHeader.
      if (input == null) {
         throw new LicenseException("no license file data available");
      } else {
         ByteArrayInputStream stream = null;

         try {
            stream = new ByteArrayInputStream(this.stripHeader(input));
            // Blocks are read in file order: key, payload, signature, then the RSA block; only the
            // payload uses readLargeBytes.
            byte[] keyCipher = ByteReader.readBytes(stream);
            byte[] keyDataCipher = ByteReader.readLargeBytes(stream);
            byte[] buffer = ByteReader.readBytes(stream);
            byte[] in = ByteReader.readBytes(stream);
            IOUtils.closeQuietly(stream);

            // the last block is RSA-encrypted and yields the key for the other blocks
            byte[] keyNBytes1 = (new RsaDecoder()).decrypt(in);
            byte[] keyBytes = ByteCipher.decrypt(keyCipher, keyNBytes1);
            byte[] keyData = ByteCipher.decrypt(keyDataCipher, keyNBytes1);
            byte[] sig = ByteCipher.decrypt(buffer, keyNBytes1);
            // Verification comes before any field is parsed, so altered payload bytes never reach
            // the reads below.
            if (!SignatureChecker.verify(sig, keyData)) {
               throw new LicenseException("License file could not be verified");
            }

            stream = new ByteArrayInputStream(keyData);
            DataInputStream dataInputStream = new DataInputStream(stream);
            String content = dataInputStream.readUTF();
            String time = dataInputStream.readUTF();
            int code = dataInputStream.readInt();
            boolean flags = dataInputStream.readBoolean();
            List listItems = new ArrayList();
            // A zero or negative count leaves the item list empty.
            short featureCount = dataInputStream.readShort();

            for(int i = 0; i < featureCount; ++i) {
               LicenseItem filePart = new LicenseItem();
               filePart.version = dataInputStream.readShort();
               filePart.name = dataInputStream.readUTF();
               filePart.key = dataInputStream.readUTF();
               filePart.expiring = dataInputStream.readBoolean();
               // The timestamp is present only when the flag is true, so the flag decides whether
               // eight more bytes are consumed.
               if (filePart.expiring) {
                  filePart.expiryDate = new Date(dataInputStream.readLong());
               }

               filePart.code = dataInputStream.readUTF();
               LicenseFlags entry = new LicenseFlags();
               entry.allowOffline = dataInputStream.readBoolean();
               entry.allowExport = dataInputStream.readBoolean();
               entry.allowSharing = dataInputStream.readBoolean();
               entry.allowTrial = dataInputStream.readBoolean();
               entry.maxSeats = dataInputStream.readInt();
               entry.maxUsers = dataInputStream.readInt();
               entry.trialDays = dataInputStream.readInt();
               entry.gracePeriod = dataInputStream.readInt();
               entry.priority = dataInputStream.readInt();
               entry.level = dataInputStream.readInt();
               entry.limit = dataInputStream.readInt();
               entry.quota = dataInputStream.readInt();
               entry.ratio = dataInputStream.readFloat();
               entry.count = dataInputStream.readInt();
               filePart.flags = entry;
               short itemFeatureCount = dataInputStream.readShort();

               for(int j = 0; j < itemFeatureCount; ++j) {
                  try {
                     LicenseFeature feature = new LicenseFeature();
                     // The feature bytes are consumed before parse runs, so a skipped feature
                     // still leaves the stream aligned for the next one.
                     feature.featureName = FeatureName.parse(ByteReader.readBytes(dataInputStream));
                     filePart.getFeatures().add(feature);
                  } catch (FeatureNameException e) {
                     // unknown features are skipped
                  }
               }

               short tagCount = dataInputStream.readShort();

               for(int j = 0; j < tagCount; ++j) {
                  filePart.getTags().add(dataInputStream.readUTF());
               }

               listItems.add(filePart);
            }

            // Default used when the stream has no term section: OPEN state, no dates, zero seats.
            LicenseTerm term = LicenseTerm.createOpen();

            // the term section is optional
            try {
               short stateIdentifier = dataInputStream.readShort();
               short seatCount = dataInputStream.readShort();
               // State 0 carries no dates; 1 or 2 selects ACTIVE or ENDED by ordinal. A value of 3
               // or more throws ArrayIndexOutOfBoundsException, which the outer catch turns into
               // LicenseException. Since term is assigned only after all reads, an EOF partway
               // through leaves it OPEN.
               if (stateIdentifier > 0) {
                  Date startDate = new Date(dataInputStream.readLong());
                  Date endDate = new Date(dataInputStream.readLong());
                  LicenseState stateCode = LicenseState.values()[stateIdentifier];
                  term = new LicenseTerm(stateCode, startDate, endDate, seatCount);
               }
            } catch (IOException e) {
            }

            Date date = null;

            try {
               // Only EOFException is tolerated, so a missing trailing timestamp leaves date null
               // while other I/O errors still fail the read.
               date = new Date(dataInputStream.readLong());
            } catch (EOFException e) {
            }

            LicenseData licenseData = new LicenseData(keyBytes, content, time, code, flags, listItems, term, date);
            return licenseData;
         } catch (IndexOutOfBoundsException e) {
            throw new LicenseException(e);
         } catch (IOException e) {
            throw new LicenseException(e);
         } finally {
            // closeQuietly swallows close errors; once parsing has begun, stream refers to the
            // payload stream.
            IOUtils.closeQuietly(stream);
         }
      }
   }

   private byte[] stripHeader(byte[] buffer) throws LicenseFormatException {
      // Arrays.copyOf zero-pads shorter input, so fewer than three bytes fails the comparison
      // instead of throwing.
      int headerLength = magicBytes.length;
      byte[] header = Arrays.copyOf(buffer, headerLength);
      if (!Arrays.equals(header, magicBytes)) {
         throw new LicenseFormatException(true);
      } else {
         byte[] fileVersionBytes = new byte[]{buffer[headerLength], buffer[headerLength + 1]};
         short fileVersionNumber = ByteReader.toShort(fileVersionBytes);
         // only file version 6 is accepted
         if (fileVersionNumber != 6) {
            // Fatal is true only for older versions, e.g. version 5 gives true and version 7 gives
            // false.
            throw new LicenseFormatException(fileVersionNumber < 6);
         } else {
            // Returns the block data after magic and version, starting at offset 5.
            return Arrays.copyOfRange(buffer, headerLength + 2, buffer.length);
         }
      }
   }
}
