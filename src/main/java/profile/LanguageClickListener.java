/*
 * Each language row carries its locale string as its view tag. A click copies that string into the
 * activity and refreshes the checked state of the rows.
 */
package profile;

import app.databinding.ToolbarBinding2;

import android.view.View;

import com.lorvavan.chat.module.mine.edit.LanguageEditActivity;

/**
 * 语言条目点击：记录选中的语言，并在它与原语言不同时允许确认。
 */
public final class LanguageClickListener implements View.OnClickListener  {
    public final LanguageEditActivity activity;

    public LanguageClickListener(LanguageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String locale = (String) v.getTag();

        activity.selectedLocale = locale;
        ToolbarBinding2 b = activity.binding;
        // Picking the original locale again disables confirm; a null tag would throw here.
        b.toolbar.setConfirmEnabled(!activity.selectedLocale.equals(activity.originLocale));
        activity.updateCheckedState();
    }
}
