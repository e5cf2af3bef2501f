/*
 * Keeps a local SQLite list of schools in one table that onCreate builds the first time the
 * database is opened. Rows are added one at a time and removed all at once. A name search returns
 * display strings for the user to pick from, and an exact four-field lookup turns a picked school
 * back into its code. Each method opens its own database handle and closes it before returning.
 */
package com.raldebex.quizapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raldebex.quizapp.model.ResponseString;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {


    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "quizapp.db";

    private static final String TABLE_SCHOOL_LIST = "SchoolListInformation";

    private static final String SCHOOL_CODE = "mcm_no";
    private static final String SCHOOL_NAME = "name";
    private static final String SCHOOL_CITY = "city";
    private static final String SCHOOL_STATE_CODE = "state_code";
    private static final String SCHOOL_ADDRESS = "address";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SCHOOL_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * state_code is declared INT, so SQLite gives it integer affinity while the other four columns
     * hold text.
     */
    public static final String CREATE_TABLE_SCHOOL_LIST = "CREATE TABLE " + TABLE_SCHOOL_LIST + "(" +
            SCHOOL_CODE + " TEXT, " + SCHOOL_NAME + " TEXT, " +
            SCHOOL_CITY + " TEXT, " +
            SCHOOL_STATE_CODE + " INT, " +
            SCHOOL_ADDRESS + " " + "TEXT" + " )";

    /**
     * Writes one row inside its own transaction and returns true whenever no exception is thrown;
     * the row id from insert is not read.
     */
    public boolean insertSchoolListData(String mcmCode, String mschoolName, String city,
                                        String state_code, String address) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues contentValues = new ContentValues();
        contentValues.put(SCHOOL_CODE, mcmCode);
        contentValues.put(SCHOOL_NAME, mschoolName);
        contentValues.put(SCHOOL_CITY, city);
        // Because the column has integer affinity, a numeric string such as "27" is stored as the
        // integer 27.
        contentValues.put(SCHOOL_STATE_CODE, state_code);
        contentValues.put(SCHOOL_ADDRESS, address);

        db.insert(TABLE_SCHOOL_LIST, null, contentValues);

        // Marking the transaction successful before endTransaction makes it commit; without this
        // call endTransaction rolls the insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        return true;
    }

    /**
     * Returns up to five stored schools whose name contains schoolName, sorted by name, each
     * formatted as name, a newline, "Address:- " and the address.
     */
    public ArrayList<String> getSchoolList(String schoolName) {
        ArrayList<String> schoolNames = new ArrayList<>();
        schoolNames.clear();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        // Wrapping the input in % matches it anywhere in the name, so "val" finds "Green Valley
        // School". Because the value is bound as a parameter, a % or _ typed by the user still
        // works as a LIKE wildcard.
        String value = "%" + schoolName + "%";

        String query = "select * from " + TABLE_SCHOOL_LIST + " where " + SCHOOL_NAME + " LIKE ?  order by name " +
                "asc LIMIT 5";

        Cursor cursor = null;
        cursor = sqLiteDatabase.rawQuery(query, new String[]{value});
        if (cursor.moveToFirst()) {
            do {

                String name = cursor.getString(cursor.getColumnIndex(SCHOOL_NAME)) +
                        "\nAddress:- " +
                        cursor.getString(cursor.getColumnIndex(SCHOOL_ADDRESS));
                schoolNames.add(name);

            } while (cursor.moveToNext());
        }

        // Two fixed choices are always added after the matches, so the list holds between 2 and 7
        // entries even when nothing matches.
        schoolNames.add("Preschool");
        schoolNames.add("Others");

        cursor.close();
        sqLiteDatabase.close();

        return schoolNames;
    }

    /**
     * Looks up the code of the school whose state, city, name and address all match exactly.
     */
    public String getSchoolCode(String state_code, String city, String name, String address) {
        String schoolCode = ResponseString.BLANK;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        String query = "select * from " + TABLE_SCHOOL_LIST + " where " + SCHOOL_STATE_CODE + "=?" +
                " And " + SCHOOL_CITY + "=?" +
                " And " + SCHOOL_NAME + "=?" +
                " And " + SCHOOL_ADDRESS + "=?";

        Cursor cursor;
        // String.valueOf turns a null argument into the text "null", so a null field only matches
        // a row that stores that exact text.
        cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(state_code), String.valueOf(city),
                String.valueOf(name), String.valueOf(address)});
        // When several rows match, the loop keeps the code of the last one. When none match, the
        // method returns ResponseString.BLANK.
        if (cursor.moveToFirst()) {
            do {
                schoolCode = cursor.getString(cursor.getColumnIndex(SCHOOL_CODE));
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();
        return schoolCode;

    }

    /**
     * Returns false when at least one row already has this code and true when none does. For
     * example, it returns true for a code that has not been inserted yet.
     */
    public boolean mSchoolExist(String mSchoolCode) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "select * from " + TABLE_SCHOOL_LIST + " where " + SCHOOL_CODE + "=?";
        Cursor cursor = null;
        cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(mSchoolCode)});
        int cnt = cursor.getCount();
        if (cnt > 0) {
            cursor.close();
            sqLiteDatabase.close();
            return false;
        }
        cursor.close();
        sqLiteDatabase.close();
        return true;
    }

    public void deleteAllSchool() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts need no schema step.
        db.execSQL("delete from " + TABLE_SCHOOL_LIST);
        db.close();
    }


}
