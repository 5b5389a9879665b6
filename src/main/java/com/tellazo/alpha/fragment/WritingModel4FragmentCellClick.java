/*
 * Handles a click on one writing cell of WritingModel4Fragment and picks one action for the cell
 * whose index is stored in the clicked view's tag. It reads that index's area model, progress view
 * and signature view from the fragment. Depending on them it ignores the click, opens the
 * score-change dialog (sometimes after running handwriting recognition through ToyCloudTools),
 * plays back offline, posts the score, shows a toast, or plays back normally. The constructor
 * stores the fragment and a position, and only normal playback uses that position.
 */
package com.tellazo.alpha.fragment;

import android.text.TextUtils;
import android.view.View;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;
import java.util.List;

class WritingModel4FragmentCellClick extends WritingModel4FragmentCellClickBase {
    final WritingModel4Fragment fragment;
    final int position;

    @Override // com.tellazo.alpha.custom.CustomOnClickListener
    public void onClickNext(View view) {
        // Reset on every click, including clicks that return early below.
        this.fragment.isImTeacher = false;
        if (this.fragment.mAreaDataItemModels == null) {
            return;
        }
        // The tag must be an Integer index into the fragment's per-cell collections, or this cast
        // fails.
        final int intValue = ((Integer) view.getTag()).intValue();
        // Visibility 0 is View.VISIBLE, so this branch runs only while the cell's progress view is
        // not showing.
        if (this.fragment.progressArray.get(intValue).getVisibility() != 0) {
            // No dots means nothing has been written in this cell, so the click is ignored.
            if (((SignatureView) this.fragment.signatureViewSparseArray.get(intValue)).getAfDot().isEmpty()) {
                return;
            }
            // Because && binds tighter than ||, the "未评分" test applies only when score_status is
            // 1. The "无法识别", score "0" and "标准字未录入" tests match at any status.
            if (this.fragment.mAreaDataItemModels.get(intValue).getScore_status() == 1 && (TextUtils.isEmpty(this.fragment.mAreaDataItemModels.get(intValue).getScore()) || TextUtils.equals("未评分", this.fragment.mAreaDataItemModels.get(intValue).getErr_msg())) || TextUtils.equals("无法识别", this.fragment.mAreaDataItemModels.get(intValue).getErr_msg()) || TextUtils.equals("0", this.fragment.mAreaDataItemModels.get(intValue).getScore()) || TextUtils.equals("标准字未录入", this.fragment.mAreaDataItemModels.get(intValue).getErr_msg())) {
                if (this.fragment.isOffline) {
                    return;
                }
                // While the score lead has not been shown, each value emitted through
                // writingInterface opens the dialog. canSlide stays true until the first value or
                // an error.
                if (!MMKVManager.isShowScoreLead()) {
                    this.fragment.canSlide = true;
                    Observable.<Boolean>create(emitter -> fragment.writingInterface.onClickChangeScore(view, fragment.getString(R.string.text_show_not_score), intValue, emitter)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(next -> {
                        fragment.showChangeScoreDialog(intValue, (AreaPointModel.AreaDataItemModel) fragment.mAreaDataItemModels.get(intValue), true);
                    }).doOnNext(next -> fragment.canSlide = false).doOnError(error -> fragment.canSlide = false).subscribe(new EmRxJava());
                } else if (this.fragment.mAreaDataItemModels.get(intValue).getOcr_word() != null && !this.fragment.mAreaDataItemModels.get(intValue).getOcr_word().isEmpty()) {
                    this.fragment.showChangeScoreDialog(intValue, this.fragment.mAreaDataItemModels.get(intValue), true);
                } else {
                    // Shift the area-relative dots to page coordinates, scaled by 4 for recognition
                    for (AFDot aFDot : ((SignatureView) this.fragment.signatureViewSparseArray.get(intValue)).getAfDot()) {
                        AFDot aFDot2 = new AFDot();
                        // Dots are relative to the area, so the area's top-left corner is added
                        // before scaling. For example, X 10 with top_x 25.5 gives (35.5 × 4) =
                        // 142.
                        aFDot2.X = new BigDecimal(aFDot.X + this.fragment.mAreaDataItemModels.get(intValue).getTop_x().doubleValue()).multiply(new BigDecimal(4)).intValue();
                        aFDot2.Y = new BigDecimal(aFDot.Y + this.fragment.mAreaDataItemModels.get(intValue).getTop_y().doubleValue()).multiply(new BigDecimal(4)).intValue();
                        aFDot2.type = aFDot.type;
                        ToyCloudTools.getToyCloudTools().getOrgDotList().add(aFDot2);
                    }
                    // The area bounds are truncated to int before scaling. For example, top_x 25.5
                    // becomes 25 × 4 = 100, unlike the dots, which keep the fraction until after
                    // scaling.
                    ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(this.fragment.mAreaDataItemModels.get(intValue).getTop_x().intValue() * 4);
                    ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(this.fragment.mAreaDataItemModels.get(intValue).getTop_y().intValue() * 4);
                    ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(this.fragment.mAreaDataItemModels.get(intValue).getBottom_x().intValue() * 4);
                    ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(this.fragment.mAreaDataItemModels.get(intValue).getBottom_y().intValue() * 4);
                    // The result is read after a fixed 400 ms delay rather than on a completion
                    // signal.
                    ToyCloudTools.getToyCloudTools().start();
                    view.postDelayed(() -> {
                        String toyResult = ToyCloudTools.getToyCloudTools().getToyResult();
                        // The parsed list is stored as ocr_word, so a later click on this cell
                        // takes the cached branch above.
                        List fromJson = new Gson().fromJson(toyResult, new WritingModel4FragmentCellClickToyResultType(this).getType());
                        fragment.mAreaDataItemModels.get(intValue).setOcr_word(fromJson);
                        fragment.showChangeScoreDialog(intValue, fragment.mAreaDataItemModels.get(intValue), true);
                    }, 400L);
                }
            } else if (this.fragment.isOffline) {
                this.fragment.playBackOffline(intValue);
            } else if (this.fragment.mAreaDataItemModels.get(intValue).getScore_status() == 0 && (TextUtils.isEmpty(this.fragment.mAreaDataItemModels.get(intValue).getErr_msg()) || TextUtils.equals("未评分", this.fragment.mAreaDataItemModels.get(intValue).getErr_msg()))) {
                // flatMap requests the writing time only after postSocre emits.
                this.fragment.postSocre(intValue, true).flatMap(posted -> this.fragment.writingTimeLenght()).subscribe(new EmRxJava());
            } else if (((WritingActivity) this.fragment.getBaseActivity()).formTeacher) {
                ToastUtils.toastMessage("老师尚未批改");
            } else {
                // Playback uses the constructor's position, not the tag index.
                this.fragment.playback(this.position, true);
            }
        } else if (((WritingActivity) this.fragment.getBaseActivity()).formTeacher) {
        } else {
            // The progress view is showing, so evaluation is still running; the teacher flow gets
            // no toast.
            ToastUtils.toastMessage("正在评测中，请稍后");
        }
    }

    WritingModel4FragmentCellClick(WritingModel4Fragment writingModel4Fragment, int i) {
        this.fragment = writingModel4Fragment;
        this.position = i;
    }
}
