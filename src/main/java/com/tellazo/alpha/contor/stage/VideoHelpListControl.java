/*
 * Requests one page of help videos and emits only the data part of the checked response, on the
 * main thread.
 */
package com.tellazo.alpha.contor.stage;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.stage.model.VideoHelpListModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VideoHelpListControl extends BaseController {

  public Observable<VideoHelpListModel> getVideoHelpList(int page) {


    Map<String, String> parameters = new HashMap<>();
    parameters.put("page", String.valueOf(page));
    parameters.put("page_size", "20");
    // Read from MMKVManager on every call.
    parameters.put("version", MMKVManager.getPaintSelect());
    // checkModel sees the full model; map then keeps only getData(), and a null data value makes
    // map fail with a NullPointerException.
    return getHttpService().videoHelpList(parameters).doOnNext(baseModel -> {
      IpiServiceHelper.getInstance().checkModel(baseModel);
    }).map(baseModel -> baseModel.getData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());


  }


}
