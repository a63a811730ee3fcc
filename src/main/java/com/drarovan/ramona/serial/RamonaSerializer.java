/*
 * Turns a graph of objects into a binary stream of tagged values and back again. write puts out
 * the header and hands the root to a Writer, which sends each value as one tag byte followed by
 * its data, recursing into arrays, collections, maps and fields. read checks the header and lets a
 * Reader take the same tags in the same order. The two sides number shared objects the same way:
 * the Writer numbers each array, collection, map or plain object the first time it writes it, and
 * the Reader appends each to a list before reading its contents, so a REF number finds the same
 * object, even in a cycle. Fields are matched only by their position in fieldsOf, so a class must
 * have the same fields when a file is read as when it was written.
 */
package com.drarovan.ramona.serial;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.base.serial.Serializer;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.FileEntry;

/**
 * Writes a graph of objects to a binary file and reads it back. Every field that is neither static
 * nor transient is written: primitives, strings, enums, arrays, collections, maps and other objects
 * (by class name, made again through their constructor without arguments). An object reached twice
 * is written once and read back as one object. Only objects of the classes these files hold (the
 * plug-in preferences and the compiled Nitro programs) are read back; a file naming another class is refused.
 *
 * <p>The file starts with the magic number "RMNA" and the format version; the schema given (the
 * serialization that owns this serializer) names what it holds in messages.</p>
 */
public class RamonaSerializer implements Serializer
{
    /**
     * The schema is used only in error messages and is returned by getSchema; it does not affect
     * the bytes written.
     */
    public RamonaSerializer(final Object schema)
    {
        this.schema = schema;
    }

    public Object getSchema()
    {
        return schema;
    }

