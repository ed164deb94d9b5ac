package resource;

import android.text.TextUtils;

import com.lorvavan.chat.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the material packages (zips of material images) unpacked under files/material, one
 * folder per package URL.
 */
public final class MaterialManager {
    public static final MaterialManager instance = new MaterialManager();
    public final OkHttpClient client = new OkHttpClient();

    public static MaterialManager getInstance() {
        return instance;
    }

    /**
     * The folder all packages are unpacked under.
     */
    public static File materialSource() {
        return new File(App.instance.getFilesDir(), "material");
    }

    /**
     * The folder the package at packageUrl is unpacked into, or null for an empty URL.
     */
    public String getLocalPath(String packageUrl) {
        if (TextUtils.isEmpty(packageUrl)) {
            return null;
        }
        if (!packageUrl.startsWith("http")) {
            return packageUrl; // a built-in material (BeautyMaterialLoader): its own folder, nothing to download
        }
        return new File(materialSource(), UUID.nameUUIDFromBytes(packageUrl.getBytes()).toString()).getAbsolutePath();
    }

    /**
     * Downloads and unpacks the package unless its folder is already there. Blocking; returns
     * whether a package was unpacked.
     */
    public boolean download(String packageUrl) throws IOException {
        String path = getLocalPath(packageUrl);
        if (path == null || new File(path).isDirectory()) {
            return false;
        }
        File tmp = new File(path + ".tmp");
        deleteRecursively(tmp);
        Request request = new Request.Builder().url(packageUrl).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("material package " + packageUrl + ": HTTP " + response.code());
            }
            try (ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(tmp, entry.getName());
                    if (!(out.getCanonicalPath() + File.separator).startsWith(tmp.getCanonicalPath() + File.separator)) {
                        throw new IOException("material package " + packageUrl + ": entry outside package " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    copy(zip, out);
                }
            }
        }
        return tmp.renameTo(new File(path));
    }

    /**
     * Removes the unpacked folder of the package at packageUrl.
     */
    public void delete(String packageUrl) {
        String path = getLocalPath(packageUrl);
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    public static void copy(InputStream in, File out) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                fos.write(buffer, 0, n);
            }
        }
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
