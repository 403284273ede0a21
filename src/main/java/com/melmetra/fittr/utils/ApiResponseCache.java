package com.melmetra.fittr.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Caches response strings keyed by the request string in the single "entry" table.
 */
public class ApiResponseCache extends SQLiteOpenHelper {
    private final static String DATABASE_NAME = "FeedReader.db";
    /**
     * Raising this number makes onUpgrade drop every cached row.
     */
    private final static int DATABASE_VERSION = 1;

    public ApiResponseCache(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Deleting before inserting keeps one row per request. Each call opens and closes its own
     * helper.
     */
    public static void saveResponse(Context context, String apiRequest, String apiResponse) {
        ApiResponseCache apiResponseCache = new ApiResponseCache(context);
        SQLiteDatabase database = apiResponseCache.getWritableDatabase();
        database.delete("entry", "api_request = ?", new String[]{apiRequest});
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("api_request", apiRequest);
        values.put("api_response", apiResponse);
        database.insert("entry", null, values);
        apiResponseCache.close();
    }


    /**
     * Returns "" when nothing is cached. If several rows match, the last one in descending
     * api_response order is returned.
     */
    public static String getResponse(Context context, String apiRequest) {

        ApiResponseCache apiResponseCache = new ApiResponseCache(context);
        SQLiteDatabase database = apiResponseCache.getReadableDatabase();

        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                "_id",
                "api_request",
                "api_response"
        };

        String selection = "api_request = ?";
        String[] selectionArgs = {apiRequest};

// How you want the results sorted in the resulting Cursor
        String sortOrder =
                "api_response DESC";

        Cursor cursor = database.query(
                "entry",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                sortOrder               // The sort order
        );
        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("api_response"));
        }
        cursor.close();
        apiResponseCache.close();
        return result;
    }
    /**
     * Clears the cache by dropping and recreating the table. The version numbers are ignored.
     */
    public void clearCache() {
        onUpgrade(this.getWritableDatabase(), 0, 0);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY,api_request TEXT,api_response TEXT)");
    }

    /**
     * Any version change discards all cached data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // discard the data and start over
        database.execSQL("DROP TABLE IF EXISTS entry");
        onCreate(database);
    }

    /**
     * Without this override, SQLiteOpenHelper throws on a downgrade. Here a downgrade wipes the
     * table instead.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }


}
