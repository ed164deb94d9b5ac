/*
 * Stands for the app's back end for its materials: the sticker categories main_info gives
 * (materialCategories: the camera's stickers, each a package to download) and the material store
 * the packages and their thumbnails are downloaded from (GET /download/<name>). A sticker package
 * is a zip of the sticker's file (<name>.sticker) and its thumbnail, made by the server from its own
 * catalogue; what the app downloads is what the store holds. The server offers its stickers only
 * once set (offerStickers, or -Dstub.stickers=true at start): main_info's categories also decide the
 * chat's sticker panel, which takes the emoji categories (type 1) from them when there are any, and
 * this server has none, so until then the chat keeps the app's own sticker pack.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class DownloadEndpoints {
    private final StandInServer server;
    /** the material store: name -> content */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** the server's stickers, in their order of priority */
    private final List<String> stickers = new ArrayList<>();
    private volatile boolean stickersOffered = Boolean.getBoolean("stub.stickers");

    DownloadEndpoints(StandInServer server) {
        this.server = server;
        stickers.add("bunny_ears");
        stickers.add("star_glasses");
        for (String sticker : stickers) {
            files.put(sticker + ".zip", stickerPackage(sticker));
            files.put(sticker + ".png", picture(0xF4A7B9));
        }
    }

    /** main_info gives the server's sticker category from now on */
    public void offerStickers() {
        stickersOffered = true;
    }

    void serve(HttpServer http) {
        http.createContext("/download/", this::handleDownload);
    }

    /** main_info's sticker category (type 0: the camera's stickers), one material per sticker */
    VCProto.MaterialCategory[] materialCategories() {
        if (!stickersOffered) {
            return new VCProto.MaterialCategory[0];
        }
        VCProto.MaterialCategory category = new VCProto.MaterialCategory();
        category.categoryId = 1;
        category.categoryName = "stickers";
        category.categoryType = 0;
        category.materials = new VCProto.Material[stickers.size()];
        for (int i = 0; i < stickers.size(); i++) {
            VCProto.Material material = new VCProto.Material();
            material.id = stickers.get(i);
            material.name = stickers.get(i);
            material.priority = i + 1;
            material.downloadUrl = fileUrl(stickers.get(i) + ".zip");
            material.thumbUrl = fileUrl(stickers.get(i) + ".png");
            category.materials[i] = material;
        }
        return new VCProto.MaterialCategory[]{category};
    }

    public String fileUrl(String name) {
        return server.origin() + "/download/" + name;
    }

    /** the sticker's package: its sticker file and thumbnail, zipped */
    private byte[] stickerPackage(String sticker) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(sticker + ".sticker"));
            zip.write(("sticker " + sticker).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("thumb.png"));
            zip.write(picture(0xF4A7B9));
            zip.closeEntry();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** a plain 64x64 picture of one colour */
    private static byte[] picture(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private void handleDownload(HttpExchange exchange) throws IOException {
        byte[] content = files.get(exchange.getRequestURI().getPath().substring("/download/".length()));
        StandInServer.send(exchange, content == null ? 404 : 200, content == null ? new byte[0] : content);
    }
}
