/*
 * Opens a bundled SQLite dictionary file and serves word searches and bookmark checks and deletes
 * against it. Before opening, the constructor reads the user version stored in the existing file's
 * header. If no file exists, DatabaseFiles creates it; if the stored version is below 4, the file
 * is re-created, copyTable is called for the bookmark table and leftover backup files are deleted.
 * The constructor then opens a writable connection into the public database field, which close()
 * releases before the helper's own close.
 */
package app.dictionary.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class DictionaryDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public DictionaryDatabase(Context context){
        // The version 4 given here must match the 4 used in the rebuild check and in the
        // DatabaseFiles.create calls below.
        super(context, "astronomy_dictionary.db",null, 4);
        // Sentinel for no version read; like the -1 set on a read error, it is below 4, so an
        // existing file whose header could not be read is rebuilt.
        int oldDbVersion = -666666666;
        InputStream is = null;

        try {
            is = new FileInputStream(new File(context.getDatabasePath("astronomy_dictionary.db").toString()));
        } catch (IOException e) {
            // no database file yet; the version stays unknown
        }

        if (is != null) {
            byte[] header = new byte[64];
            byte[] versionBytes;
            try {
                is.read(header);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                oldDbVersion = -1;
            }
            if (oldDbVersion == -666666666) {
                // the SQLite header keeps the user version at offset 60
                versionBytes = new byte[4];
                for (int i = 0; i < 4; i++)
                    versionBytes[i] = header[60 + i];
                // ByteBuffer reads big-endian, as the header stores it: bytes 00 00 00 04 give 4,
                // so 4 > 4 fails and the file is kept; 00 00 00 03 gives 3 and triggers a rebuild.
                oldDbVersion = ByteBuffer.wrap(versionBytes).getInt();
            }
        }

        if(!DatabaseFiles.exists(context, "astronomy_dictionary.db")){
            DatabaseFiles.create(context, "astronomy_dictionary.db", true, 4);
        }else{
            if(4 > oldDbVersion){
                if(DatabaseFiles.exists(context, "astronomy_dictionary.db")){

                    DatabaseFiles.create(context, "astronomy_dictionary.db", true, 4);

                    // A failing copy is only printed, so the cleanup and the final open still run.
                    try{
                        DatabaseFiles.copyTable(
                                context,
                                "astronomy_dictionary.db",
                                "bookmark");
                    }catch(SQLException e){
                        e.printStackTrace();
                    }

                    // The extra empty suffix makes the loop also delete the main file's own
                    // backup, astronomy_dictionary.db-backup, besides one backup per entry in
                    // SUFFIXES.
                    String suffixesForCleanUp[] = new String[DatabaseFiles.SUFFIXES.length + 1];
                    for(int i = 0; i < DatabaseFiles.SUFFIXES.length; i++)
                        suffixesForCleanUp[i] = DatabaseFiles.SUFFIXES[i];
                    suffixesForCleanUp[DatabaseFiles.SUFFIXES.length] = "";

                    for(int i = 0; i < suffixesForCleanUp.length; i++){
                        File file = new File(context.getDatabasePath("astronomy_dictionary.db" + suffixesForCleanUp[i] + "-backup").toString());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }




        this.database = getWritableDatabase();
    }
    
    /**
     * Left empty: the tables come from the file the constructor puts in place, so no schema is
     * built here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    public Cursor search(String keyword){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            this.database = this.getWritableDatabase();

            // The keyword is wrapped in % wildcards, so "star" matches any word containing it and
            // an empty keyword matches every row; null is returned if the query throws, and the
            // caller must close the returned cursor.
            cursor = db.rawQuery(
                    "SELECT * FROM dictionary Where word Like ? ORDER BY word ASC",
                    new String[]{"%" + keyword + "%"});
        }catch (Exception e){
            e.printStackTrace();
        }
        return cursor;
    }



    public Integer deleteBookmark(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, 0 when no bookmark has that id.
        return db.delete("bookmark", "id = ?", new String[]{
                id
        });
    }

    @Override
    public synchronized void close(){
        if(database != null){
            database.close();
        }
        super.close();
    }

    public boolean isBookmarked(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from bookmark where id = ?", new String[]{id});
        int count = cursor.getCount();
        cursor.close();
        if(count > 0){
            return true;
        }else{
            return false;
        }
    }
}
