package com.drarovan.base.io;

import java.io.File;

/**
 * Helpers for file names and paths.
 */
public class FileUtil
{
    protected FileUtil()
    {
    }

    public static File getUserHome()
    {
        return new File(System.getProperty("user.home"));
    }

    public static File getHomeDir()
    {
        return getUserHome();
    }

    /** Whether the ancestor is a folder above the file (the file itself is not its own ancestor). */
    public static boolean isAncestor(final File ancestor, final File file)
    {
        final File a = ancestor.getAbsoluteFile();
        for (File f = file.getAbsoluteFile().getParentFile(); f != null; f = f.getParentFile())
        {
            if (f.equals(a))
            {
                return true;
            }
        }
        return false;
    }

    /** The file at the path (separated by '/') below the folder. */
    public static File resolve(final File dir, final String path)
    {
        return new File(dir, path.replace('/', File.separatorChar));
    }

    /** The path of the file below the folder, separated by '/', or <code>null</code> when it is not below it. */
    public static String getRelativePath(final File dir, final File file)
    {
        final String base = dir.getAbsoluteFile().toPath().normalize().toString();
        final java.nio.file.Path path = file.getAbsoluteFile().toPath().normalize();
        if (!path.startsWith(base))
        {
            return null;
        }
        return dir.getAbsoluteFile().toPath().normalize().relativize(path).toString().replace(File.separatorChar, '/');
    }

    /** The last part of a path separated by '/' or the platform's separator. */
    public static String getFileName(final String path)
    {
        final int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
        return path.substring(i + 1);
    }

    /** The extension of the file's name, lower case and without the dot, or "" when it has none. */
    public static String getExtension(final File file)
    {
        return extension(file.getName()).toLowerCase();
    }

    /** The extension of a file name, without the dot, or "" when it has none. */
    public static String extension(final String name)
    {
        final String file = getFileName(name);
        final int dot = file.lastIndexOf('.');
        return dot <= 0 ? "" : file.substring(dot + 1);
    }

    /** A file name, or a path, without its extension. */
    public static String baseName(final String name)
    {
        final String file = getFileName(name);
        final int dot = file.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, name.length() - file.length() + dot);
    }

    /** The file with its extension replaced by (or added) the one given. */
    public static File withExtension(final File file, final String extension)
    {
        return new File(file.getParentFile(), baseName(file.getName()) + "." + extension);
    }

    /** The text with the characters that file names may not hold replaced by '_'. */
    public static String sanitize(final String name)
    {
        final String s = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
        return s.isEmpty() || s.equals(".") || s.equals("..") ? "_" : s;
    }
}
