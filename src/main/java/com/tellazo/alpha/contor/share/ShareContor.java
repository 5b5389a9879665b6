/*
 * Wraps two share-related server calls as RxJava streams that do their network work on the io
 * scheduler and deliver results on the Android main thread. Each response passes through
 * IpiServiceHelper.checkModel after the switch to the main thread. shareLearnResult sends a plain
 * parameter map and returns the checked model as is. letterDetail sends a builder object wrapped
 * by createRequest and also runs the result through the inherited transformer.
 */
package com.tellazo.alpha.contor.share;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.QueryFontBO;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.LetterDetailModel;
import com.tellazo.alpha.model.ShareWorkModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareContor extends BaseController {


    /**
     * 分享学习结果
     */
    public Observable<BaseModel<ShareWorkModel>> shareLearnResult(int workId) {
        Map<String, String> parameters = new HashMap<>();

        // The int id is turned into text by string concatenation, so 42 is sent as "42";
        // new_format is always "2".
        parameters.put("log_id", workId + "");
        parameters.put("new_format", "2");
        return getHttpService().shareLearnResult(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }


    public Observable<LetterDetailModel> letterDetail(int letterId, int fontType) {

        return getHttpService().letterDetail(createRequest(
                QueryFontBO.builder()
                        .letter_id(letterId).category(fontType).build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                }).compose(observable -> transformer(observable));
    }
}
