/*
 * Binds a match card layout to a MatchCardFragment and wires its icon to capture the current card
 * for a report. setViewModel stores the fragment and flags a rebind. executeBindings hands the
 * fragment to one reused CaptureClickListener and sets that listener on iconImage. On a click, the
 * listener snapshots the top card, draws the playing video frame over it once video has started,
 * and passes the bitmap, possibly null, to a ReportScreenshotHelper.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;

import androidx.databinding.ViewDataBinding;


import com.lorvavan.chat.module.match.MatchCardAdapter;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.ReportScreenshotHelper;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;

public final class MatchCardItemBinding extends MatchCardBinding2 {

  public long mDirtyFlags = -1L;

  public static final android.util.SparseIntArray sViewsWithIds;

  /**
   * Created on the first bind that has a model and reused afterwards; only its value field changes
   * between binds.
   */
  public CaptureClickListener mCaptureListener;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.parau.pro.videochat.R.id.match_result_layout, 2);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.top_layout, 3);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_show, 4);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.swipe_view, 5);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.camera_layout, 6);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.camera_mask, 7);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.fl_vip, 8);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.stroke, 9);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.dislike_countdown, 10);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.view_skip, 11);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.cover, 12);
  }


  public MatchCardItemBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Thirteen slots: 0 is the root FrameLayout, 2 to 12 come by id, and 1 is the image mapped
    // without an id entry.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private MatchCardItemBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root ,
        (com.lorvavan.chat.ui.widgets.RoundFrameLayout) bindings[6],
        (com.lorvavan.chat.ui.widgets.AnimationRoundImageView) bindings[7],
        (com.lorvavan.chat.module.match.cover.CardCoverLayout) bindings[12],
        (android.widget.FrameLayout) bindings[8],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
        (android.widget.ImageView) bindings[1],
        (android.widget.FrameLayout) bindings[0],
        (com.lorvavan.chat.ui.widgets.GradientStrokeView) bindings[9],
        (com.lorvavan.chat.ui.widgets.newcard.CardPanelLayout) bindings[5],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[11]);
    // Drops the tags that served only to locate these views during mapping.
    this.iconImage.setTag(null);
    this.overlayLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means a full invalidation and 0x1 means a new view model; executeBindings acts
      // when either is set.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId,  Object variable) {
    boolean variableSet = true;
    // Only variable id 19 is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (19 == variableId) {
      setViewModel((com.lorvavan.chat.module.match.MatchCardFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(com.lorvavan.chat.module.match.MatchCardFragment MatchModel) {
    this.viewModel = MatchModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lorvavan.chat.module.match.MatchCardFragment matchModel = viewModel;
    CaptureClickListener matchModelCaptureListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (matchModel != null) {
          // With a model present, the cached listener is reused or created once, then pointed at
          // the current fragment.
          matchModelCaptureListener = ((mCaptureListener == null) ? (mCaptureListener = new CaptureClickListener()) : mCaptureListener);
          matchModelCaptureListener.value = matchModel;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When the model is null, the local stays null, so the icon's click listener is cleared
      // rather than left pointing at an older fragment.
      this.iconImage.setOnClickListener(matchModelCaptureListener);
    }
  }

  /**
   * Click handler that turns the fragment's current card into a screenshot for the report flow. It
   * reads value at click time, so a rebind with another fragment takes effect without a new
   * listener.
   */
  public static final class CaptureClickListener implements android.view.View.OnClickListener{
    public com.lorvavan.chat.module.match.MatchCardFragment value;

    @Override
    public void onClick(android.view.View view) {
      MatchCardFragment fragment = value;
      // Capture needs the card adapter, a card on top and a host activity. If any is
      // missing the click does nothing.
      if (fragment.cardAdapter != null && fragment.hasCard() && fragment.getActivity() != null) {
        MatchCardAdapter controller = fragment.cardAdapter;
        ReportScreenshotHelper callback = new ReportScreenshotHelper(fragment);
        // Only the card the adapter currently holds is captured; with none, the click does
        // nothing.
        MatchCardAdapter.CardViewHolder card = controller.currentHolder;
        if (card != null) {
          Bitmap bitmap = null;
          try {
            View cardView = card.contentLayout;
            if (card.videoStarted) {
              // The video frame is not part of the drawing cache, so draw it over the card snapshot.
              cardView.buildDrawingCache();
              View videoSurfaceView = controller.videoView.getVideoSurfaceView();
              if (videoSurfaceView instanceof TextureView) {
                Bitmap videoFrame = ((TextureView) videoSurfaceView).getBitmap();
                Bitmap drawingCache = controller.currentHolder.contentLayout.getDrawingCache();
                // RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888, for
                // a full-card composite.
                bitmap = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(),
                    Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.save();
                canvas.drawBitmap(drawingCache, 0.0F, 0.0F, new Paint());
                // The frame is drawn at x = 0 and bottom-aligned, less dpToPx(66). With a 1600-px
                // cache, a 900-px frame and dpToPx(66) giving 198, it starts at y = 502 and ends
                // 198 px above the card's bottom.
                canvas.drawBitmap(videoFrame, 0.0F,
                    drawingCache.getHeight() - videoFrame.getHeight() - DeviceUtils.dpToPx(66), new Paint());
                canvas.restore();
              } else {
                // A surface that is not a TextureView cannot be read back, so the report receives
                // null.
                bitmap = null;
              }
            } else {
              // Without video, the snapshot comes from UIHelper.buildViewDrawCache on the card
              // view alone.
              bitmap = UIHelper.buildViewDrawCache(cardView);
            }
          } catch (Exception e) {
            // If capturing fails, the failure is logged; showReportDialog opens nothing without a screenshot.
            android.util.Log.w("MatchCardItemBinding", "Card capture failed", e);
            bitmap = null;
          }
          // Receives whatever bitmap was produced, including null from an unreadable surface or a
          // failed capture.
          callback.showReportDialog(bitmap);
        }
      }
    }
  }
}
