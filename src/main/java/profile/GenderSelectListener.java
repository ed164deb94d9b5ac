/*
 * Saves the gender picked in a bottom list dialog as profile field 3.
 */
package profile;

import com.lorvavan.chat.ui.widgets.BottomListDialog;

import java.util.List;

public final class GenderSelectListener implements BottomListDialog.ItemClickListener {

    public final List<String> genders;
    public final UserEditFragment fragment;

    public GenderSelectListener(UserEditFragment fragment, List<String> genders) {
        this.fragment = fragment;
        this.genders = genders;
    }

    @Override
    public void onItemClick(int position) {
        String item = genders.get(position);
        // Position 0 maps to 1 and any other position to 2, which refreshGenderView shows as male
        // and female.
        Integer gender = (position == 0 ? 1 : 2);
        fragment.updateField(3, gender);
    }
}
