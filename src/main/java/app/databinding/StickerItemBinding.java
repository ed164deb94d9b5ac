/*
 * Binds a tile of one FrameLayout holding three AppCompatImageViews and a progress bar, driven by
 * five booleans and a material record. Each setter, or setVariable with a matching id, stores its
 * value, sets one bit in dirtyFlags and requests a rebind; executeBindings then takes and clears
 * the bits and updates only the views whose inputs changed. Bits: 0x1 refreshing, 0x2 loading, 0x4
 * showProgress, 0x8 error, 0x10 material, 0x20 showEmpty, and 0x40 from invalidateAll, which sits
 * in every mask so a full invalidation redraws everything.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.lorvavan.chat.support.mvvm.utility.ImageHelper;
import com.lorvavan.chat.support.mvvm.utility.ImageSize;
import com.parau.pro.videochat.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public final class StickerItemBinding extends MaterialBinding {

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x40; in this
     * class it is read and written only while holding the lock on this.
     */
    public long dirtyFlags = -1L;
    public final ProgressBar mboundView4;
    public final FrameLayout frameRoot;
    public final AppCompatImageView mboundView1;
    public final AppCompatImageView mboundView2;
    public final AppCompatImageView mboundView3;

    public StickerItemBinding(View root, DataBindingComponent bindingComponent) {
        // No id table is passed, so mapBindings finds all five views by their binding tags, slot 0
        // being the FrameLayout root.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private StickerItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        this.frameRoot = (FrameLayout) bindings[0];
        // Each captured view's tag is cleared right after the cast.
        this.frameRoot.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because every mask in executeBindings
            // includes 0x40.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 29, 26, 21, 43 and 22 go to the boolean setters; the (boolean) cast unboxes, so a
        // null throws NullPointerException and a non-Boolean a ClassCastException.
        if (29 == variableId) {
            setRefreshing(((boolean) variable));
        } else if (26 == variableId) {
            setLoading(((boolean) variable));
        } else if (21 == variableId) {
            setShowProgress(((boolean) variable));
        } else if (43 == variableId) {
            setError(((boolean) variable));
        } else if (36 == variableId) {
            // The material has no setter and is stored here with bit 0x10; null is accepted and
            // later leaves the thumbnail URL null.
            this.material = (VCProto.Material) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(36);
            requestRebind();
        } else if (22 == variableId) {
            setShowEmpty(((boolean) variable));
        } else {
            // Unknown ids return false with every field and flag left untouched.
            return false;
        }
        return true;
    }

    @Override
    public final void setShowProgress(boolean ShowProgress) {
        // The value is stored before the bit is set, so the executeBindings pass this triggers
        // reads the new value; the other four setters follow the same order.
        this.showProgress = ShowProgress;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public final void setShowEmpty(boolean ShowEmpty) {
        this.showEmpty = ShowEmpty;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public final void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public final void setRefreshing(boolean Refreshing) {
        this.refreshing = Refreshing;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setError(boolean Error) {
        this.error = Error;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter running mid-pass adds a fresh bit
        // and a new rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the lock is released; bits above 0x40 are then added only to this
        // local copy to record which branch a flag took, and of those only 0x2000, 0x20000 and
        // 0x200000 gate later steps.
        final boolean refreshing = this.refreshing;
        final boolean loading = this.loading;
        final boolean showProgress = this.showProgress;
        final boolean error = this.error;
        final VCProto.Material materialJavaLangObjectNull = this.material;
        final boolean showEmpty = this.showEmpty;
        Drawable f0x2FrameRootContextDrawableFilterItemSelectedBgF0x2FrameRootContextDrawableTransparentBg2 = null;
        float float2 = 0;
        int loadingView2Visibility = 0;
        int loadingProgressVisibility = 0;
        int progressVisibility = 0;
        java.lang.String stringMaterialThumbUrl = null;
        int view2Visibility = 0;
        int view3Visibility = 0;
        int f0x2mboundView2AndroidDrawableIcStickerVipF0x2mboundView2AndroidDrawableLableSound = 0;

        if ((dirtyFlags & 0x41L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                dirtyFlags |= refreshing ? 0x100000L : 0x80000L;
            }
            Context context;
            int backgroundRes;
            // Refreshing chooses the frame background: filter_item_selected_bg when true,
            // transparent_bg when false.
            if (refreshing) {
                context = this.frameRoot.getContext();
                backgroundRes = R.drawable.filter_item_selected_bg;
            } else {
                context = this.frameRoot.getContext();
                backgroundRes = R.drawable.transparent_bg;
            }
            f0x2FrameRootContextDrawableFilterItemSelectedBgF0x2FrameRootContextDrawableTransparentBg2 = AppCompatResources.getDrawable(context, backgroundRes);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // Loading dims the thumbnail to alpha 0.5; otherwise it is fully opaque at 1.0.
            float2 = ((loading) ? (0.5f) : (1.0f));
        }
        // Runs on loading changes too, not only showProgress; with showProgress false it sets
        // 0x20000 and 0x200000, which the visibility step below reads, so this block must stay
        // ahead of it.
        if ((dirtyFlags & 0x46L) != 0) {
            if ((dirtyFlags & 0x46L) != 0) {
                if (showProgress) {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (error) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (error) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // mboundView3 shows ic_sticker_vip when error is true and lable_sound otherwise.
            f0x2mboundView2AndroidDrawableIcStickerVipF0x2mboundView2AndroidDrawableLableSound = ((error) ? R.drawable.ic_sticker_vip : R.drawable.lable_sound);
        }
        // Without a material the URL stays null and is still passed to loadImage below.
        if ((dirtyFlags & 0x50L) != 0 && materialJavaLangObjectNull != null) {
            stringMaterialThumbUrl = materialJavaLangObjectNull.thumbUrl;
        }

        // Sets 0x2000 when showEmpty is false; the error-based visibility step below needs that
        // marker, so this must precede it.
        if ((dirtyFlags & 0x68L) != 0) {
            if ((dirtyFlags & 0x68L) != 0) {
                if (showEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // Reached only when showProgress is false. Example: loading true gives mboundView2 GONE
        // and the progress bar VISIBLE; loading false gives mboundView2 VISIBLE and the progress
        // bar GONE.
        if ((dirtyFlags & 0x220000L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            loadingView2Visibility = (dirtyFlags & 0x20000L) != 0 && loading ? View.GONE : View.VISIBLE;
            loadingProgressVisibility = (dirtyFlags & 0x200000L) != 0 && !loading ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (error) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (error) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // With showEmpty false, mboundView3 follows error: true shows it, false hides it with
            // GONE.
            view3Visibility = ((error) ? View.VISIBLE : View.GONE);
        }
        // An empty state keeps the label visible
        if ((dirtyFlags & 0x68L) == 0 || showEmpty) {
            view3Visibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // showProgress true hides both mboundView2 and the progress bar, overriding the
            // loading-based values; both reads need the step above to have run.
            progressVisibility = ((showProgress) ? View.GONE : loadingProgressVisibility);
            view2Visibility = ((showProgress) ? View.GONE : loadingView2Visibility);
        }

        // Each view changes only when its mask has a dirty bit: a change to error alone (0x8)
        // touches just mboundView3, through the 0x68 and 0x48 masks.
        if ((0x41L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.frameRoot, f0x2FrameRootContextDrawableFilterItemSelectedBgF0x2FrameRootContextDrawableTransparentBg2);
        }
        // The alpha is skipped on builds below API level 11.
        if ((dirtyFlags & 0x42L) != 0 && getBuildSdkInt() >= 11) {
            this.mboundView1.setAlpha(float2);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            AppCompatImageView view = this.mboundView1;
            // The placeholder drawable and a minimum size of ImageHelper.getFilterItemSize() go
            // with the URL; the remaining five arguments are null.
            ImageViewBindingAdapter.loadImage(view, stringMaterialThumbUrl, AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_sticker_placeholder), null, ImageSize.createAtLeastSize(ImageHelper.getFilterItemSize()), null, null, null, null);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            this.mboundView2.setVisibility(view2Visibility);
            this.mboundView4.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView3.setVisibility(view3Visibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ImageViewBindingAdapter.setIamge(this.mboundView3, f0x2mboundView2AndroidDrawableIcStickerVipF0x2mboundView2AndroidDrawableLableSound);
        }
    }
}
