/*
 * Gives Gson a TypeToken subclass, so the generic type List<DealOfflineDataBO> survives erasure
 * and a JSON array can be parsed straight into that list.
 */
package com.tellazo.alpha.stage.activity;

import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of DealOfflineDataBO
class SelfTestResultNewDetailActivityOfflineDataListType extends TypeToken<List<DealOfflineDataBO>> {
    /**
     * The activity reference is kept on the token; the captured type comes only from the
     * superclass declaration.
     */
    final SelfTestResultNewDetailActivity activity;

    SelfTestResultNewDetailActivityOfflineDataListType(SelfTestResultNewDetailActivity selfTestResultNewDetailActivity) {
        this.activity = selfTestResultNewDetailActivity;
    }

}
