/*
 * Caches client build and install metadata behind a lazily created singleton: the user group
 * bucket, fixed channel, package and version values, APK and signature digests, the installer
 * package and a debug flag. Every getter reads through getCachedInfo, which builds the snapshot
 * from App.instance on first use or after setNeedUpdate(true), then clears that flag. refresh
 * rebuilds at once. getSignatureMD5(true) retries only the signature lookup when the cached value
 * is empty.
 */
package com.lorvavan.chat.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;

public class ClientInfoCache {

    private boolean needUpdate = false;
    private CachedInfo cachedInfo;
    private static ClientInfoCache instance;

    private ClientInfoCache() {
    }

    /**
     * Creates the single instance lazily; the null check is repeated inside the class lock so that
     * two threads racing past the first check create only one.
     */
    public static ClientInfoCache get() {
        if (instance == null) {
            synchronized (ClientInfoCache.class) {
                if (instance == null) {
                    instance = new ClientInfoCache();
                }
            }
        }
        return instance;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    /**
     * Setting true marks the snapshot stale; the next getter rebuilds it and resets the flag to
     * false.
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * True for null or empty strings.
     */
    private boolean invalid(String info) {
        return TextUtils.isEmpty(info) || TextUtils.equals(info, "");
    }

    /**
     * Turns null into an empty string, so values passed through it are stored as "" rather than
     * null; for example null gives "" and "abc" stays "abc".
     */
    private String checkNull(String val) {
        return TextUtils.isEmpty(val) ? "" : val;
    }

    /**
     * Rebuilds without taking the lock and without clearing needUpdate, so a pending flag still
     * causes one more rebuild on the next read.
     */
    public void refresh() {
        cachedInfo = buildCachedInfo(App.instance);
    }

    /**
     * Synchronized, so concurrent first reads build a single snapshot and a stale flag is cleared
     * only once.
     */
    private synchronized CachedInfo getCachedInfo() {
        if (cachedInfo == null || needUpdate) {
            cachedInfo = buildCachedInfo(App.instance);
            needUpdate = false;
        }
        return cachedInfo;
    }

    /**
     * Channel, package name, version code, version name and branch are set from fixed values, not
     * read from the installed package; only the group bucket, digests and installer come from the
     * device.
     */
    private CachedInfo buildCachedInfo(Context context) {
        CachedInfo cachedInfo = new CachedInfo();
        cachedInfo.setUserGroupId(DeviceUtils.getRandomIdBucket(context));
        cachedInfo.setChannel("B1");
        cachedInfo.setPkgName("com.parau.pro.videochat");
        cachedInfo.setVersionCode(31);
        cachedInfo.setVersionName("1.0.4736");
        cachedInfo.setBranch("");

        PackageManager pm = context.getPackageManager();
        // If reading the package info or hashing the APK throws, the trace is printed and fileMD5
        // stays null while the rest of the snapshot is still built.
        try {
            String path = DeviceUtils.getApkMd5(pm.getPackageInfo(context.getPackageName(), 0));
            cachedInfo.setFileMD5(checkNull(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedInfo.setSignatureMD5(checkNull(DeviceUtils.getSignatureMd5(App.instance)));
        // The installer is queried for the fixed package name rather than
        // context.getPackageName().
        cachedInfo.setInstallerPackageName(checkNull(pm.getInstallerPackageName("com.parau.pro.videochat")));
        cachedInfo.setDebug(false);
        return cachedInfo;
    }

    /**
     * With retry true and an empty cached signature, it recomputes once and writes the result back
     * into the snapshot, which may still be empty; with retry false it returns the cached value
     * unchanged.
     */
    public String getSignatureMD5(boolean retry) {
        String signature = getCachedInfo().getSignatureMD5();
        if (invalid(signature) && retry) {
            signature = checkNull(DeviceUtils.getSignatureMd5(App.instance));
            getCachedInfo().setSignatureMD5(signature);
        }
        return signature;
    }

    public String getBranch() {
        return getCachedInfo().getBranch();

    }

    public String getChannel() {
        return getCachedInfo().getChannel();
    }

    public String getFileMD5() {
        return getCachedInfo().getFileMD5();
    }

    public String getInstallerPackageName() {
        return getCachedInfo().getInstallerPackageName();
    }

    public String getPkgName() {
        return getCachedInfo().getPkgName();
    }

    public String getSignatureMD5() {
        return getCachedInfo().getSignatureMD5();
    }

    public int getUserGroupId() {
        return getCachedInfo().getUserGroupId();
    }

    public int getVersionCode() {
        return getCachedInfo().getVersionCode();
    }

    public String getVersionName() {
        return getCachedInfo().getVersionName();
    }

    public boolean isDebug() {
        return getCachedInfo().isDebug();
    }


    /**
     * Mutable holder whose private constructor leaves creation to the enclosing class's build
     * step.
     */
    public class CachedInfo {
        private String branch;
        private String channel;
        private String fileMD5;
        private String pkgName;
        private String signatureMD5;
        private int versionCode;
        private String versionName;
        private String installerPackageName;
        private int userGroupId;
        private boolean debug;

        private CachedInfo() {
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getFileMD5() {
            return fileMD5;
        }

        public void setFileMD5(String fileMD5) {
            this.fileMD5 = fileMD5;
        }

        public String getInstallerPackageName() {
            return installerPackageName;
        }

        public void setInstallerPackageName(String installerPackageName) {
            this.installerPackageName = installerPackageName;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getSignatureMD5() {
            return signatureMD5;
        }

        public void setSignatureMD5(String signatureMD5) {
            this.signatureMD5 = signatureMD5;
        }

        public int getUserGroupId() {
            return userGroupId;
        }

        public void setUserGroupId(int userGroupId) {
            this.userGroupId = userGroupId;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        @Override
        public String toString() {
            return "CachedInfo{" +
                    ", channel='" + channel + '\'' +
                    ", branch='" + branch + '\'' +
                    ", fileMD5='" + fileMD5 + '\'' +
                    ", pkgName='" + pkgName + '\'' +
                    ", signatureMD5='" + signatureMD5 + '\'' +
                    ", versionCode=" + versionCode +
                    ", versionName='" + versionName + '\'' +
                    ", installerPackageName=" + installerPackageName +
                    ", userGroupId=" + userGroupId +
                    ", debug=" + debug +
                    '}';
        }
    }
}
