/*
 * Error consumer that builds the throwable's stack-trace string and drops it.
 */
package com.lorvavan.chat.module.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

class ApiProvider$35 implements Consumer<Throwable> {

    @Override
    public void accept(Throwable e) throws Exception {

        Log.getStackTraceString(e);
    }

}
