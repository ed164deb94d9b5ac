package com.facebook.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.facebook.FacebookSdk

class FacebookInitProvider : ContentProvider() {
    /**
     * All data operations do nothing. Delete and update report 0 rows, and insert, query and
     * getType return null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * Returning false tells Android the provider did not load. Any Exception from FacebookSdk.sdkInitialize is
     * swallowed.
     */
    override fun onCreate(): Boolean {
        try {
            FacebookSdk.sdkInitialize(context)
        } catch (e: Exception) {
            // Initialization failures are ignored so the provider still starts.
        }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
