package com.lorvavan.chat.module.camera;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.SessionManager;

/**
 * A sticker from the server (main_info's material categories) on the camera screen's sticker
 * panel: a tap downloads its package from the stand-in's material store and unpacks it; the next
 * tap puts the package's sticker on the camera. The built-in heart applies at its first tap.
 * On a 360x640 phone the open panel's strip shows its tiles side by side and the Switch label
 * (its icon hidden under the open panel) stays whole on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerDownloadTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void stickerTapDownloadsItsPackage() throws Exception {
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        server.server.download.offerStickers();
        signInAsVisitor(server.origin());
        SessionManager.getInstance().fetchMainInfo(null);
        waitOnMainLooper(() -> SessionManager.getInstance().getMainInfo() != null);
        String url = server.server.download.fileUrl("bunny_ears.zip");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("requestType", 1);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        waitOnMainLooper(() -> !camera.materialList.isEmpty());
        camera.binding.flashIcon.performClick(); // the stickers button
        waitOnMainLooper(() -> camera.isBeautyPanelVisible() && row(camera, url) != null);
        String heart = camera.materialList.stream().filter(m -> m instanceof VCProto.Material && "heart".equals(((VCProto.Material) m).name))
                .map(m -> ((VCProto.Material) m).downloadUrl).findFirst().get();
        row(camera, heart).performClick(); // the built-in heart needs no download: it applies
        assertEquals(new File(heart, "heart.sticker").getAbsolutePath(), camera.beautyRenderer.stickerPath);
        View sticker = row(camera, url);
        assertNotNull("the server's sticker in the panel", sticker);

        sticker.performClick();
        waitOnMainLooper(() -> UIHelper.hasDownloaded(url));
        assertTrue("package downloaded and unpacked", UIHelper.hasDownloaded(url));

        row(camera, url).performClick();
        assertEquals(new File(CameraActivity.toLocalPath(url), "bunny_ears.sticker").getAbsolutePath(),
                camera.beautyRenderer.stickerPath);

        RecyclerView strip = camera.stickerPanel.listView;
        strip.scrollToPosition(0);
        strip.requestLayout(); // laid out again by the screen, at the strip's own width
        waitOnMainLooper(() -> !strip.isLayoutRequested() && camera.binding.switchIcon.getVisibility() == View.GONE);
        int whole = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tile = strip.getChildAt(i);
            whole += tile.getLeft() >= 0 && tile.getRight() <= strip.getWidth() ? 1 : 0;
        }
        assertTrue("at least two tiles side by side, whole in the strip", whole >= 2);
        View screen = camera.binding.getRoot();
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, camera.getString(R.string.profile_camera_switch), View.FIND_VIEWS_WITH_TEXT);
        TextView label = (TextView) found.get(0);
        assertEquals(0, label.getLayout().getEllipsisCount(0));
        assertTrue("the Switch label whole on the screen", label.getLayout().getLineWidth(0) <= label.getWidth()
                && label.getLeft() >= 0 && label.getRight() <= screen.getWidth());
    }

    /** the sticker panel's row of the material with this package url, once laid out */
    private static View row(CameraActivity camera, String url) {
        if (camera.stickerPanel == null) {
            return null;
        }
        RecyclerView list = camera.stickerPanel.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        for (int i = 0; i < camera.materialList.size(); i++) {
            Object item = camera.materialList.get(i);
            if (item instanceof VCProto.Material && url.equals(((VCProto.Material) item).downloadUrl)) {
                list.scrollToPosition(i);
                list.layout(0, 0, 1080, 400);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }
}
