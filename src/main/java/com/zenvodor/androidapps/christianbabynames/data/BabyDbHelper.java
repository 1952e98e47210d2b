/*
 * Creates the baby.db SQLite file and fills it from the bundled CSV. SQLiteOpenHelper calls
 * onCreate only when the database does not exist yet; onCreate builds the BABY table and passes
 * the database to insertRecords, which reads the records through BabyRecordReader and inserts them
 * inside one transaction.
 */
package com.zenvodor.androidapps.christianbabynames.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class BabyDbHelper extends SQLiteOpenHelper {

    private static final Integer DATABASE_VERSION = 1;
    private Context context;
    public BabyDbHelper(Context context) {
        super(context,"baby.db",null,DATABASE_VERSION);
        this.context = context;
    }

    private void insertRecords(SQLiteDatabase db) {
        List<BabyRecord> records = null;
        try {
            records = BabyRecordReader.readBabyRecords(this.context);
        } catch (IOException ex) {
            Log.e("BabyDBHelper", "Exception while reading records from file:"+ex);
        }
        // All inserts run in one transaction so they are committed together rather than once per
        // row.
        db.beginTransaction();
        // One precompiled statement is reused for every record; clearBindings resets its
        // parameters before the next one.
        SQLiteStatement sqLiteStatement = db.compileStatement("INSERT INTO BABY(NAME,MEANING,GENDER,SHORLISTED) VALUES(?,?,?,?)");
        for (BabyRecord record : records) {
            sqLiteStatement.bindString(1, record.getName());
            sqLiteStatement.bindString(2,record.getMeaning());
            sqLiteStatement.bindLong(3,record.getGender());
            sqLiteStatement.bindLong(4,record.getShortlisted());
           sqLiteStatement.executeInsert();
            sqLiteStatement.clearBindings();
        }
        db.setTransactionSuccessful();
        db.endTransaction();


    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS  BABY");
        // _id autoincrements to give each name the id used in row URIs, and SHORLISTED starts at 0
        // when not supplied.
        sqLiteDatabase.execSQL("CREATE TABLE BABY(_id INTEGER PRIMARY KEY AUTOINCREMENT , NAME TEXT NOT NULL, MEANING TEXT ," +
                " GENDER INTEGER, SHORLISTED INTEGER DEFAULT 0)");
        insertRecords(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
