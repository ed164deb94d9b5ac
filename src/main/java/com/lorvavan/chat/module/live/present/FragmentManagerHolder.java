/*
 * Holds one FragmentManager, fixed at construction, so it can be passed around as a single object.
 */
package com.lorvavan.chat.module.live.present;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerHolder
{
    public final FragmentManager fragmentManager;
    
    public FragmentManagerHolder(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
