/*
 * A no-op action, passed as the logout dialog's cancel callback.
 */
package com.lorvavan.chat.module.setting;

public class EmptyRunnable implements Runnable {

    @Override
    public void run() {

    }

}
