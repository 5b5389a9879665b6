package com.tellazo.alpha.fragment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
    private boolean iswrite;
    private boolean isPost;
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<ImageView> errorClosePlayImagerArray = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    AreaPointModel areaPointModel;
    protected boolean stop;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    //最后写的位置
    private int writPosition = -1;
    private int totalTime;
    private int log_id;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<>();
    CentralMessageDialog stretheningDialog;
    CentralMessageDialog jbCentralMessageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_3;
    }

    /**
     * Two paths keyed on the item at position: an item never scored (score_status != 1) and with
     * no error message is only reset on screen; anything else is first erased on the server
     * through eraseMatts, and the views are reset only after that call returns data.
     */
    private void clearItem(int position) {
        KDXFUtils.getKdxfUtils().stopPlay();
        // position must be a key already present in every per-item SparseArray, because each get()
        // result is dereferenced with no null check.
        if (mAreaDataItemModels.get(position).getScore_status() != 1 && TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            signatureViewSparseArray.get(position).clear();
            scoreImageArray.get(position).setVisibility(View.GONE);
            listSparseArray.get(position).clear();
            errorCloseImagerArray.get(position).setVisibility(View.GONE);
            errorCloseRelativeArray.get(position).setVisibility(View.GONE);
            ivTian.get(position).setVisibility(View.GONE);
            errorClosePlayImagerArray.get(position).setVisibility(View.GONE);
            // Messages on both handlers use the item position as their what, so removing by
            // position cancels only the pending delayed work for this item.
            myHandler.removeMessages(position);
            networkHandler.removeMessages(position);
            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setVisibility(View.GONE);
            ocrResult.remove(position);
            ToyCloudTools.getToyCloudTools().errorClear();
        } else {
            showLoadingDialog();
            // The log id is sent as a string, and getLog_id() may still return -1 when
            // areaPointModel has not been set.
            writingController.eraseMatts("" + getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id())
                    .compose(closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        @Override
                        public void accept(BaseModel<EraseMattesModel> model) {
                            // The server returns the new star count after the erase, and it
                            // replaces both the displayed number and the cached model value.
                            databing.tvLikeNumber.setText("" + model.getData().getStar_num());
                            areaPointModel.setStar_num(model.getData().getStar_num());
                            signatureViewSparseArray.get(position).clear();
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            notRecordIv.get(position).setVisibility(View.GONE);
                            errorCloseImagerArray.get(position).setVisibility(View.GONE);
                            errorCloseRelativeArray.get(position).setVisibility(View.GONE);
                            ivTian.get(position).setVisibility(View.GONE);
                            errorClosePlayImagerArray.get(position).setVisibility(View.GONE);
                            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            myHandler.removeMessages(position);
                            networkHandler.removeMessages(position);
                            // The model is reset to unscored (score 0, empty score and error) so
                            // that a later clearItem on this position takes the local-only path.
                            mAreaDataItemModels.get(position).setScore_status(0);
                            mAreaDataItemModels.get(position).setScore("");
                            mAreaDataItemModels.get(position).setErr_msg("");
                            // This branch removes the dot list entirely, while the local branch
                            // only empties it; onResume treats a null list and an empty list the
                            // same way.
                            listSparseArray.remove(position);
                            ocrResult.remove(position);
                        }
                    })
                    .subscribe(new EmRxJava());
        }
    }

    private void loadUserWritingTime() {
        // The result is stored in totalTime and is not displayed here.
        writingController.queryUserWriteTimelen(getLog_id() + "", null, null)
                .doOnNext(model -> {
                    totalTime = model.getData().getWrite_time_len();
                })
                .subscribe(new EmRxJava());
    }

    /**
     * -1 means the id is not loaded yet; it is copied from areaPointModel on the first call that
     * finds the model, and -1 is returned until then.
     */
    private int getLog_id() {
        if (log_id == -1) {
            if (areaPointModel != null) {
                log_id = areaPointModel.getLog_id();
            }
        }
        return log_id;
    }

    @Override
    public boolean isComp() {
        return !iswrite || isPost;
    }


    @Override
    protected void cancleConnect() {
        // If the last written item is still unscored, disconnecting goes through exitEvent instead
        // of the base disconnect; writPosition -1 means nothing has been written yet.
        if (writPosition != -1 && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            exitEvent();
        } else {
            super.cancleConnect();
        }
    }

    /**
     * Returns early while the dialog is showing, so repeated wrong-page events do not stack
     * dialogs or repeat the voice prompt.
     */
    private void showPageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            return;
        }
        String strTitle;
        // Category 2 is matched with the 基础篇 book, and every other category with 进阶篇.
        if (areaPointModel.getCategory() == 2) {
            KDXFUtils.getKdxfUtils().text2Video("请使用基础篇练习本书写");
            strTitle = "基础篇";
        } else {
            KDXFUtils.getKdxfUtils().text2Video("请使用进阶篇练习本书写");
            strTitle = "进阶篇";
        }
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .title(strTitle)
                .confirmText("开始练习")
                .build();
        stretheningDialog = new CentralMessageDialog(getContext(), builder);
        stretheningDialog.show();
        TextView tvContent = stretheningDialog.findViewById(R.id.tv_content);
        // Only the first course entry is used, so the course data list must not be empty.
        String strName = ((CouseListModel.CouseItem) searchTextModel.getCourse().getData().get(0)).getName();
        // For category 2, practice names are mapped to the cover titles that checkBgImage matches;
        // any other name is kept as it is and gets the default picture.
        if (areaPointModel.getCategory() == 2) {
            switch (strName) {
                case "偏旁部首练习③":
                    strName = "笔画、偏旁部首与字形③";
                    break;
                case "偏旁部首练习④":
                    strName = "笔画、偏旁部首与字形④";
                    break;
                case "字形结构练习⑤":
                    strName = "笔画、偏旁部首与字形⑤";
                    break;
                case "字形结构练习⑥":
                    strName = "笔画、偏旁部首与字形⑥";
                    break;
                case "基本笔画练习①":
                    strName = "笔画、偏旁部首与字形①";
                    break;
                case "基本笔画练习②":
                    strName = "笔画、偏旁部首与字形②";
                    break;
            }
        }

        tvContent.setText("快找到“" + strName + "”来练习吧。");
        ImageView iv_left_image = stretheningDialog.findViewById(R.id.iv_left_image);
        iv_left_image.setImageResource(checkBgImage(strName));
        CheckBox cb_strengthening = stretheningDialog.findViewById(R.id.cb_strengthening);
        cb_strengthening.setVisibility(View.GONE);

    }

    private void closePageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            stretheningDialog.dismiss();
        }
    }

    /**
     * Returns a cover picture for the name, falling back to the book's default cover when no case
     * matches.
     */
    private int checkBgImage(String strName) {
        int iResBg;
        if (areaPointModel.getCategory() == 2) {
            //基础篇首页
            iResBg = R.mipmap.pic_l2_l2;
            switch (strName) {
                case "笔画、偏旁部首与字形①":
                    iResBg = R.mipmap.pic_l2_l1;
                    break;
                case "笔画、偏旁部首与字形③":
                    iResBg = R.mipmap.pic_l2_l3;
                    break;
                case "笔画、偏旁部首与字形④":
                    iResBg = R.mipmap.pic_l2_l4;
                    break;
                case "笔画、偏旁部首与字形⑤":
                    iResBg = R.mipmap.pic_l2_l5;
                    break;
                case "笔画、偏旁部首与字形⑥":
                    iResBg = R.mipmap.pic_l2_l6;
                    break;
            }
        } else {
            //进阶篇首页
            iResBg = R.mipmap.pic_l3_l9;
            switch (strName) {
                case "间架结构练习①":
                    iResBg = R.mipmap.pic_l3_l1;
                    break;
                case "间架结构练习②":
                    iResBg = R.mipmap.pic_l3_l2;
                    break;
                case "间架结构练习③":
                    iResBg = R.mipmap.pic_l3_l3;
                    break;
                case "间架结构练习④":
                    iResBg = R.mipmap.pic_l3_l4;
                    break;
                case "间架结构练习⑤":
                    iResBg = R.mipmap.pic_l3_l5;
                    break;
                case "间架结构练习⑥":
                    iResBg = R.mipmap.pic_l3_l6;
                    break;
                case "间架结构练习⑦":
                    iResBg = R.mipmap.pic_l3_l7;
                    break;
                case "间架结构练习⑧":
                    iResBg = R.mipmap.pic_l3_l8;
                    break;
            }
        }
        return iResBg;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the page left the screen, so onResume redraws the saved answers.
        stop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stop) {

            // The redraw runs 500 ms after resume; the delay is posted on lvShare, so it runs on
            // the UI thread.
            databing.lvShare.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The loop index i is used as the key, so this assumes the views are keyed
                    // 0..size-1 with no gaps.
                    for (int i = 0; i < signatureViewSparseArray.size(); i++) {
                        // Only items with no pending local strokes are redrawn from the server
                        // point data; items with local dots are left as they are.
                        if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                            signatureViewSparseArray.get(i).clear();
                            List<AFDot> list = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(),
                                    mAreaDataItemModels.get(i).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                            // The last dot is forced to type 2 so that the final stroke is closed
                            // before it is drawn.
                            if (!list.isEmpty() && list.get(list.size() - 1).type != 2) {
                                list.get(list.size() - 1).type = 2;
                            }
                            signatureViewSparseArray.get(i).addDots(
                                    list,
                                    (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()),
                                    (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()),
                                    mAreaDataItemModels.get(i).getPen_version());
                            checkScore(i);
                        }
                    }
                }
            }, 500);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAllAnimition();
        // Pending network-failure messages are dropped so that none fire after the fragment is
        // destroyed.
        networkHandler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        // The completion and play listeners are cleared so that the media singletons hold no
        // reference to this fragment after destroy.
        MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
        KDXFUtils.getKdxfUtils().stopPlay();
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
        if (jbCentralMessageDialog != null && jbCentralMessageDialog.isShowing()) {
            jbCentralMessageDialog.dismiss();
        }
    }

    //网络错误提示
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
            progressArray.get(msg.what).setVisibility(View.GONE);
        }
    };
}
