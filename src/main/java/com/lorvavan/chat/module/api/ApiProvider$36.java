/*
 * Action whose run does nothing, usable as an empty completion step.
 */
package com.lorvavan.chat.module.api;

import io.reactivex.functions.Action;

class ApiProvider$36 implements Action {

    @Override
    public void run() throws Exception {
    }

}
