package com.tellazo.alpha.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {
    private AreaPointModel areaPointModel;
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    // 每个条目书写时间
    private long drawItemTime;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    private Handler handler = new Handler();
    Handler teacherHandler = new Handler();
    private boolean isCanPlays = true;

    /**
     * Shows the result dialog with time, average score, comment, stars and trophies; the confirm
     * button is hidden.
     */
    private void showPostJobDialogWithoutBtn(SubmitWorkModel bean) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view_w2)
                .bgResId(R.drawable.shape_transparent)
                .title("恭喜你")
                .cancleText("")
                .confirmText("")
                .build();
        CentralMessageDialog postJobDialog = new CentralMessageDialog(getContext(), builder);

        postJobDialog.show();
        postJobDialog.findViewById(com.toycloud.write.R.id.tvConfirm).setVisibility(View.GONE);
        TextView tv_writing_time_lenght = postJobDialog.findViewById(R.id.tv_writing_time_lenght);
        tv_writing_time_lenght.setText("本次书写时长为: " + DateUtils.second2Time(totalTimeJs()));
        TextView tv_fs = postJobDialog.findViewById(R.id.tv_fs);
        tv_fs.setText(bean.getAvg_score() + "");
        TextView tv_comment = postJobDialog.findViewById(R.id.tv_comment);
        tv_comment.setText("评语：" + bean.getSummary());

        TextView tv_xingxing_number = postJobDialog.findViewById(R.id.tv_xingxing_number);
        tv_xingxing_number.setText(bean.getStar_num() + "");

        TextView tv_cup_number = postJobDialog.findViewById(R.id.tv_cup_number);
        LinearLayout ll_cup = postJobDialog.findViewById(R.id.ll_cup);
        // The trophy row is shown only when there is at least one trophy.
        ll_cup.setVisibility(bean.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        tv_cup_number.setText(bean.getTrophy_num() + "");

        // Closing the dialog stops any speech still playing.
        postJobDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
    }

    private void playError(String message) {
        // Errors within 700 ms of drawItemTime are dropped so a message does not fire right as an
        // item is being written.
        if (System.currentTimeMillis() - drawItemTime < 700) {
            return;
        }
        // isCanPlays lets only one message through each 500 ms, so repeated errors do not stack
        // toasts and speech.
        if (isCanPlays) {
            isCanPlays = false;
            ((FragmentWritingModel2Binding) databing).ivContent.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toastMessage(message);
                    KDXFUtils.getKdxfUtils().text2Video(message);
                }
            });


            ((FragmentWritingModel2Binding) databing).ivContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlays = true;
                }
            }, 500);

        }
    }

    CentralMessageDialog stretheningDialog;

    private void showPageErrorDialog() {
        // If the dialog is already showing, nothing is done, so the prompt is not spoken or
        // stacked again.
        if (null != stretheningDialog && (stretheningDialog.isShowing())) {
            return;
        }
        String name = "";
        // Category 1 means the 入门篇 book; any other value is treated as 基础篇.
        if (areaPointModel.getCategory() == 1) {
            name = "入门篇";
            KDXFUtils.getKdxfUtils().text2Video("请使用入门篇练习本书写");
        } else {
            name = "基础篇";
            KDXFUtils.getKdxfUtils().text2Video("请使用基础篇练习本书写");
        }
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .title(name)
                .confirmText("开始练习")
                .build();
        stretheningDialog = new CentralMessageDialog(getContext(), builder);
        stretheningDialog.show();
        TextView tv_content = stretheningDialog.findViewById(R.id.tv_content);

        // The course name is mapped to its book title; names not listed are shown unchanged.
        String text = searchTextModel.getCourse().getData().get(0).getName();
        String finalText = text;
        // Category 1 always shows the one 双姿 控笔练习 title.
        if (areaPointModel.getCategory() == 1) {
            finalText =  "双姿 控笔练习";
        }else {
            if(text.equals("偏旁部首练习③")){
                finalText =  "笔画、偏旁部首与字形③";
            }else if(text.equals("偏旁部首练习④")){
                finalText =  "笔画、偏旁部首与字形④";
            }else if(text.equals("字形结构练习⑤")){
                finalText =  "笔画、偏旁部首与字形⑤";
            }else if(text.equals("字形结构练习⑥")){
                finalText =  "笔画、偏旁部首与字形⑥";
            }else if(text.equals("基本笔画练习①")){
                finalText =  "笔画、偏旁部首与字形①";
            }else if(text.equals("基本笔画练习②")){
                finalText =  "笔画、偏旁部首与字形②";
            }

        }
        tv_content.setText("快找到“" + finalText + "”来练习吧。");
        ImageView iv_left_image = stretheningDialog.findViewById(R.id.iv_left_image);
        iv_left_image.setImageResource(checkBgImage(finalText));
        CheckBox cb_strengthening = stretheningDialog.findViewById(R.id.cb_strengthening);
        cb_strengthening.setVisibility(View.GONE);
    }

    /**
     * Closes the page error dialog only when it is on screen.
     */
    private void closePageErrorDialog() {
        if (null != stretheningDialog && (stretheningDialog.isShowing())) {
            stretheningDialog.dismiss();
        }
    }

    /**
     * Picks the cover image for the title; category 1 always uses one image, and an unlisted
     * title, including ①, falls back to pic_l2_l2.
     */
    private int checkBgImage(String name) {
        int category = areaPointModel.getCategory();
        if (category == 1) {
            return R.mipmap.pic_l1_l1;
        }
        int mipmapId;
        switch (name) {
            case "笔画、偏旁部首与字形①":
                mipmapId = R.mipmap.pic_l2_l1;
                break;
            case "笔画、偏旁部首与字形③":
                mipmapId = R.mipmap.pic_l2_l3;
                break;
            case "笔画、偏旁部首与字形④":
                mipmapId = R.mipmap.pic_l2_l4;
                break;
            case "笔画、偏旁部首与字形⑤":
                mipmapId = R.mipmap.pic_l2_l5;
                break;
            case "笔画、偏旁部首与字形⑥":
                mipmapId = R.mipmap.pic_l2_l6;
                break;
            default:
                mipmapId = R.mipmap.pic_l2_l2;
                break;
        }
        return mipmapId;
    }


    /**
     * Set in onStop so onResume knows the trace must be rebuilt.
     */
    protected boolean stop = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_2;
    }

    @Override
    public void onStop() {
        super.onStop();
        stop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after a stop is the trace rebuilt; a first resume does nothing here.
        if (stop) {
            ((FragmentWritingModel2Binding) databing).flContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each item's stored points are replayed into the signature view with the same
                    // index i.
                    for (int i = 0; i < drawItemContList.size(); i++) {
                        List<AreaPointModel.WordPointDataItem> wordPointDataItems = DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data());
                        if (null == wordPointDataItems || wordPointDataItems.size() <= 0) {
                            continue;
                        }
                        // The last stored dot is always marked as a stroke end so the redrawn
                        // trace never leaves an open stroke.
                        if (wordPointDataItems.get(wordPointDataItems.size() - 1).islast != 1) {
                            wordPointDataItems.get(wordPointDataItems.size() - 1).islast = 1;
                        }
                        for (int i1 = 0; i1 < wordPointDataItems.size(); i1++) {
                            AreaPointModel.WordPointDataItem dotItem = wordPointDataItems.get(i1);
                            AFDot dot = new AFDot();
                            Double xx = dotItem.getX();
                            // A missing x or y is read as 0.0, which lands outside any item whose
                            // top corner is above zero.
                            if (xx == null) {
                                xx = 0.0;
                            }
                            Double yy = dotItem.getY();
                            if (yy == null) {
                                yy = 0.0;
                            }
                            // Coordinates are made relative to the item's top corner, e.g. x 152.5
                            // with top_x 150 gives X 2.5.
                            BigDecimal bigDecimalx = new BigDecimal(xx - drawItemContList.get(i).getTop_x());
                            float xxx = bigDecimalx.floatValue();
                            dot.X = xxx;
                            BigDecimal bigDecimaly = new BigDecimal(yy - drawItemContList.get(i).getTop_y());
                            float yyy = bigDecimaly.floatValue();
                            dot.Y = yyy;
                            dot.book_height = dotItem.getBook_height();
                            dot.book_width = dotItem.getBook_width();
                            dot.page = dotItem.getPage_id();
                            // islast 1 maps to dot type 2, any other value maps to type 0.
                            dot.type = dotItem.getIslast() == 1 ? 2 : 0;
                            dot.mOffset = dotItem.getPr();
                            dot.reserved1 = dotItem.getPress();
                            dot.book_no = dotItem.getPaper_type();
                            // Item width and height are passed to addDot with every dot; e.g.
                            // top_x 150, bottom_x 230 gives a width of 80.
                            Double xxxx = (double) (drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x);
                            Double yyyy = (double) (drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y);
                            // 点落在条目区域内
                            if (!(xx >= drawItemContList.get(i).bottom_x) && !(xx <= drawItemContList.get(i).top_x) && !(yy >= drawItemContList.get(i).bottom_y) && !(yy <= drawItemContList.get(i).top_y)) {
                                // One missing signature view stops the whole redraw, so later
                                // items are not drawn either.
                                if (null == signatureViewSparseArray || (null == signatureViewSparseArray.get(i))) {
                                    return;
                                }
                                signatureViewSparseArray.get(i).addDot(dot, new BigDecimal(xxxx).intValue(), new BigDecimal(yyyy).intValue());
                            } else {
                                //超出之前将之前接着书写的点添加进去
                                if (i1 == 0) {
                                    continue;
                                }
                                AreaPointModel.WordPointDataItem dotItemPast = wordPointDataItems.get(i1 - 1);
                                AFDot dotPast = new AFDot();
                                Double xxPast = dotItemPast.getX();
                                if (xxPast == null) {
                                    xxPast = 0.0;
                                }
                                Double yyPast = dotItemPast.getY();
                                if (yyPast == null) {
                                    yyPast = 0.0;
                                }
                                BigDecimal bigDecimalxPast = new BigDecimal(xxPast - drawItemContList.get(i).getTop_x());
                                float xxxPast = bigDecimalxPast.floatValue();
                                dotPast.X = xxxPast;
                                BigDecimal bigDecimalyPast = new BigDecimal(yyPast - drawItemContList.get(i).getTop_y());
                                float yyyPast = bigDecimalyPast.floatValue();
                                dotPast.Y = yyyPast;
                                dotPast.book_height = dotItemPast.getBook_height();
                                dotPast.book_width = dotItemPast.getBook_width();
                                dotPast.page = dotItemPast.getPage_id();
                                // The earlier dot is forced to type 2 so the stroke ends at the
                                // last point before the pen left the item area.
                                dotPast.type = 2;
                                dotPast.mOffset = dotItemPast.getPr();
                                dotPast.reserved1 = dotItemPast.getPress();
                                dotPast.book_no = dotItemPast.getPaper_type();
                                Double xxxxPast = (double) (drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x);
                                Double yyyyPast = (double) (drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y);

                                signatureViewSparseArray.get(i).addDot(dotPast, new BigDecimal(xxxxPast).intValue(), new BigDecimal(yyyyPast).intValue());
                            }
                        }
                        // Question ids 7 and 8 get no score, only the not-scored icon, and only
                        // when they hold point data.
                        if (drawItemContList.get(i).getQuestion_id() == 7 || drawItemContList.get(i).getQuestion_id() == 8) {
                            if (null != drawItemContList.get(i).getWord_point_data() && !drawItemContList.get(i).getWord_point_data().isEmpty()) {
                                // The index is copied into a final local so the posted lambda can
                                // use it.
                                int i1 = i;
                                ((FragmentWritingModel2Binding) databing).flContentView.post(() -> {
                                    notScoreMattsIcon(i1, false);
                                });
                            }
                        } else {
                            // An item with score status 0 and no error text, or the text "未评分",
                            // and with points, is queued in listSparseArray by index for scoring;
                            // otherwise the stored score is shown.
                            if (drawItemContList.get(i).getScore_status() == 0 && (TextUtils.isEmpty(drawItemContList.get(i).getErr_msg()) || TextUtils.equals(drawItemContList.get(i).getErr_msg(), "未评分"))
                                    && drawItemContList.get(i).getWord_point_data() != null && DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()).size() > 0) {
                                Gson gson = new Gson();
                                // The points are passed through JSON to copy them into
                                // DealOfflineDataBO objects with the same field names.
                                String jsonx = gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()));
                                List<DealOfflineDataBO> listObject = gson.fromJson(jsonx, new TypeToken<List<DealOfflineDataBO>>() {
                                }.getType());
                                listSparseArray.put(i, listObject);
                            } else {
                                int i1 = i;
                                ((FragmentWritingModel2Binding) databing).flContentView.post(() -> {
                                    checkScore(drawItemContList.get(i1), scoreTextArray.get(i1), i1);
                                });
                            }
                        }
                    }
                }
            }, 500);

        }

    }

    private void checkVideoPlayState(int videoPlayState) {
    }

    @Override
    public void isFroomBook() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All handler queues are cleared so no posted task runs after the fragment is gone.
        clearAllAnimition();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (teacherHandler != null) {
            teacherHandler.removeCallbacksAndMessages(null);
        }
    }
}
