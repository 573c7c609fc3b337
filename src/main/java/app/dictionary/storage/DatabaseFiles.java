package app.dictionary.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The on-device database files: the bundled copy out of the assets, and the backup of the copy it
 * replaces.
 */
public final class DatabaseFiles {
    /** The companion files SQLite keeps beside a database. */
    public static final String[] SUFFIXES = {"-journal", "-wal", "-shm"};

    public static boolean exists(Context context, String name) {
        return context.getDatabasePath(name).exists();
    }

    /**
     * Copies the bundled database out of the assets and stamps the version; with backup, the
     * present file and its companions are first moved aside as name + suffix + "-backup".
     */
    public static void create(Context context, String name, boolean backup, int version) {
        File file = context.getDatabasePath(name);
        if (backup) {
            moveAside(file, "");
            for (String suffix : SUFFIXES) {
                moveAside(file, suffix);
            }
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new SQLiteException("Could not copy the bundled database " + name, e);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(version);
        db.close();
    }

    /** Copies the table's rows from the backup into the new database. */
    public static void copyTable(Context context, String name, String table) {
        File backup = context.getDatabasePath(name + "-backup");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            db.execSQL("ATTACH DATABASE ? AS backup", new Object[]{backup.getPath()});
            db.execSQL("INSERT INTO " + table + " SELECT * FROM backup." + table);
            db.execSQL("DETACH DATABASE backup");
        } finally {
            db.close();
        }
    }

    private static void moveAside(File file, String suffix) {
        File companion = new File(file.getPath() + suffix);
        if (companion.exists()) {
            companion.renameTo(new File(file.getPath() + suffix + "-backup"));
        }
    }
}
