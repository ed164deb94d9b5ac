/*
 * Binds a user profile to a detail screen. The name goes into two text views, and the about text
 * goes into a third, falling back to a default string when it is empty. setUser and field-change
 * callbacks set bits in dirtyFlags. executeBindings reads and clears those bits under the same
 * lock and writes only the views whose bits are set. The constructor maps 32 views from the layout
 * and passes most of them to the superclass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.parau.pro.videochat.R;

public final class ProfileDetailBinding extends LiveRoomBinding2 {

	/**
	 * Slots 0 to 3 are not listed. Slot 0 is the root coordinator, and 1 to 3 are the bound text
	 * views whose tags are cleared below. With slots 4 to 31 that makes the 32 passed to mapBindings.
	 */
	public static final SparseIntArray viewIdMap;
	/**
	 * Changed only inside synchronized(this). Bit 0x8 comes from invalidateAll, and bit 0x1 also
	 * comes from setUser.
	 */
	public long dirtyFlags;
	/**
	 * The about text view taken from slot 2. executeBindings writes either the profile's about
	 * text or the default string into it, and takes that string from this view's resources.
	 */
	public final TextView customView;

	static 
	{
	    viewIdMap = new SparseIntArray();
	    viewIdMap.put(R.id.osv_detail, 4);
	    viewIdMap.put(R.id.contentLayout, 5);
	    viewIdMap.put(R.id.fl_banner, 6);
	    viewIdMap.put(R.id.vp2, 7);
	    viewIdMap.put(R.id.tv_id, 8);
	    viewIdMap.put(R.id.indicator, 9);
	    viewIdMap.put(R.id.marginSpacer, 10);
	    viewIdMap.put(R.id.cl_info, 11);
	    viewIdMap.put(R.id.ll_anchor_online, 12);
	    viewIdMap.put(R.id.iv_anchor_online, 13);
	    viewIdMap.put(R.id.tv_anchor_online, 14);
	    viewIdMap.put(R.id.tv_site, 15);
	    viewIdMap.put(R.id.ll_about, 16);
	    viewIdMap.put(R.id.iv_like, 17);
	    viewIdMap.put(R.id.lottie_like, 18);
	    viewIdMap.put(R.id.tv_like, 19);
	    viewIdMap.put(R.id.asv_videos, 20);
	    viewIdMap.put(R.id.dgv_gifts, 21);
	    viewIdMap.put(R.id.bottomSpace, 22);
	    viewIdMap.put(R.id.cbv_chat, 23);
	    viewIdMap.put(R.id.cdv, 24);
	    viewIdMap.put(R.id.progress, 25);
	    viewIdMap.put(R.id.app_bar, 26);
	    viewIdMap.put(R.id.iv_bg, 27);
	    viewIdMap.put(R.id.cl_title_bg, 28);
	    viewIdMap.put(R.id.iv_back, 29);
	    viewIdMap.put(R.id.iv_report, 30);
	    viewIdMap.put(R.id.view_shadow, 31);
	}

	public ProfileDetailBinding(View view, DataBindingComponent component) {
		// mapBindings walks the view tree once and returns 32 slots indexed by viewIdMap or by
		// binding tag. The private constructor then casts each slot to its view type.
		this(view, component, ViewDataBinding.mapBindings(component, view, 32, null, viewIdMap));
	}

	private ProfileDetailBinding(View view, DataBindingComponent component, Object[] objects) {
		// Each cast ties a slot to one superclass constructor parameter. The slot numbers must
		// match viewIdMap and the layout, or the wrong view lands in a field.
		super(component, view, (android.widget.FrameLayout) (objects[26]), (com.lorvavan.chat.ui.widgets.DetailVideoView) (objects[20]), (androidx.legacy.widget.Space) (objects[22]), (com.lorvavan.chat.ui.widgets.ChatBarView) (objects[23]), (com.lorvavan.chat.ui.widgets.CountDownView) (objects[24]), (androidx.coordinatorlayout.widget.CoordinatorLayout) (objects[0]), (android.widget.LinearLayout) (objects[28]), (com.lorvavan.chat.ui.widgets.DetailGiftsView) (objects[21]), (androidx.constraintlayout.widget.ConstraintLayout) (objects[6]), (com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator) (objects[9]), (android.widget.ImageView) (objects[13]), (androidx.constraintlayout.utils.widget.ImageFilterButton) (objects[29]), (android.view.View) (objects[17]), (androidx.constraintlayout.utils.widget.ImageFilterButton) (objects[30]), (android.widget.LinearLayout) (objects[16]), (android.widget.LinearLayout) (objects[12]), (com.airbnb.lottie.LottieAnimationView) (objects[18]), (android.widget.FrameLayout) (objects[25]), (android.widget.TextView) (objects[14]), (android.widget.TextView) (objects[8]), (android.widget.TextView) (objects[19]), (android.widget.TextView) (objects[1]), (android.widget.TextView) (objects[15]), (android.widget.TextView) (objects[3]), (androidx.viewpager2.widget.ViewPager2) (objects[7]) );
		// All bits stay set until invalidateAll narrows them to 0x8.
		this.dirtyFlags = 0xffffffffffffffffL;
		// mapBindings has already found these views, so clearing their tags afterwards does not
		// affect the lookup.
		this.coordinator.setTag( null);
		this.customView = (TextView) (objects[2]);
		this.customView.setTag( null);
		this.label4.setTag( null);
		this.label6.setTag( null);
		// Storing the binding on the root view lets DataBindingUtil.getBinding return this
		// instance for that view.
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Schedules the first pass before any user is set. With a null user, both name views get
		// null and the about view gets the default string.
		invalidateAll();
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// 0x8 is the full-rebind bit. It lies in both masks 0xb and 0xd, so the next pass
				// writes the name and the about text.
				dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the flags under the lock means a change arriving during this pass
		// sets fresh bits and schedules another pass rather than being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String userName = null;
		boolean aboutEmpty = false;
		java.lang.String aboutInfo = null;
		com.lorvavan.chat.model.UserProfile user = this.user;
		// Mask 0xb covers full rebind, user replaced and name change. Mask 0xd covers full rebind,
		// user replaced and about change. Example: if only the about field changed, flags are 0x4.
		// Then 0x4 & 0xb is 0, so the names are left alone, and 0x4 & 0xd is 0x4, so the about
		// view is rewritten.
		if (( dirtyFlags & 0xfL) != 0) {

				if (( (dirtyFlags & 0xbL) != 0 ) && user != null) {
						userName = user.getName();
				}

				if (( dirtyFlags & 0xdL) != 0 ) {
						if (user != null) {
								aboutInfo = user.getAbout();
						}
						// isEmpty is true for both null and "", so a null user or a missing about
						// text both lead to the default string.
						aboutEmpty = TextUtils.isEmpty( aboutInfo);
						if(( (dirtyFlags & 0xdL) != 0) ) 
						{
							if (aboutEmpty) 
							{
								dirtyFlags |= 0x20L;
							}	else			{
								dirtyFlags |= 0x10L;
							}
						}
				}
		}
		java.lang.String aboutTextViewAndroidStringDefaultAbout = null;
		if (( dirtyFlags & 0xdL) != 0) {
					if (aboutEmpty) {
							aboutTextViewAndroidStringDefaultAbout = customView.getResources().getString(R.string.default_about);
					}	else			{
							aboutTextViewAndroidStringDefaultAbout = aboutInfo;
					}
				if (( dirtyFlags & 0xdL) != 0) {
						TextViewBindingAdapter.setText( this.customView, aboutTextViewAndroidStringDefaultAbout);
				}
		}
		if (( dirtyFlags & 0xbL) != 0) {
				// Both name views get the same string. When user is null, they are set to null.
				TextViewBindingAdapter.setText( this.label4, userName);
				TextViewBindingAdapter.setText( this.label6, userName);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
			// Only variable id 60 is routed to setUser. Any other id returns false, so the caller
			// knows it was not handled.
			if (60 == variableId) {
				setUser((com.lorvavan.chat.model.UserProfile) variable);
			}
			else {
				variableSet = false;
			}
		return variableSet;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the user registered in setUser. Returning true makes the library
		// schedule a rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeUser((com.lorvavan.chat.model.UserProfile) object, fieldId);
		}
		return false;
	}
	private boolean onChangeUser(com.lorvavan.chat.model.UserProfile user, int fieldId) {
		// dirty bits: 0x1 whole profile, 0x2 name, 0x4 about
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 42) {
			synchronized(this) {
					dirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 1) {
			synchronized(this) {
					dirtyFlags |= 0x4L;
			}
			return true;
		}
		// Any other field id returns false, so unrelated property changes cause no rebind.
		return false;
	}

	@Override
	public final void setUser(com.lorvavan.chat.model.UserProfile User) {
		// Drops the listener on the previous user and listens to the new one as local field 0, so
		// later property changes reach onChangeUser. A null user only removes the listener.
		updateRegistration(0, User);
		this.user = User;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// Tells observers of this binding that variable 60 changed, then asks for a pass covering
		// the 0x1 bit set above.
		notifyPropertyChanged(60);
		requestRebind();
	}
}
