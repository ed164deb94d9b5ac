/*
 * Parses the stored update description from JSON into UpdateInfo, with a nested ServerInfo holding
 * version, download and migration-target details. fromJson requires notifyUpdate, downloadId,
 * downloadType and jk_ismigrate, and returns null when the text is empty or any of these keys is
 * missing. serverInfo is optional. ServerInfo converts to and from JSON through toJson and
 * fromJson, and to and from a Parcel, where the write order and read order must match field for
 * field.
 */
package com.lorvavan.chat.module.upgrade;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateInfo {

    public long downloadId;
    public boolean notifyUpdate;
    public int downloadType;
    public boolean isMigrate;

    public ServerInfo serverInfo;

    public static UpdateInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        UpdateInfo updateInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The get* calls throw JSONException on a missing or mistyped key. That skips object
            // creation, so null is returned, for example for JSON without jk_ismigrate.
            boolean notifyUpdate = jsonObject.getBoolean("notifyUpdate");
            long downloadId = jsonObject.getLong("downloadId");
            int downloadType = jsonObject.getInt("downloadType");
            boolean isMigrate = jsonObject.getBoolean("jk_ismigrate");
            updateInfo = new UpdateInfo();
            updateInfo.notifyUpdate = notifyUpdate;
            updateInfo.downloadId = downloadId;
            updateInfo.downloadType = downloadType;
            updateInfo.isMigrate = isMigrate;
            // A missing serverInfo leaves the field null. A serverInfo object that is present but
            // incomplete also ends up null, because ServerInfo.fromJson returns null then.
            JSONObject serverJsonObject = jsonObject.optJSONObject("serverInfo");
            if (serverJsonObject != null) {
                updateInfo.serverInfo = ServerInfo.fromJson(serverJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateInfo;
    }

    @Override
    public String toString() {
        // isMigrate is not included in this text.
        return "[downloadId:" + downloadId + " notifyUpdate:" + notifyUpdate + " downloadType:" + downloadType + "] serverInfo-->"
                + serverInfo;
    }

    public static class ServerInfo implements Parcelable {
        public int versionCode;
        public String versionName;
        public String downloadUrl;
        public int downloadSize;

        public String title;
        public String description;
        public boolean isForceUpgrade;
        public int displayType;

        public String migrateDescription;
        public String migratePkgName;
        public String migrateScheme;
        public String migrateAppName;
        public String migrateDownUrl;

        public ServerInfo() {
        }

        /**
         * All thirteen keys are required. A single missing one throws, the values read so far are
         * dropped and null is returned; for example, JSON without jk_app_name gives null.
         */
        public static ServerInfo fromJson(JSONObject jsonObject) {
            ServerInfo info = null;
            try {
                int versionCode = jsonObject.getInt("versionCode");
                String versionName = jsonObject.getString("versionName");
                String downloadUrl = jsonObject.getString("downloadUrl");
                int downloadSize = jsonObject.getInt("downloadSize");

                String title = jsonObject.getString("title");
                String description = jsonObject.getString("description");
                boolean isForceUpgrade = jsonObject.getBoolean("isForceUpgrade");
                int displayType = jsonObject.getInt("displayType");

                String migrateDownUrl = jsonObject.getString("jk_migrate_downUrl");
                String migrateDescription = jsonObject.getString("jk_migrate_description");
                String migrateScheme = jsonObject.getString("jk_scheme");
                String migratePackageName = jsonObject.getString("jk_pkgname");
                String migrateAppName = jsonObject.getString("jk_app_name");

                info = new ServerInfo();
                info.versionCode = versionCode;
                info.versionName = versionName;
                info.downloadUrl = downloadUrl;
                info.downloadSize = downloadSize;
                info.title = title;
                info.description = description;
                info.isForceUpgrade = isForceUpgrade;
                info.displayType = displayType;

                info.migrateDescription = migrateDescription;
                info.migrateDownUrl = migrateDownUrl;
                info.migrateAppName = migrateAppName;
                info.migrateScheme = migrateScheme;
                info.migratePkgName = migratePackageName;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        }

        /**
         * Writes the same keys that fromJson reads. Putting a null string removes that key, so
         * JSON from an info with, say, a null title parses back to null.
         */
        public static JSONObject toJson(ServerInfo info) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("versionCode", info.versionCode);
                jsonObject.put("versionName", info.versionName);
                jsonObject.put("downloadUrl", info.downloadUrl);
                jsonObject.put("downloadSize", info.downloadSize);
                jsonObject.put("title", info.title);
                jsonObject.put("description", info.description);
                jsonObject.put("isForceUpgrade", info.isForceUpgrade);
                jsonObject.put("displayType", info.displayType);
                jsonObject.put("jk_migrate_description", info.migrateDescription);
                jsonObject.put("jk_migrate_downUrl", info.migrateDownUrl);
                jsonObject.put("jk_app_name", info.migrateAppName);
                jsonObject.put("jk_scheme", info.migrateScheme);
                jsonObject.put("jk_pkgname", info.migratePkgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Rebuilds instances through the Parcel constructor below.
         */
        public static final Parcelable.Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
            @Override
            public ServerInfo createFromParcel(Parcel in) {
                return new ServerInfo(in);
            }

            @Override
            public ServerInfo[] newArray(int size) {
                return new ServerInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(versionCode);
            dest.writeString(versionName);
            dest.writeString(downloadUrl);
            dest.writeInt(downloadSize);
            dest.writeString(title);
            dest.writeString(description);
            // The boolean is written as 1 or 0, and the constructor reads any non-zero value as
            // true.
            dest.writeInt(isForceUpgrade ? 1 : 0);
            dest.writeInt(displayType);
            dest.writeString(migrateDescription);
            dest.writeString(migratePkgName);
            dest.writeString(migrateScheme);
            dest.writeString(migrateAppName);
            dest.writeString(migrateDownUrl);
        }

        /**
         * Reads in exactly the order writeToParcel writes. Adding a field means changing both
         * methods at the same position.
         */
        public ServerInfo(Parcel in) {
            versionCode = in.readInt();
            versionName = in.readString();
            downloadUrl = in.readString();
            downloadSize = in.readInt();
            title = in.readString();
            description = in.readString();
            isForceUpgrade = in.readInt() != 0;
            displayType = in.readInt();
            migrateDescription = in.readString();
            migratePkgName = in.readString();
            migrateScheme = in.readString();
            migrateAppName = in.readString();
            migrateDownUrl = in.readString();
        }

    }

}