    @Override
    public void write(final Object object, final FileEntry entry) throws IOException
    {
        // A SerializedObject is unwrapped, so the file holds the object inside it rather than the
        // wrapper.
        final Object root = object instanceof SerializedObject ? ((SerializedObject) object).getObject() : object;
        final File file = entry.toFile();
        // The absolute path gives a parent folder even for a bare file name, and createDirectories
        // makes any missing folders.
        final File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null)
        {
            Files.createDirectories(dir.toPath());
        }
        // The temporary file is created in the target's own folder, so Files.move stays within one
        // file system. The target is replaced only after the whole graph was written and the
        // stream closed, and a failure partway leaves the earlier file as it was.
        final File temp = File.createTempFile(file.getName(), ".tmp", dir);
        try
        {
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp))))
            {
                out.writeInt(MAGIC);
                out.writeInt(VERSION);
                new Writer(out).value(root);
            }
            // The move comes after the try-with-resources block, so the buffered stream has been
            // flushed and closed by then.
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        finally
        {
            // After a successful move the temporary file no longer exists and this does nothing;
            // after a failure it removes the partial file.
            Files.deleteIfExists(temp.toPath());
        }
    }

    @Override
    public Object read(final FileEntry entry) throws IOException, SerializationException
    {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(entry.toFile()))))
        {
            // The order of reads must match write exactly: magic int, version int, then one value.
            if (in.readInt() != MAGIC)
            {
                throw new IncorrectMaginNumberException(entry + " is not a serialized object of " + schema);
            }
            // Files of any other version are refused; nothing here converts them.
            final int version = in.readInt();
            if (version != VERSION)
            {
                throw new UnsupportedFileFormatVersionException(entry + " has format version " + version);
            }
            return new Reader(in).value();
        }
        catch (EOFException e)
        {
            // An EOFException from any read, whether in the header or deep in a nested value, is
            // reported as a truncated document.
            throw new InvalidDocumentException(entry + " is truncated");
        }
    }

    // Tags of the values in the file.
    private static final int NULL = 0, REF = 1, BOOLEAN = 2, BYTE = 3, SHORT = 4, CHAR = 5, INT = 6, LONG = 7,
        FLOAT = 8, DOUBLE = 9, STRING = 10, ENUM = 11, ARRAY = 12, COLLECTION = 13, MAP = 14, OBJECT = 15;

    /**
     * These two ints open every file, in this order.
     */
    private static final int MAGIC   = 0x524d4e41;
    private static final int VERSION = 1;

    /** The classes of the objects in these files; no other class is read. */
    private static final Set<Class> READABLE = Set.of(String.class, ArrayList.class, LinkedHashMap.class, TreeMap.class,
        unnamed.DocumentFactory.class, unnamed.CompiledProgram.class, unnamed.SimplePort.class, unnamed.ValueKind.class,
        unnamed.IntOption.class, unnamed.FloatPropertyValue.class, unnamed.BoolProperty.class, unnamed.EnumProperty.class);

    /**
     * Goes from the class up through its superclasses, stopping before Object, so the subclass's
     * own fields come first. No field names go into the file, so the Writer and the Reader must
     * get this same list for a class. setAccessible lets private fields be read and set.
     */
    private static List<Field> fieldsOf(final Class type)
    {
        final List<Field> fields = new ArrayList<>();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass())
        {
            for (final Field f : c.getDeclaredFields())
            {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()))
                {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /**
     * A new Writer is made for each write call, so object numbers start at 0 in every file.
     */
    private static final class Writer
    {
        Writer(final DataOutputStream out)
        {
            this.out = out;
        }

        void value(final Object v) throws IOException
        {
            if (v == null)
            {
                out.writeByte(NULL);
                return;
            }
            // Each boxed primitive has its own tag, so it reads back as the same box type. For
            // example, an Integer 7 is the INT tag followed by a four-byte int.
            if (v instanceof Boolean)        { out.writeByte(BOOLEAN); out.writeBoolean((Boolean) v); return; }
            if (v instanceof Byte)           { out.writeByte(BYTE);    out.writeByte((Byte) v);       return; }
            if (v instanceof Short)          { out.writeByte(SHORT);   out.writeShort((Short) v);     return; }
            if (v instanceof Character)      { out.writeByte(CHAR);    out.writeChar((Character) v);  return; }
            if (v instanceof Integer)        { out.writeByte(INT);     out.writeInt((Integer) v);     return; }
            if (v instanceof Long)           { out.writeByte(LONG);    out.writeLong((Long) v);       return; }
            if (v instanceof Float)          { out.writeByte(FLOAT);   out.writeFloat((Float) v);     return; }
            if (v instanceof Double)         { out.writeByte(DOUBLE);  out.writeDouble((Double) v);   return; }
            if (v instanceof String)         { out.writeByte(STRING);  writeText((String) v);         return; }
            // An enum is written as its enum type's name and constant name, not its ordinal.
            // getDeclaringClass gives the enum type even for a constant with a body, so
            // Enum.valueOf can find it. Enums, strings and boxes get no object number, and a
            // repeated string is written in full each time.
            if (v instanceof Enum)
            {
                out.writeByte(ENUM);
                out.writeUTF(((Enum) v).getDeclaringClass().getName());
                out.writeUTF(((Enum) v).name());
                return;
            }
            // Lookup is by identity, so two equal but distinct lists are both written in full, and
            // only the same list reached twice becomes a REF.
            final Integer ref = refs.get(v);
            if (ref != null)
            {
                out.writeByte(REF);
                out.writeInt(ref);
                return;
            }
            // The number is taken before the contents are written, so a cycle back to this object
            // ends as a REF instead of endless recursion. The first such object is 0, the next 1,
            // and so on; the Reader's list order matches this.
            refs.put(v, refs.size());
            if (v.getClass().isArray())
            {
                out.writeByte(ARRAY);
                // Primitive component names such as "int" are mapped back by componentFor, and any
                // other name must pass the READABLE check.
                out.writeUTF(v.getClass().getComponentType().getName());
                final int n = Array.getLength(v);
                out.writeInt(n);
                for (int i = 0; i < n; i++)
                {
                    value(Array.get(v, i));
                }
            }
            else if (v instanceof Collection)
            {
                out.writeByte(COLLECTION);
                // The concrete class is named, so on reading it must be in READABLE and have a
                // constructor without arguments.
                out.writeUTF(v.getClass().getName());
                out.writeInt(((Collection) v).size());
                for (final Object item : (Collection) v)
                {
                    value(item);
                }
            }
            else if (v instanceof Map)
            {
                out.writeByte(MAP);
                out.writeUTF(v.getClass().getName());
                out.writeInt(((Map) v).size());
                // Each entry is written as its key then its value, in the map's iteration order.
                for (final Object e : ((Map) v).entrySet())
                {
                    value(((Map.Entry) e).getKey());
                    value(((Map.Entry) e).getValue());
                }
            }
            else
            {
                // After the class name come only the field values in fieldsOf order, with no count
                // and no names.
                out.writeByte(OBJECT);
                out.writeUTF(v.getClass().getName());
                for (final Field f : fieldsOf(v.getClass()))
                {
                    try
                    {
                        value(f.get(v));
                    }
                    catch (IllegalAccessException e)
                    {
                        // A field that cannot be read stops the write with an IOException, and the
                        // temporary file is then deleted.
                        throw new IOException("Cannot read field " + f, e);
                    }
                }
            }
        }

        /** Writes a text of any length (writeUTF holds at most 64 KB): its UTF-8 length, then its bytes. */
        private void writeText(final String text) throws IOException
        {
            final byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The length is a count of UTF-8 bytes, not chars; "é", for example, counts as 2.
            out.writeInt(bytes.length);
            out.write(bytes);
        }

        private final DataOutputStream             out;
        private final IdentityHashMap<Object, Integer> refs = new IdentityHashMap<>();
    }

    /**
     * A new Reader is made for each read call. Its objects list indexes objects by the numbers the
     * Writer gave them.
     */
    private static final class Reader
    {
        Reader(final DataInputStream in)
        {
            this.in = in;
        }

        Object value() throws IOException, SerializationException
        {
            // readByte is signed, and any byte that is not a known tag falls to the default case.
            final int tag = in.readByte();
            switch (tag)
            {
                case NULL:    return null;
                case BOOLEAN: return in.readBoolean();
                case BYTE:    return in.readByte();
                case SHORT:   return in.readShort();
                case CHAR:    return in.readChar();
                case INT:     return in.readInt();
                case LONG:    return in.readLong();
                case FLOAT:   return in.readFloat();
                case DOUBLE:  return in.readDouble();
                case STRING:  return readText();
                case ENUM:
                {
                    // The enum type also has to pass the READABLE check before Enum.valueOf is
                    // tried.
                    final Class type = classFor(in.readUTF());
                    final String name = in.readUTF();
                    try
                    {
                        return Enum.valueOf(type, name);
                    }
                    catch (IllegalArgumentException e)
                    {
                        throw new UnknownEnumValueException(type.getName() + " has no value " + name);
                    }
                }
                case REF:
                {
                    final int ref = in.readInt();
                    // A reference may only point to an object already begun: one earlier in the
                    // stream, or one still being filled around this value. In a cycle the object
                    // returned may not have all its fields set yet.
                    if (ref < 0 || ref >= objects.size())
                    {
                        throw new InvalidDocumentException("Bad object reference " + ref);
                    }
                    return objects.get(ref);
                }
                case ARRAY:
                {
                    final Class component = componentFor(in.readUTF());
                    final int n = in.readInt();
                    // A negative length makes Array.newInstance throw NegativeArraySizeException.
                    final Object array = Array.newInstance(component, n);
                    // The array is registered before its elements are read, so a REF inside it can
                    // point back to it.
                    objects.add(array);
                    for (int i = 0; i < n; i++)
                    {
                        // For a primitive component type Array.set unboxes the value, and a value
                        // of another type throws IllegalArgumentException.
                        Array.set(array, i, value());
                    }
                    return array;
                }
                case COLLECTION:
                {
                    // The collection is made through its constructor without arguments and
                    // registered before its items, as with arrays.
                    final Collection c = (Collection) instantiate(classFor(in.readUTF()));
                    objects.add(c);
                    final int n = in.readInt();
                    for (int i = 0; i < n; i++)
                    {
                        c.add(value());
                    }
                    return c;
                }
                case MAP:
                {
                    final Map m = (Map) instantiate(classFor(in.readUTF()));
                    objects.add(m);
                    final int n = in.readInt();
                    for (int i = 0; i < n; i++)
                    {
                        // The key is read before its value, matching the order the Writer used.
                        final Object key = value();
                        m.put(key, value());
                    }
                    return m;
                }
                case OBJECT:
                {
                    final Class type = classFor(in.readUTF());
                    final Object o = instantiate(type);
                    // The object is registered before its fields, so fields that point back to it
                    // resolve to this instance.
                    objects.add(o);
                    for (final Field f : fieldsOf(type))
                    {
                        // A value is read for every field, even one that is skipped, so the stream
                        // stays in step with the field list.
                        final Object v = value();
                        try
                        {
                            // For a final primitive field a null value is skipped, and the field
                            // keeps the value its constructor gave it.
                            if (Modifier.isFinal(f.getModifiers()) && f.getType().isPrimitive() && v == null)
                            {
                                continue;
                            }
                            f.set(o, v);
                        }
                        catch (IllegalAccessException | IllegalArgumentException e)
                        {
                            // A value that does not fit the field's type is reported naming both
                            // the field and the value.
                            throw new UnexpectedObjectTypeException("Cannot set " + f + " to " + v);
                        }
                    }
                    return o;
                }
                default:
                    throw new InvalidDocumentException("Unknown value tag " + tag);
            }
        }

        private static Class classFor(final String name) throws UnknownClassNameException
        {
            try
            {
                // initialize is false, so a class is loaded without running its static
                // initialisers, and a refused class's initialiser never runs.
                final Class type = Class.forName(name, false, RamonaSerializer.class.getClassLoader());
                // The match is on the exact class, so a subclass of a listed class is refused too.
                if (!READABLE.contains(type))
                {
                    throw new UnknownClassNameException("Class " + name + " is not read from these files");
                }
                return type;
            }
            catch (ClassNotFoundException e)
            {
                throw new UnknownClassNameException("Unknown class " + name);
            }
        }

        private static Class componentFor(final String name) throws UnknownClassNameException
        {
            switch (name)
            {
                // Class.forName does not accept primitive names, so they are mapped here; every
                // other name goes through classFor and its READABLE check.
                case "boolean": return boolean.class;
                case "byte":    return byte.class;
                case "short":   return short.class;
                case "char":    return char.class;
                case "int":     return int.class;
                case "long":    return long.class;
                case "float":   return float.class;
                case "double":  return double.class;
                default:        return classFor(name);
            }
        }

        private static Object instantiate(final Class type) throws CannotReadAbstractObjectException
        {
            // Abstract classes and interfaces are refused before any constructor is looked up,
            // with a clearer message.
            if (Modifier.isAbstract(type.getModifiers()) || type.isInterface())
            {
                throw new CannotReadAbstractObjectException(type.getName() + " is abstract");
            }
            try
            {
                // getDeclaredConstructor also finds a private constructor without arguments, and
                // setAccessible allows calling it. An exception from the constructor itself is
                // wrapped below.
                final Constructor c = type.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            }
            catch (ReflectiveOperationException | RuntimeException e)
            {
                throw new CannotReadAbstractObjectException(type.getName() + " cannot be made: " + e);
            }
        }

        private String readText() throws IOException, SerializationException
        {
            final int n = in.readInt();
            // A negative length is refused before any array is made.
            if (n < 0)
            {
                throw new InvalidDocumentException("Bad text length " + n);
            }
            final byte[] bytes = new byte[n];
            // readFully throws EOFException when fewer than n bytes remain, and read turns that
            // into a truncated-document error.
            in.readFully(bytes);
            return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        }

        private final DataInputStream in;
        private final List<Object>    objects = new ArrayList<>();
    }

    /**
     * Named in error messages and returned by getSchema only.
     */
    private final Object schema;
}
