/*
 * Stores each bot reply's raw text with its time stamp in a small SQLite table, then reads the
 * replies back as parsed JSON or deletes them. Every read and delete is limited to rows of the
 * current user id, app id and host URL, taken when the call is made. Switching any of the three
 * hides older rows without removing them. Database errors are printed and swallowed.
 */
package net.garrimex.db.bot.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.config.GarriMexContext;
import net.garrimex.db.util.ContentValuesUtil;

/**
 * Keeps the bot's raw replies of the current user, app and server, so the chat can be replayed
 * until the next logout report clears them.
 */
public class ElvaDBController {
    private static final String TABLE_NAME = "elva_bot_msg";
    private static final String WHERE_CURRENT = "uid = ? AND app_id = ? AND app_server = ?";

    private static final ElvaDBController INSTANCE = new ElvaDBController();

    /**
     * Built when the class loads, so GarriMexContext must already hold a context before
     * getInstance is first called.
     */
    private final DBHelper dbHelper = new DBHelper(GarriMexContext.getInstance().getContext());

    private ElvaDBController() {
    }

    public static ElvaDBController getInstance() {
        return INSTANCE;
    }

    private static String[] currentArgs() {
        return new String[]{UserProfile.USER_ID, Const.APP_ID, API.HOST_URL};
    }

    public void storeElvaBotMsg(long timeStamp, String rawResponse) {
        try {
            dbHelper.getWritableDatabase().insert(TABLE_NAME, null, ContentValuesUtil.getElvaBotContentValues(timeStamp, rawResponse));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored replies, oldest first, each parsed from its JSON text.
     */
    public JSONArray getElvaMsgArray() {
        JSONArray array = new JSONArray();
        // Ordered by time_stamp ascending; if any row fails, reading stops and the rows parsed so
        // far are returned.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, new String[]{"raw_response"},
                WHERE_CURRENT, currentArgs(), null, null, "time_stamp")) {
            while (cursor.moveToNext()) {
                array.add(JSON.parseObject(cursor.getString(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    public void clearElvaMsg() {
        try {
            // Removes only the rows of the current user for this app and server; the rows of other
            // users stay.
            dbHelper.getWritableDatabase().delete(TABLE_NAME, WHERE_CURRENT, currentArgs());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, "garrimex_elva.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "uid TEXT, app_id TEXT, app_server TEXT, time_stamp INTEGER, raw_response TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, so all stored replies are lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
