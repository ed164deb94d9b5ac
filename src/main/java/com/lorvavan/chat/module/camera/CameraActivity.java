/*
 * Shows a camera screen whose preview goes through a BeautyRenderer on the binding's surface view,
 * takes photos, and lets the user choose beauty presets and stickers. init reads the request
 * options from the intent, sets up the renderer and capture button, and registers a sticker
 * download listener. A capture goes from the button to renderer.takePicture to onPhotoCaptured,
 * which caches the bitmap and opens a crop or preview screen for a result; onActivityResult then
 * sets this screen's result and finishes. Download events are passed through the main-looper
 * handler, which refreshes a sticker row by its URL or shows a toast.
 */
package com.lorvavan.chat.module.camera;

import app.databinding.CameraBinding;
import app.databinding.CameraBinding2;
import app.databinding.LiveBeautyBinding;
import app.databinding.MaterialBinding;
import app.databinding.SingleFrameBinding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.state.AppGlobals;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.model.BeautyInfo;
import com.lorvavan.chat.module.live.LocalMaterialLoader;
import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BeautyView;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.BitmapCache;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.lorvavan.chat.utility.ViewsAlphaListener;
import com.lorvavan.chat.utility.ViewsVisibilityListener;
import com.parau.pro.videochat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import java.util.logging.Logger;
import render.BeautyPanel;
import render.BeautyRenderer;
import render.ReleaseTask;
import filter.FilterState;
import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;
import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import com.drakeet.multitype.MultiTypeAdapter;

