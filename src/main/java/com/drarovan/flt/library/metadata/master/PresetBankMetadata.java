/*
 * Reads the header of a VST 2 bank file with the big-endian reads of a DataInputStream. It keeps
 * the plug-in id, the version, the program count and, for a regular bank, each program's name.
 * read checks the outer marker and the bank kind; for a regular bank it then walks every program
 * with readProgram, which skips the program's data and returns its name. readMagic and expect read
 * and check the four-byte markers.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.base.io.FileHandle;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A VST 2 preset bank (.fxb): the id and version of the plug-in it is for, how many programs it holds and their
 * names (an opaque chunk bank names none).
 */
public class PresetBankMetadata extends FileMetadata {
    private static final long serialVersionUID = 1L;

    private final int pluginId;
    private final int pluginVersion;
    private final int programCount;
    private final boolean opaque;
    private final List<String> programNames;

    private PresetBankMetadata(FileHandle file, int pluginId, int pluginVersion, int programCount, boolean opaque,
            List<String> programNames) {
        super(file.getFile());
        this.pluginId = pluginId;
        this.pluginVersion = pluginVersion;
        this.programCount = programCount;
        this.opaque = opaque;
        this.programNames = programNames;
    }

    public static PresetBankMetadata read(FileHandle file) throws IOException {
        // A file that ends early fails with an EOFException from readInt or readFully. Bytes after
        // the last program are never read.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file.getFile())))) {
            expect(in, "CcnK");
            in.readInt(); // byte size of the rest
            String magic = readMagic(in);
            if (!magic.equals("FxBk") && !magic.equals("FBCh")) {
                throw new IOException("Not a VST preset bank: " + magic);
            }
            in.readInt(); // format version
            int pluginId = in.readInt();
            int pluginVersion = in.readInt();
            int programCount = in.readInt();
            if (programCount < 0) {
                throw new IOException("Invalid program count " + programCount);
            }
            // The 128 bytes after the header fields are skipped unread, and the programs start
            // right after them.
            in.readFully(new byte[128]);
            List<String> names = new ArrayList<>();
            // For the opaque kind no programs are walked, so the names stay empty while
            // programCount still holds the header's count.
            boolean opaque = magic.equals("FBCh");
            if (!opaque) {
                for (int i = 0; i < programCount; i++) {
                    names.add(readProgram(in, pluginId));
                }
            }
            return new PresetBankMetadata(file, pluginId, pluginVersion, programCount, opaque, names);
        }
    }

    private static String readProgram(DataInputStream in, int pluginId) throws IOException {
        expect(in, "CcnK");
        in.readInt();
        String magic = readMagic(in);
        in.readInt(); // version
        // Every program must carry the bank's plug-in id. The marker read above is only checked
        // after this, so a program of another plug-in fails here first.
        if (in.readInt() != pluginId) {
            throw new IOException("Program of another plug-in in bank");
        }
        in.readInt(); // plug-in version
        int paramCount = in.readInt();
        byte[] name = new byte[28];
        in.readFully(name);
        if (magic.equals("FxCk")) {
            // Each parameter takes four bytes, so 10 parameters skip 40 bytes.
            in.readFully(new byte[4 * paramCount]);
        } else if (magic.equals("FPCh")) {
            // The chunk kind stores its own byte length first, and that many bytes are skipped.
            in.readFully(new byte[in.readInt()]);
        } else {
            throw new IOException("Not a VST program: " + magic);
        }
        // The 28-byte name ends at the first zero byte or at the field end. For example, Lead 1
        // followed by zeros gives Lead 1, and trim then drops surrounding spaces.
        int end = 0;
        while (end < name.length && name[end] != 0) {
            end++;
        }
        return new String(name, 0, end, StandardCharsets.ISO_8859_1).trim();
    }

    private static String readMagic(DataInputStream in) throws IOException {
        byte[] magic = new byte[4];
        in.readFully(magic);
        return new String(magic, StandardCharsets.US_ASCII);
    }

    private static void expect(DataInputStream in, String magic) throws IOException {
        String found = readMagic(in);
        if (!found.equals(magic)) {
            throw new IOException("Expected " + magic + " but found " + found);
        }
    }

    public int getPluginId() {
        return pluginId;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public int getProgramCount() {
        return programCount;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public List<String> getProgramNames() {
        return programNames;
    }

    @Override
    public String toString() {
        return programCount + " programs for plug-in " + pluginId + (opaque ? "" : " " + programNames);
    }
}
