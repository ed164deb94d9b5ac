/*
 * Binds one anchor profile to a small card: the nickname in its vcard becomes the text of the
 * level view, and its gender picks the background of the name view. setVariable or setAnchorInfo
 * stores the profile, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object lock and updates both views. The constructor maps the layout,
 * registers the binding on the root view and calls invalidateAll, so the first pass runs even
 * before any profile is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;


public final class AnchorInfoBinding
        extends AnchorBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills. Slots 0 to 2 are not
     * listed; they hold the root and the two text views that are taken by index in the
     * constructor.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.user_icon, 3);
        viewIndexes.put(R.id.user_online, 4);
        viewIndexes.put(R.id.iv_message, 5);
        viewIndexes.put(R.id.iv_video_call, 6);
    }

    /**
     * Bit 0x1 marks a new profile and bit 0x4 a full invalidation. Every read and write of this
     * field goes through synchronized (this).
     */
    public long dirtyFlags;

    public AnchorInfoBinding(android.view.View target, DataBindingComponent componentBinding) {
        // Seven slots, because the highest index in viewIndexes is 6.
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 7, null, viewIndexes));
    }

    private AnchorInfoBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[2],
                (RoundedImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.dirtyFlags = -1;

        ((CardView) bindings[0]).setTag(null);
        this.nameView.setTag(null);
        this.levelView.setTag(null);

        // Stores this binding on the root view under the dataBinding tag, where the data binding
        // library looks it up from the view.
        target.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is absorbed; 0x4 on its own still
            // passes the 0x5 test in executeBindings.
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long prevDirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a setter that runs during the rest
            // of this pass leaves fresh bits for the next pass.
            prevDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VCProto.AnchorInfo anchorInfoFromRoot = this.anchorInfo;
        java.lang.String anchorInfoVCardNickName = null;
        int anchorInfoVCardGender = 0;
        boolean anchorInfoVCardGenderNum2 = false;
        Drawable javaLangObjectNull = null;

        // Entered on a new profile or a full invalidation. For example, flags 0x1 give 0x1 & 0x5 =
        // 0x1.
        if ((prevDirtyFlags & 0x5L) != 0) {
            VCProto.VCard anchorInfoVCard = null;
            if (anchorInfoFromRoot != null) {
                // read anchorInfo.vcard
                anchorInfoVCard = anchorInfoFromRoot.vcard;
            }
            // With a null profile or a null vcard, gender stays 0 and the nickname stays null.
            // That yields the male background and a null text below.
            if (anchorInfoVCard != null) {
                // read anchorInfo.vcard.gender and anchorInfo.vcard.nickName
                anchorInfoVCardGender = anchorInfoVCard.gender;
                anchorInfoVCardNickName = anchorInfoVCard.nickName;
            }
            // read anchorInfo.vcard.gender == 2
            anchorInfoVCardGenderNum2 = anchorInfoVCardGender == 2;
            if ((prevDirtyFlags & 0x5L) != 0) {
                if (anchorInfoVCardGenderNum2) {
                    prevDirtyFlags |= 0x10L;
                } else {
                    prevDirtyFlags |= 0x8L;
                }
            }

            // gender 2 gets the female background, anything else the male one
            javaLangObjectNull = AppCompatResources.getDrawable(this.nameView.getContext(),
                    anchorInfoVCardGenderNum2 ? R.drawable.bg_gender_female : R.drawable.bg_gender_male);
        }

        // Uses the same mask as the block above, so the background and the nickname computed there
        // are applied together.
        if ((prevDirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameView, javaLangObjectNull);
            TextViewBindingAdapter.setText(this.levelView, anchorInfoVCardNickName);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value for id 40 that is not an AnchorInfo throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 40: {
                setAnchorInfo((VCProto.AnchorInfo) variable);
                return true;
            }
            case 45: {
                // the click listener is accepted here but not bound to any view
                android.view.View.OnClickListener clickListener = (android.view.View.OnClickListener) variable;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAnchorInfo(VCProto.AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property 40, the id that setVariable routes here, before scheduling the rebind
        // that picks up bit 0x1.
        notifyPropertyChanged(40);
        requestRebind();
    }

}
