package com.tellazo.alpha.fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {

    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();//签字板数据
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    private AreaPointModel areaPointModel;
    private boolean rubberEnable;
    private boolean isOffline;
    private boolean iswrite;

    /**
     * 显示未评分题型的标记，笔画数不够时给出提示
     */
    private void notScoreMattsIcon(int index, boolean isAutoCofirm) {
        ImageView imageView = notRecordIv.get(index);
        if (iswrite) {
            // While writing, dot-to-line items 18 and 19 and curve-practice items 10 to 12 return
            // before any mark or prompt is shown.
            if (areaPointModel.getData().yq_id.contains("连点成线") && (index == 18 || index == 19)) {
                return;
            } else if (areaPointModel.getData().yq_id.contains("曲线练习") && (index == 10 || index == 11 || index == 12)) {
                return;
            }
        }
        // Category 2 always shows the mark and returns, so it never reaches the stroke check or
        // the spoken prompt.
        if (areaPointModel.category == 2) {
            imageView.setImageResource(R.mipmap.gx_l);
            imageView.setVisibility(View.VISIBLE);
            return;
        } else if (checkBh(index)) {
            imageView.setImageResource(R.mipmap.gx_l);
        } else {
            imageView.setImageResource(R.mipmap.gx_l);
            if (isAutoCofirm) {
                String content = "";
                // For Arabic-numeral practice the prompt asks for exactly the required stroke
                // count; other items ask for at least that many.
                if (checkALB()) {
                    content = "笔画数量必须写够" + drawItemContList.get(index).getStroke() + "笔，才算书写完成";
                } else {
                    content = "笔画数量必须写够" + drawItemContList.get(index).getStroke() + "笔以上，才算书写完成";
                }
                KDXFUtils.getKdxfUtils().text2Video(content);
                ToastUtils.toastMessage(content, 3000);
                imageViewSparseArray1.get(index).setVisibility(View.VISIBLE);
                flicker(imageViewSparseArray1.get(index));

                // The flashing hint is cleared and hidden 5000 ms later, so the toast (3000 ms)
                // ends before the hint does.
                imageViewSparseArray1.get(index).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearAnimation(imageViewSparseArray1.get(index));
                        imageViewSparseArray1.get(index).setVisibility(View.GONE);
                    }
                }, 5000);
            }
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 笔画数是否达标
     */
    private boolean checkBh(int position) {
        // Strokes recorded on the item itself take priority; the per-item offline pen data is only
        // counted when the item has none.
        List<AreaPointModel.WordPointDataItem> areaPointModelList = DrawBusinessUtils.areaDataString2Point(drawItemContList.get(position).getWord_point_data());
        int bihuaCount = 0;
        if (areaPointModelList != null && !areaPointModelList.isEmpty()) {
            for (AreaPointModel.WordPointDataItem pointModel : areaPointModelList) {
                // Only points of type 2 are counted, so one type-2 point stands for one finished
                // stroke.
                if (pointModel.type == 2) {
                    bihuaCount++;
                }
            }
        } else {
            // With no point data and no offline data for this position, the item counts as not
            // meeting the stroke requirement.
            if (listSparseArray.get(position) == null) {
                return false;
            }
            for (DealOfflineDataBO offlineDataBO : listSparseArray.get(position)) {
                if (offlineDataBO.getType() == 2) {
                    bihuaCount++;
                }
            }
        }
        // Meeting or exceeding the required count passes; for example 3 counted strokes pass an
        // item that needs 3.
        if (bihuaCount >= drawItemContList.get(position).getStroke()) {
            return true;
        }

        return false;
    }

    /**
     * 是否是阿拉伯数字
     */
    private boolean checkALB() {
        if (areaPointModel != null && areaPointModel.getData() != null) {
            return areaPointModel.getData().getYq_id().contains("阿拉伯数字");
        }
        return false;
    }

    /**
     * 是否是阿拉伯数字，并且不包含10
     */
    private boolean checkALBNot10() {
        if (areaPointModel != null && areaPointModel.getData() != null) {
            // Matches numeral practice whose yq_id does not also contain "10".
            return areaPointModel.getData().getYq_id().contains("阿拉伯数字") && !areaPointModel.getData().getYq_id().contains("10");

        }
        return false;
    }

    /**
     * 判断是否是需要上传评分接口的题型
     */
    private boolean itemTypeisScore(int index) {
        // A negative index means no item, so nothing is sent for scoring.
        if (index < 0) return false;
        int quesionId = drawItemContList.get(index).getQuestion_id();
        // Question ids 7 and 8 are not scored; every other id is.
        if (quesionId == 7
                || quesionId == 8
        ) {
            return false;
        }
        return true;
    }

    /**
     * 对需要评分的题型进行评分
     *
     * @param index 索引
     */
    private void checkScore(int index, ScoreModel scoreModel) {
        // A successful result and a failed one both mark the item as scored (status 1) so the
        // display step treats it as finished.
        if (scoreModel.isSuccess()) {
            drawItemContList.get(index).setScore_status(1);
            drawItemContList.get(index).setScore("" + scoreModel.getData().getEvaluateScore());
            drawItemContList.get(index).setErr_msg(scoreModel.getErr_msg());
            // Ids 7 and 8 show the unscored mark instead of a number, even when scoring succeeded.
            if (drawItemContList.get(index).getQuestion_id() == 7 || drawItemContList.get(index).getQuestion_id() == 8) {
                notScoreMattsIcon(index, false);
            } else {
                checkScore(drawItemContList.get(index), scoreTextArray.get(index), index);
                // A score of 85 or more adds one star, updates the star count and plays the star
                // animation for this item.
                if (scoreModel.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                    ((FragmentWritingModel2Binding) databing).tvLikeNumber.setText(areaPointModel.getStar_num() + "");
                    playStarAnimation(index);
                }
            }
        } else {
            drawItemContList.get(index).setScore_status(1);
            drawItemContList.get(index).setErr_msg(scoreModel.getErr_msg());
            checkScore(drawItemContList.get(index), scoreTextArray.get(index), index);
        }
    }

    /**
     * 对评分进行展示
     */
    private void checkScore(AreaPointModel.AreaDataItemModel areaDataItemModel, TextView textView, int index) {
        // When opened from the teacher side, only the first matching error tag is shown in
        // priority order; with no known tag the record icon is shown instead, and the score text
        // is never touched.
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            if (areaDataItemModel.getScore_status() == 1) {
                if (areaDataItemModel.err_msg.contains("不规范")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("不规范");
                } else if (areaDataItemModel.err_msg.contains("笔顺错误")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("笔顺错误");
                } else if (areaDataItemModel.err_msg.contains("连笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("连笔");
                } else if (areaDataItemModel.err_msg.contains("补笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("补笔画");
                } else if (areaDataItemModel.err_msg.contains("多笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("多笔画");
                } else if (areaDataItemModel.err_msg.contains("少笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("少笔画");
                } else {
                    ivTeacherRecordArray.get(index).setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        textView.setVisibility(View.VISIBLE);
        if (areaDataItemModel.getScore_status() == 1) {
            if (!TextUtils.isEmpty(areaDataItemModel.getScore())) {

                Double score = Double.valueOf(areaDataItemModel.getScore());
                textView.setText(areaDataItemModel.getScore());
                // A zero score shows the error message in place of the number, or the not-recorded
                // icon when there is no message or it is "标准字未录入".
                if (score == 0) {
                    if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg())
                            && !TextUtils.equals(areaDataItemModel.getErr_msg(), "标准字未录入")
                    ) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(areaDataItemModel.getErr_msg());
                    } else {
                        notRecordIv.get(index).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    }
                }
                // Colour bands: 85 and up, 75 to 84 (above 74), 60 to 74, and everything lower. A
                // zero score with no message is hidden.
                if (score >= 85) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (score > 74) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (score >= 60) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else if (score == 0 && TextUtils.isEmpty(areaDataItemModel.getErr_msg())) {
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            } else {
                // Scored but with no score value: same message or not-recorded handling as a zero
                // score.
                if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg())
                        && !TextUtils.equals(areaDataItemModel.getErr_msg(), "标准字未录入")
                ) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    textView.setText(areaDataItemModel.getErr_msg());
                } else {
                    notRecordIv.get(index).setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                }
            }
        } else {
            // Not yet scored: the text stays hidden unless there is an error message to show.
            textView.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg())) {
                if (TextUtils.equals(areaDataItemModel.getErr_msg(), "标准字未录入")) {
                    notRecordIv.get(index).setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    textView.setText(areaDataItemModel.getErr_msg());
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 是否是认识田字格模式
     */
    private boolean checkMatts() {
        if (areaPointModel == null) return false;
        // Only an exact match of yq_id selects this mode, not a substring.
        if (TextUtils.equals(areaPointModel.data.getYq_id(), "认识田字格")) {
            return true;
        }

        return false;
    }

    /**
     * 是否是区域涂色模式
     */
    private boolean isModelColoring() {
        if (TextUtils.equals(areaPointModel.data.getYq_id(), "区域填色")) {
            return true;
        }
        return false;
    }

    /**
     * 阿拉伯数字自动评分
     */
    private boolean isAutoScoreForNumber(int position) {
        if (position < 0) return false;
        if (areaPointModel == null) return false;
        // Auto-scoring needs both numeral practice and question id 6 on the item at this position.
        return areaPointModel.data.getArea_data().get(position).getYq_id().contains("阿拉伯数字") &&
                areaPointModel.data.getArea_data().get(position).getQuestion_id() == 6;
    }


    @Override
    public void rubber(boolean isChecked) {
        // The eraser cannot be toggled for offline data.
        if (isOffline) return;
        rubberEnable = isChecked;
        for (int i = 0; i < scoreImageArray.size(); i++) {
            // Erase controls are only shown on boards that already hold drawn points.
            if (!signatureViewSparseArray.get(i).getAfDot().isEmpty()) {
                scoreImageArray.get(i).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }
    }

    CentralMessageDialog runbberDialog;

    private void rubberDialog(int position) {
        // Only one erase confirmation can be open at a time.
        if (runbberDialog != null && runbberDialog.isShowing()) {
            return;
        }
        // A visible progress bar means scoring is under way, so erasing is refused until the
        // result comes back.
        if (progressArray.get(position).getVisibility() == View.VISIBLE) {
            ToastUtils.toastMessage("评测中，不允许擦除");
            return;
        }
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .title("确定擦除吗？")
                .confirmText("擦除")
                .cancleText("取消")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        clearItem(position);
                    }
                }).build();

        runbberDialog = new CentralMessageDialog(getContext(), builder);
        runbberDialog.show();
    }

}
