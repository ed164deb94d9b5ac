/*
 * Opens one shared SQLite database with three tables: sections, sub-sections linked to a parent by
 * section_id, and FAQs filed under a section_id. The tables are created only when the database
 * file is first made, and the schema version is 1.
 */
package net.garrimex.db.faq;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.garrimex.config.GarriMexContext;
import net.garrimex.db.faq.tables.FaqTable;
import net.garrimex.db.faq.tables.SectionTable;
import net.garrimex.db.faq.tables.SubSectionTable;

/**
 * The database of FAQ sections, their sub-sections and FAQs.
 */
public class FaqDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "garrimex_faq.db";
    private static final int DB_VERSION = 1;

    private static FaqDBHelper sInstance;

    private FaqDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Created on the first call with the context from GarriMexContext; synchronized so that
     * concurrent first calls share one instance.
     */
    public static synchronized FaqDBHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FaqDBHelper(GarriMexContext.getInstance().getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // has_sub_section is stored as text, and the readers treat only "YES" as true.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SectionTable.TABLE_NAME + " ("
                + SectionTable.Columns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SectionTable.Columns.SECTION_ID + " TEXT, "
                + SectionTable.Columns.SECTION_TITLE + " TEXT, "
                + SectionTable.Columns.SECTION_ORDER + " INTEGER, "
                + SectionTable.Columns.FAQ_FILE_NAME + " TEXT, "
                + SectionTable.Columns.HAS_SUB_SECTION + " TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SubSectionTable.TABLE_NAME + " ("
                + SubSectionTable.Columns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SubSectionTable.Columns.SECTION_ID + " TEXT, "
                + SubSectionTable.Columns.SUB_ID + " TEXT, "
                + SubSectionTable.Columns.SUB_TITLE + " TEXT, "
                + SubSectionTable.Columns.SUB_ORDER + " INTEGER)");
        // New FAQ rows start unevaluated (0) unless the insert sets is_helpful.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + FaqTable.TABLE_NAME + " ("
                + FaqTable.Columns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FaqTable.Columns.SECTION_ID + " TEXT, "
                + FaqTable.Columns.FAQ_DISPLAY_ID + " TEXT, "
                + FaqTable.Columns.FAQ_MAIN_ID + " TEXT, "
                + FaqTable.Columns.FAQ_CONTENT_ID + " TEXT, "
                + FaqTable.Columns.FAQ_TITLE + " TEXT, "
                + FaqTable.Columns.FAQ_CONTENT + " TEXT, "
                + FaqTable.Columns.FAQ_CONTENT_NO_HTML + " TEXT, "
                + FaqTable.Columns.IS_HELPFUL + " INTEGER DEFAULT 0)");
    }

    /**
     * Any version change drops all three tables and rebuilds them empty, so FAQ content and
     * helpful marks must be stored again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + SectionTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SubSectionTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + FaqTable.TABLE_NAME);
        onCreate(db);
    }
}
