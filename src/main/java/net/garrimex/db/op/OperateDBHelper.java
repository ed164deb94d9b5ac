/*
 * Keeps one process-wide SQLiteOpenHelper for the operate database, built on first use from the
 * context GarriMexContext holds. On first open it creates the section and FAQ tables. When
 * DB_VERSION rises it drops both tables and creates them again, empty. clearDatabase deletes every
 * row from both tables but keeps the tables themselves.
 */
package net.garrimex.db.op;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.garrimex.config.GarriMexContext;
import net.garrimex.db.op.tables.OperateFaqTable;
import net.garrimex.db.op.tables.OperateSectionTable;

/**
 * The database of operate sections and their FAQs (tables op_section and op_faq).
 */
public class OperateDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "garrimex_operate.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and that
     * discards every stored section and FAQ.
     */
    private static final int DB_VERSION = 1;

    private static OperateDBHelper sInstance;

    private OperateDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized, so two threads arriving first cannot build two helpers. GarriMexContext must
     * already hold a context, as set by GarriMexSupport.init, before the first call.
     */
    public static synchronized OperateDBHelper getInstance() {
        if (sInstance == null) {
            sInstance = new OperateDBHelper(GarriMexContext.getInstance().getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this method again after its drops. Sections and FAQs
        // are linked only by a SECTION_ID TEXT column in each table, with no foreign key between
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + OperateSectionTable.TABLE_NAME + " ("
                + OperateSectionTable.Columns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + OperateSectionTable.Columns.SECTION_ID + " TEXT, "
                + OperateSectionTable.Columns.SECTION_ORDER + " TEXT, "
                + OperateSectionTable.Columns.SECTION_TITLE + " TEXT, "
                + OperateSectionTable.Columns.OPERATE_FILE_NAME + " TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + OperateFaqTable.TABLE_NAME + " ("
                + OperateFaqTable.Columns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + OperateFaqTable.Columns.SECTION_ID + " TEXT, "
                + OperateFaqTable.Columns.FAQ_MAIN_ID + " TEXT, "
                + OperateFaqTable.Columns.FAQ_TITLE + " TEXT, "
                + OperateFaqTable.Columns.FAQ_CONTENT + " TEXT, "
                + OperateFaqTable.Columns.FAQ_IMG_URL + " TEXT, "
                + OperateFaqTable.Columns.FAQ_LAST_UPDATE_DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data: both tables are dropped whatever oldVersion and newVersion are,
        // then rebuilt by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + OperateSectionTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + OperateFaqTable.TABLE_NAME);
        onCreate(db);
    }

    /**
     * Empties both tables.
     */
    public void clearDatabase() {
        // A null where clause deletes every row. The tables stay, and AUTOINCREMENT keeps counting
        // from the highest _id ever used.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(OperateSectionTable.TABLE_NAME, null, null);
        db.delete(OperateFaqTable.TABLE_NAME, null, null);
    }
}
