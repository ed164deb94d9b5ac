/*
 * Binds a FrameLayout holding an image, an avatar and a progress bar to ImageToggleBinding, driven
 * by two booleans: isLoading, set through variable 21, and isExpanded, set through variable 26 or
 * setSelected. isExpanded sets the alpha of the image, and the two flags together decide whether
 * the avatar and the progress bar are shown. Setters mark dirty bits and request a rebind;
 * executeBindings copies and clears the bits and applies only the affected view properties.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.protocol.nano.VCProto;


public final class ProgressImageBinding extends ImageToggleBinding {
    public final AppCompatImageView avatarView;
    public long dirtyFlags = ~0;
    public final ProgressBar progressBar;

    public ProgressImageBinding(View view, DataBindingComponent dataBindingComponent) {
        // No id map is passed; all four views, root included, are located through their layout
        // tags in slots 0 to 3.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private ProgressImageBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        super(dataBindingComponent, view, (ImageView) mapBindings[1]);

        this.imageView.setTag(null);

        ((FrameLayout) mapBindings[0]).setTag(null);

        this.avatarView = (AppCompatImageView) mapBindings[2];
        this.avatarView.setTag(null);

        this.progressBar = (ProgressBar) mapBindings[3];
        this.progressBar.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls inside both later masks, 24 for the alpha and 26 for the visibilities,
            // so a full invalidate reapplies everything. Bit 2 is isLoading and bit 8 is
            // isExpanded.
            this.dirtyFlags = 16;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        int progressVisibility;
        int idleAvatarVisibility;
        float imageAlpha;
        int i3;
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
            j = flags;
        }

        boolean loading = this.isLoading;
        boolean isExpand = this.isExpanded;

        // The bits from 128 to 16384 that are OR-ed here and below record which branch applies.
        // The visibility tests read 128 and 8192, and both are set only when not loading.
        if (((j & 26)) != 0 && ((j & 26)) != 0) {
            if (loading) {
                j = j | 256 | 16384;
            } else {
                j = j | 128 | 8192;
            }
        }

        if (((j & 24)) != 0) {
            if (((j & 24)) != 0) {
                if (isExpand) {
                    j = j | 64;
                } else {
                    j = j | 32;
                }
            }

            if (((j & 8192)) != 0) {
                if (isExpand) {
                    j = j | 1024;
                } else {
                    j = j | 512;
                }
            }

            if (((j & 128)) != 0) {
                if (isExpand) {
                    j = j | 4096;
                } else {
                    j = j | 2048;
                }
            }

            // Expanded dims the image to half alpha and collapsed restores full alpha; the 0.0 in
            // the else branch is not applied, because setAlpha is gated by the same mask 24.
            if (isExpand) {
                imageAlpha = 0.5F;
            } else {
                imageAlpha = 1.0F;
            }
            progressVisibility = View.VISIBLE;
        } else {
            imageAlpha = 0.0F;
            progressVisibility = View.VISIBLE;
        }

        if (((j & 8320)) != 0) {
            if (((j & 24)) != 0) {
                if (isExpand) {
                    j = j | 64;
                } else {
                    j = j | 32;
                }
            }

            if (((j & 8192)) != 0) {
                if (isExpand) {
                    j = j | 1024;
                } else {
                    j = j | 512;
                }
            }

            if (((j & 128)) != 0) {
                if (isExpand) {
                    j = j | 4096;
                } else {
                    j = j | 2048;
                }
            }

            // When not loading, expanded hides the idle avatar and leaves i3 at 0, while collapsed
            // keeps the avatar visible and sets i3 to 8 (View.GONE). The avatar and the progress
            // bar therefore end up in opposite states.
            if (((j & 8192)) != 0 && isExpand) {
                idleAvatarVisibility = View.GONE;
            } else {
                idleAvatarVisibility = View.VISIBLE;
            }

            if (((j & 128)) != 0 && !isExpand) {
                i3 = 8;
            } else {
                i3 = 0;
            }
        } else {
            i3 = 0;
            idleAvatarVisibility = View.VISIBLE;
        }

        // While loading the avatar is hidden and the progress bar follows the expanded state.
        if (((j & 26)) != 0) {
            int avatarVisibility;
            // Worked cases: setVariable(21, true) gives j = 2, so the avatar and the progress bar
            // both become GONE. With isLoading false, setSelected(true) gives j = 8, so the avatar
            // becomes GONE, the progress bar VISIBLE and the image alpha 0.5.
            if (!loading) {
                avatarVisibility = idleAvatarVisibility;
            } else {
                avatarVisibility = View.GONE;
            }

            int newProgressVisibility;
            if (!loading) {
                newProgressVisibility = i3;
            } else {
                newProgressVisibility = View.GONE;
            }

            // i3 is reused: from here on it holds the avatar visibility, while progressVisibility
            // holds the progress bar's.
            i3 = avatarVisibility;
            progressVisibility = newProgressVisibility;
        }

        if (((j & 24)) != 0 && getBuildSdkInt() >= 11) {
            this.imageView.setAlpha(imageAlpha);
        }

        if (((j & 26)) != 0) {
            this.avatarView.setVisibility(i3);
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 29 and 36 return true without storing a value or marking anything dirty; any id
        // other than 21, 26, 29 and 36 returns false.
        if (29 == variableId) {
            ((Boolean) variable).booleanValue();
        } else if (21 == variableId) {
            this.isLoading = (Boolean) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(21);
            requestRebind();
        } else if (36 == variableId) {
            VCProto.Material material = (VCProto.Material) variable;
        } else if (26 != variableId) {
            return false;
        } else {
            setSelected((Boolean) variable);
        }
        return true;
    }

    /**
     * Stores isExpanded, sets bit 8 and reports property 26, so the next pass recomputes the image
     * alpha and both visibilities.
     */
    public final void setSelected(boolean expanded) {
        this.isExpanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