public class CameraActivity extends VideoChatActivity<CameraBinding>
        implements View.OnClickListener, BeautyView.GraduatedChangedListener,
        BeautyPanel.Listener {

    /**
     * Default folder for recorded videos, inside the app's internal files directory; init replaces
     * it for this instance when the intent carries "videoFileFolder".
     */
    public static final String VIDEO_CACHE_DIR = AppGlobals.context.getFilesDir() + "/VideoCache/";

    public final Logger logger = Logger.getLogger(getClass().getSimpleName());
    /**
     * Created in init from the surface view. onGraduatedChanged also uses it as a BeautyPanel to
     * edit its filterState, and onDestroy shuts it down.
     */
    public BeautyRenderer beautyRenderer;

    /* sticker */
    public LiveBeautyBinding stickerPanel;

    public MultiTypeAdapter stickerAdapter;
    /**
     * Local path of the applied sticker, or null when none is applied; rows whose
     * toLocalPath(downloadUrl) equals it are marked in StickerAdapter.bind.
     */
    public String selectedUrl = null;
    public final ArrayList<Object> materialList = new ArrayList<>();
    /**
     * Maps a material's download URL to its adapter position. StickerAdapter.bind fills it, so
     * a finished download can refresh just that row.
     */
    public HashMap positionByUrl;

    public final ArrayList<BeautyInfo> beautyInfos = new ArrayList<>();
    public AnimatorSet animatorSet;
    /**
     * Read from the intent in init, 0 when absent; 2 turns on recording mode, and every value
     * other than 1 lets the capture button accept long presses.
     */
    public int requestType;
    public boolean needCrop = false;       // 是否拍完照片后需要裁切，由外部调用者指定
    public Uri outputUri = null;           // 裁切后图片输出路径
    // video file path
    public static String currentVideoPath = null;
    public String videoFileFolder = VIDEO_CACHE_DIR;

    /**
     * Runs on the main thread. Message 1 hides the hint three seconds after init, 1050 refreshes
     * the row of a finished download, and 1051 shows a failure toast.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // delayed message that hides the hint text
            if (msg.what == 1) {
                binding.hintText.setVisibility(View.GONE);
            }
            if (msg.what == 1050) {
                String url = (String) msg.obj;
                if (stickerAdapter != null) {
                    // The position was recorded by StickerAdapter.bind, so only that row is
                    // redrawn; for example, a download bound at position 3 leads to
                    // notifyItemChanged(3).
                    int index = (int) positionByUrl.get(url);
                    stickerAdapter.notifyItemChanged(index);
                }
            } else if (msg.what == 1051) {
                LBEToast.createToast(AppGlobals.context, R.string.download_failed_hint,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Recorded length in milliseconds; onActivityResult reports it in whole seconds, so 12500
     * becomes 12.
     */
    public long videoLengthMs = 0;

    /**
     * Null or empty input is returned unchanged, as is any string not starting with "http"; other
     * URLs are mapped to DownloadManager's local path for them.
     */
    public static String toLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http")) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.getLocalPath(url);

            downloadManager = DownloadManager.getInstance();
            return downloadManager.getLocalPath(url);
        } else {
            return url;
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.camera_layout;
    }

    @Override
    public final void init() {

        // Extras are optional; with no bundle the defaults stay in place: requestType 0, no crop,
        // no output URI and the default video folder.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("videoFileFolder")) {
                this.videoFileFolder = getIntent().getStringExtra("videoFileFolder");
            }
            requestType = bundle.getInt("requestType", 0);
            needCrop = bundle.getBoolean("extra_need_crop", false);
            if (bundle.containsKey("extra_output_uri")) {
                outputUri = bundle.getParcelable("extra_output_uri");
            }
        }
        // For recording, builds a MediaRecorder, sets the microphone as its audio source and
        // releases it at once; any exception is printed and ignored, and finally releases whatever
        // was created.
        if (requestType == 2) {
            MediaRecorder recorder = null;
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (recorder != null) {
                    recorder.release();
                }
            }
        }
        beautyRenderer = new BeautyRenderer(binding.surfaceView);
        binding.setActivity(this);
        binding.setRecording(requestType == 2);
        // Long press is allowed for every request type except 1.
        binding.captureButton.setSupportLongPress((requestType != 1));
        binding.captureButton.setCaptureButtonListener(captureListener);


        // Message 1 hides the hint text after 3000 ms; onDestroy removes it if it is still
        // pending.
        handler.sendEmptyMessageDelayed(1, 3 * 1000);

        // Double-checked creation under the class lock, so concurrent callers end up sharing one
        // loader instance.
        if (LocalMaterialLoader.instance == null) {
            synchronized (LocalMaterialLoader.class) {
                if (LocalMaterialLoader.instance == null) {
                    LocalMaterialLoader.instance = new LocalMaterialLoader();
                }
            }
        }
        LocalMaterialLoader.instance.observe(this, new CameraMaterialObserver(this));

        // detach the live renderer view before the camera takes over
        LiveCameraManager cameraManager = LiveCameraManager.INSTANCE;
        View renderView = cameraManager.localRenderer;
        // A live renderer view that is still attached is first removed from its parent;
        // releaseCapture runs whenever the view exists, whether or not it was attached.
        if (renderView != null) {
            if (renderView.getParent() != null) {
                ((ViewGroup) cameraManager.localRenderer.getParent()).removeView(cameraManager.localRenderer);
            }
            cameraManager.releaseCapture();
        }
        // Created before the listener is registered, because the listener callbacks look up URLs
        // in this map.
        positionByUrl = new HashMap();
        // DownloadManager.listeners is a shared static list; adds and removes are made under the
        // DownloadManager class lock, and onDestroy does the same.
        synchronized (DownloadManager.class) {
            DownloadManager.listeners.add(downloadListener);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK leaves the camera open rather than finishing.
        if (resultCode != RESULT_OK) {
            if (requestCode == 2) {
                new File(currentVideoPath).delete();
                currentVideoPath = null;
            }
            return;
        }
        // Request codes follow the screen that was launched: 2 video preview, 1 photo preview, 4
        // crop. Each success sets a result and finishes. For 1 the photo itself stays in
        // BitmapCache and is not put in the intent.
        if (requestCode == 2) {
            Intent intent = new Intent();
            intent.putExtra("camera_result_type", 2);
            intent.putExtra("camera_video_path", currentVideoPath);
            intent.putExtra("camera_video_length", videoLengthMs / 1000);
            setResult(RESULT_OK, intent);
        } else if (requestCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("camera_result_type", 1);
            setResult(RESULT_OK, intent);
        } else if (requestCode == 4) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back closes an open beauty panel first, and only leaves the screen when the panel is
        // closed.
        if (isBeautyPanelVisible()) {
            toggleBeautyPanel();
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        // Tapping the sticker panel's cover image closes the beauty panel; the close button only
        // acts while the panel is visible.
        if (view == stickerPanel.coverImage) {
            if (isBeautyPanelVisible()) {
                toggleBeautyPanel();
            }
        } else if (isBeautyPanelVisible()) {
            if (view == ((CameraBinding2) binding).closeButton) {
                toggleBeautyPanel();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering first stops download callbacks from posting to this instance's handler,
        // and the pending hint message is dropped.
        synchronized (DownloadManager.class) {
            DownloadManager.listeners.remove(downloadListener);
        }
        handler.removeMessages(1);
        BeautyRenderer renderer = beautyRenderer;
        // The ReleaseTask is queued on the render thread, and anything waiting on renderLock is
        // woken. quitSafely still runs the work already queued, including that task, before its
        // looper stops. The camera is released last.
        renderer.runOnRenderThread(new ReleaseTask(renderer));
        synchronized (renderer.renderLock) {
            renderer.renderLock.notifyAll();
        }
        renderer.renderThread.quitSafely();
        renderer.camera.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The renderer is paused and resumed together with the activity.
        beautyRenderer.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        beautyRenderer.resume();
    }

    public final boolean isBeautyPanelVisible() {
        // The panel counts as open only when frameContainer is VISIBLE; GONE and INVISIBLE both
        // count as closed.
        return binding.frameContainer.getVisibility() == View.VISIBLE;
    }

    public final void toggleBeautyPanel() {
        // Taps are ignored while an earlier toggle is still animating, so two sets never drive the
        // same views at once.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        animatorSet = new AnimatorSet();

        // The state is sampled once before animating. Opening (visible false) slides the panel and
        // moves the flash, switch and capture controls the other way; closing does the reverse.
        boolean visible = isBeautyPanelVisible();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ViewAnimations.createSlideAnimator(binding.frameContainer, 600, visible));
        animators.add(ViewAnimations.createSlideAnimator(binding.flashIcon, 60, !visible));
        animators.add(ViewAnimations.createSlideAnimator(binding.switchIcon, 60, !visible));
        animators.add(ViewAnimations.createSlideAnimator(binding.captureButton, 60, !visible));

        View[] views = {binding.flashIcon, binding.switchIcon, binding.captureButton};
        // When opening, the three controls fade from 1 to 0; when closing, they fade from 0 to 1.
        float startAlpha = !visible ? 1f : 0f;
        float endAlpha = !visible ? 0f : 1f;
        boolean finalVisible = !visible;
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        alphaAnimator.addUpdateListener(new ViewsAlphaListener(views));
        alphaAnimator.addListener(new ViewsVisibilityListener(finalVisible, views));
        alphaAnimator.setDuration(300);
        animators.add(alphaAnimator);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When opening, the panel becomes VISIBLE at the start so it can slide in. When
                // closing, it is set GONE only at the end, so it stays on screen while it slides
                // out.
                if (!visible) {
                    binding.frameContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visible) {
                    binding.frameContainer.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.playTogether(animators);
        // AnimatorSet.setDuration applies 300 ms to every child animator, overriding the alpha
        // animator's own setting.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public final CaptureButton.CaptureListener captureListener = new CaptureButton.CaptureListener() {
        @Override
        public void onCapture() {
            // the renderer hands the frame back through onPhotoCaptured
            beautyRenderer.takePicture(CameraActivity.this);
        }

    };

    // listener for sticker material downloads
    public final DownloadListener downloadListener =
        new DownloadListener() {
            @Override
            public final void onCompleted(DownloadTask downloadEvent) {
                // Only URLs that StickerAdapter has bound are passed on, and other downloads are
                // ignored. The callbacks only post messages, so the UI work runs on the main
                // thread.
                if (positionByUrl.containsKey(downloadEvent.url)) {
                    handler.sendMessage(handler.obtainMessage(1050,
                            downloadEvent.url));
                }
            }

            @Override
            public final void onError(DownloadTask downloadEvent, Throwable throwable) {
                if (positionByUrl.containsKey(downloadEvent.url)) {
                    handler.sendMessage(handler.obtainMessage(1051,
                            downloadEvent.url));
                }
            }

            @Override
            public final void onProgress(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
            }
        };

    // ////////////////////////////// Beauty部分 ///////////////////////////////

    @Override
    public final void onGraduatedChanged(int progress) {
        // progress indexes beautyInfos. Values at or past the list size, and null entries, are
        // ignored; with 3 presets, for example, progress 3 returns early.
        if (beautyInfos == null || progress >= beautyInfos.size()) {
            return;
        }
        BeautyInfo beautyInfo = beautyInfos.get(progress);
        if (beautyInfo == null) {
            return;
        }
        BeautyPanel panel = beautyRenderer;
        String downloadUrl = beautyInfo.getFilterMaterial().downloadUrl;
        FilterState filterState = panel.filterState;
        // An empty filter URL disables the filter and leaves its old path alone; otherwise the
        // path is replaced and marked changed before the filter is enabled.
        if (TextUtils.isEmpty(downloadUrl)) {
            filterState.enabled = false;
        } else {
            filterState.path = downloadUrl;
            filterState.changed = true;
            filterState.enabled = true;
        }
        applyBeauty(beautyInfo);
    }

    public final void applyBeauty(BeautyInfo beautyInfo) {
        // Nothing is applied before init has created the renderer.
        if (beautyRenderer == null) {
            return;
        }
        beautyRenderer.setBeauty(beautyInfo.getCheek(), 6);
        beautyRenderer.setBeauty(beautyInfo.getChin(), 7);
        beautyRenderer.setBeauty(beautyInfo.getDermabrasion(), 3);
        beautyRenderer.setBeauty(beautyInfo.getEye(), 5);
        beautyRenderer.setBeauty(beautyInfo.getRosy(), 1);
        beautyRenderer.setBeauty(beautyInfo.getWhite(), 4);
    }

    // ////////////////////////////// Capture部分 ///////////////////////////////

    @Override
    public final void onPhotoCaptured(Bitmap bitmap) {
        // The photo reaches the next screen through BitmapCache under "camera_bitmap_cache", the
        // key CameraPreviewActivity reads. Only the crop output URI travels in the intent.
        BitmapCache.getInstance().cache.put("camera_bitmap_cache", bitmap);
        // Crop mode opens ImageCropActivity with request code 4, otherwise the photo preview with
        // code 1; onActivityResult finishes on either success.
        if (needCrop) {
            Intent intent = new Intent(this, ImageCropActivity.class);
            intent.putExtra("extra_output_uri", outputUri);
            startActivityForResult(intent, 4);
        } else {
            Intent intent = new Intent(CameraActivity.this, CameraPreviewActivity.class);
            intent.putExtra("preview_type", 1);
            startActivityForResult(intent, 1);
        }
    }

    // ////////////////////////////// modify image部分 ///////////////////////////

    public final class FixImageAdapter extends BaseBinderAdapter<Integer, SingleFrameBinding2> {
        public final boolean enabled;
        public final int mode;

        /**
         * Rows hold drawable resource ids, and each bound row gets mode through setProgress. Only
         * the row holding R.drawable.mode_original reacts to clicks: it clears the selected
         * sticker in both the activity and the renderer.
         */
        public FixImageAdapter(int mode) {
            this.mode = mode;
            enabled = true;
        }

        @Override
        public final int getVariableId() {
            return 53;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.fix_image_item;
        }

        @Override
        public final void bind(BindingViewHolder<SingleFrameBinding2> holder, final Integer integer) {
            holder.binding.setProgress(mode);
            holder.binding.setVisible(enabled);
            super.bind(holder, integer);
            holder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (integer == R.drawable.mode_original) {
                        selectedUrl = null;
                        beautyRenderer.setSticker(null);
                        stickerPanel.listView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // ////////////////////////////// sticker部分 ///////////////////////////

    public final class StickerAdapter extends BaseBinderAdapter<VCProto.Material, MaterialBinding> {

        @Override
        public final void bind(final BindingViewHolder<MaterialBinding> holder, final VCProto.Material material) {
            // Rebinding rewrites every flag from current state, because views are reused.
            // setRefreshing is true when this material's local path is the selected one, and
            // setShowProgress receives whether the material has been downloaded. The
            // URL-to-position entry lets download callbacks refresh this row.
            int index = holder.getAdapterPosition();
            MaterialBinding binding = holder.binding;
            binding.setRefreshing(TextUtils.equals(toLocalPath(material.downloadUrl), selectedUrl));
            binding.setError(false);
            binding.setShowEmpty(false);
            binding.setShowProgress(UIHelper.hasDownloaded(material.downloadUrl));
            positionByUrl.put(material.downloadUrl, index);
            binding.setLoading(DownloadManager.getInstance().isDownloading(material.downloadUrl));
            super.bind(holder, material);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A downloaded material toggles: tapping the selected one clears it; otherwise
                    // its local path is selected and a sticker file inside it goes to the
                    // renderer. A material not yet downloaded starts downloading unless it already
                    // is, or the network is down.
                    if (UIHelper.hasDownloaded(material.downloadUrl)) {
                        if (TextUtils.equals(toLocalPath(material.downloadUrl), getActivity().selectedUrl)) {
                            getActivity().selectedUrl = null;
                            getActivity().beautyRenderer.setSticker(null);
                            stickerPanel.listView.getAdapter().notifyDataSetChanged();
                        } else {
                            getActivity().selectedUrl = toLocalPath(material.downloadUrl);
                            String path = null;

                            File folder = new File(getActivity().selectedUrl);
                            // The last listed ".sticker" file not ending in "2.sticker" wins. If
                            // the path is not a directory or has no match, null is passed, but
                            // selectedUrl stays set.
                            if (folder.isDirectory()) {
                                for (File file : folder.listFiles()) {
                                    if (file.getName().endsWith(".sticker")
                                            && !file.getName().endsWith("2.sticker")) {
                                        path = file.getAbsolutePath();
                                    }
                                }
                            }
                            getActivity().beautyRenderer.setSticker(path);
                        }
                    } else {
                        if (!DownloadManager.getInstance().isDownloading(material.downloadUrl)) {
                            if (!DeviceUtils.isNetworkAvailable(App.instance)) {
                                // With no network the click does nothing, not even the list
                                // refresh below.
                                return;
                            }
                            DownloadManager.getInstance().startDownload(material.downloadUrl);
                        }
                    }
                    getActivity().stickerAdapter.notifyDataSetChanged();
                }
            });
        }

        final CameraActivity getActivity() {
            return CameraActivity.this;
        }

        @Override
        public final int getVariableId() {
            return 36;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.sticker_item;
        }
    }

    /**
     * Adds 9 dp to the left and right of every item, so neighbouring stickers sit 18 dp apart.
     */
    public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing = DeviceUtils.dpToPxFor(App.instance, 9);

        public ItemSpacingDecoration() {
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = outRect.left = this.spacing;
        }
    }
}
