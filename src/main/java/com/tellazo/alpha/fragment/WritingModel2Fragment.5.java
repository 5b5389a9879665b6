package com.tellazo.alpha.fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import io.reactivex.rxjava3.functions.Consumer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    private List<AreaPointModel.AreaDataItemModel> showItemContList = new ArrayList<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();//key=position
    private SparseArray<List<DealOfflineDataBO>> listSparseArrayDraw = new SparseArray<>();//key=排列位置
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArrayShow = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();//打分父容器
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();//是否没有录制标签

    //以下按 position 存放
    public SparseArray<RelativeLayout> relativeLayoutSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray2 = new SparseArray<>();
    public SparseArray<ImageView> imageViewWarning = new SparseArray<>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray1 = new SparseArray<>();

    /**
     * 存打分反馈点位传输数据
     */
    public SparseArray<List<AFDot>> orgDtoData = new SparseArray<>();

    /**
     * 教师单独打分录音播放 存对应的position
     */
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();//教师评分录音
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();//老师的评价内容
    private AreaPointModel areaPointModel;
    private int log_id;

    /**
     * Clears one writing cell at position. An unscored cell with no saved points is cleared
     * locally only. Any other cell is erased on the server first, and the local state is reset
     * only once that call returns.
     */
    private void clearItem(int position) {
        KDXFUtils.getKdxfUtils().stopPlay();
        // Local-only path: score_status is not 1, there is no error message, and word_point_data
        // is empty or parses to zero points. If any of these fails, the server erase path below
        // runs instead.
        if (drawItemContList.get(position).getScore_status() != 1 && TextUtils.isEmpty(drawItemContList.get(position).getErr_msg()) && (TextUtils.isEmpty(drawItemContList.get(position).getWord_point_data()) || DrawBusinessUtils.areaDataString2Point(drawItemContList.get(position).getWord_point_data()).size() == 0)) {
            //未打分 只清除本地笔画
            if (areaPointModel.getData().getYq_id().equals("lsh")) {//删除布局
                int finalPositionDraw;
                // Positions 0 to 7 map to row 1, 8 to 15 to row 2, and 16 and up to row 3. For
                // example, position 9 gives row 2 and position 20 gives row 3. Row keys start at
                // 1, not 0.
                if (position < 8) {
                    finalPositionDraw = 1;
                } else if (position > 15) {
                    finalPositionDraw = 3;
                } else {
                    finalPositionDraw = 2;
                }
                //按笔画结束点把笔点分组 删除落在该格区域内的笔画
                List<DealOfflineDataBO> listDraw = new ArrayList<>();
                // Strokes are keyed 0, 1, 2 and so on in drawing order. Points after the last
                // islast == 1 point never close a stroke, so they are dropped from the rebuilt
                // row.
                HashMap<Integer,List<DealOfflineDataBO>> hashMap = new HashMap<>();
                //key
                int key = 0;
                //依次取出点位的
                for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                    listDraw.add(listSparseArrayDraw.get(finalPositionDraw).get(i));
                    // A point with islast == 1 ends the current stroke. Every point collected
                    // since the previous end point becomes one stroke.
                    if (listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast()==1){
                        //获取到了一个完整的笔画
                        List<DealOfflineDataBO> listInHashMap = new ArrayList<>();
                        for (int j = 0; j < listDraw.size(); j++) {
                            //根据key保存 完整的一笔
                            listInHashMap.add(listDraw.get(j));
                        }
                        //存入集合
                        hashMap.put(key,listInHashMap);
                        key ++;
                        listDraw.clear();
                        // A fresh list is needed because the cleared one is not reused as a
                        // stroke. After the loop it collects the strokes that are kept.
                        listDraw = new ArrayList<>();
                    }
                }
                int strokeCount = hashMap.size();
                // strokeCount is read before any removal. The keys are exactly 0 to strokeCount-1,
                // so removing key i never hides a later key.
                for (int i = 0; i < strokeCount; i++) {
                    for (int j = 0; j < hashMap.get(i).size(); j++) {
                        //如果笔点符合这格位置区域
                        if (hashMap.get(i).get(j).getIslast() == 1 &&hashMap.get(i).get(j).getX()>drawItemContList.get(position).getTop_x()&&hashMap.get(i).get(j).getX()<drawItemContList.get(position).getBottom_x()
                        &&hashMap.get(i).get(j).getY()> drawItemContList.get(position).getTop_y()&&hashMap.get(i).get(j).getY() < drawItemContList.get(position).getBottom_y()){
                            // Removing the stroke while its points are being scanned is safe only
                            // because break leaves the inner loop right away.
                            hashMap.remove(i);
                            break;
                        }
                    }
                }
                //取出剩下的数据
                for (Map.Entry<Integer, List<DealOfflineDataBO>> entry : hashMap.entrySet()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        listDraw.add(entry.getValue().get(i));
                    }
                }
                // The old list is emptied before the new one replaces it under the same row key.
                // Any other holder of the old list sees it empty.
                listSparseArrayDraw.get(finalPositionDraw).clear();
                listSparseArrayDraw.put(finalPositionDraw,listDraw);
                //三个的item
                int showColumn = finalPositionDraw == 1 ? 0 : (finalPositionDraw == 2 ? 1 : (finalPositionDraw == 3 ? 2 : 0));
                //缩略图
                signatureViewSparseArrayShow.get(showColumn).clear();
                for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                    AFDot dot = new AFDot();
                    // A missing X or Y is drawn as 0.0 before the offset is applied.
                    Double X = listSparseArrayDraw.get(finalPositionDraw).get(i).getX()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getX();
                    Double Y = listSparseArrayDraw.get(finalPositionDraw).get(i).getY()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getY();
                    // Points are shifted so they are relative to the thumbnail's top-left corner.
                    // For example, X 120.5 with top_x 100.0 gives 20.5.
                    dot.X = new BigDecimal(X- showItemContList.get(showColumn).getTop_x()).floatValue();
                    dot.Y = new BigDecimal(Y- showItemContList.get(showColumn).getTop_y()).floatValue();
                    dot.book_height = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_height();
                    dot.book_width = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_width();
                    dot.page = listSparseArrayDraw.get(finalPositionDraw).get(i).getPage_id();
                    // type 2 marks a stroke end and type 0 marks any other point. This follows the
                    // islast flag.
                    dot.type = listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast() == 1 ? 2 : 0;
                    dot.mOffset = listSparseArrayDraw.get(finalPositionDraw).get(i).getPr();
                    dot.reserved1 = listSparseArrayDraw.get(finalPositionDraw).get(i).getPress();
                    dot.book_no = listSparseArrayDraw.get(finalPositionDraw).get(i).getPaper_type();
                    // The thumbnail size is the column's box. For example, top_x 100 and bottom_x
                    // 350 give a width of 250, which intValue truncates before it is passed to
                    // addDot.
                    Double width = showItemContList.get(showColumn).bottom_x - showItemContList.get(showColumn).top_x;
                    Double height = showItemContList.get(showColumn).bottom_y - showItemContList.get(showColumn).top_y;
                    // If the thumbnail view is missing, the whole method returns here. The
                    // per-position views below are then left as they were.
                    if (signatureViewSparseArrayShow == null || signatureViewSparseArrayShow.get(showColumn) == null)
                        return;
                    signatureViewSparseArrayShow.get(showColumn).addDot(dot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                }
            }
            // The cell's own stroke view may be absent. Every other per-position view below is
            // read without a null check, so it must already exist for this position.
            if (signatureViewSparseArray.get(position) != null) {
                signatureViewSparseArray.get(position).clear();
            }  //置空笔画
            // This hides the score container but leaves the score text and the stored score fields
            // unchanged.
            this.scoreImageArray.get(position).setVisibility(View.GONE);
            //做个标记
            if(listSparseArray.get(position)!=null){
                listSparseArray.get(position).clear();
            }
            //错误反馈图标
            if (this.imageViewSparseArray2.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewSparseArray2.get(position).setVisibility(View.GONE);
            }
            //转转图标
            if (this.relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                this.relativeLayoutSparseArray.get(position).setVisibility(View.GONE);
            }
            //隐藏喇叭
            if (this.imageViewSparseArray.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewSparseArray.get(position).setVisibility(View.GONE);
            }
            //隐藏声音播放
            if (this.imageViewSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewSparseArray1.get(position).setVisibility(View.GONE);
            }
            //是否录有声音
            if (this.notRecordIv.get(position).getVisibility() == View.VISIBLE) {
                this.notRecordIv.get(position).setVisibility(View.GONE);
            }
            //隐藏告警图片
            if (this.imageViewWarning.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewWarning.get(position).setVisibility(View.GONE);
            }
            //教师单独打分录音
            if (this.relativeLayoutSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                this.relativeLayoutSparseArray1.get(position).setVisibility(View.GONE);
            }
            //教师单独打分录音播放 存对应的position
            if (this.ivTeacherRecordArray.get(position).getVisibility() == View.VISIBLE) {
                this.ivTeacherRecordArray.get(position).setVisibility(View.GONE);
            }
            //老师的评价内容
            if (this.tvTeacherDesArray.get(position).getVisibility() == View.VISIBLE) {
                this.tvTeacherDesArray.get(position).setVisibility(View.GONE);
            }
            //清空讯飞打分数据
            myHandler.removeMessages(position);
            orgDtoData.remove(position);
            //置空打分返回信息
            ToyCloudTools.getToyCloudTools().errorClear();
            return;
        }
        // The loading dialog is closed by closeLoadingDialog() in the chain below.
        showLoadingDialog();
        // A log_id of -1 means it has not been set yet, so the id from areaPointModel is used. An
        // id already set is kept.
        if (log_id == -1) {
            log_id = areaPointModel.getLog_id();
        }
        // For "lsh", the row's points are filtered the same way as above. The remaining points are
        // sent with the erase call so the server stores the reduced row.
        if (areaPointModel.getData().getYq_id().equals("lsh")) {//删除布局
            int finalPositionDraw;
            if (position < 8) {
                finalPositionDraw = 1;
            } else if (position <= 15) {
                finalPositionDraw = 2;
            } else {
                finalPositionDraw = 3;
            }
            //按笔画结束点把笔点分组 删除落在该格区域内的笔画
            List<DealOfflineDataBO> listDraw = new ArrayList<>();
            HashMap<Integer,List<DealOfflineDataBO>> hashMap = new HashMap<>();
            //key
            int key = 0;
            //依次取出点位的
            for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                listDraw.add(listSparseArrayDraw.get(finalPositionDraw).get(i));
                if (listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast()==1){
                    //获取到了一个完整的笔画
                    List<DealOfflineDataBO> listInHashMap = new ArrayList<>();
                    for (int j = 0; j < listDraw.size(); j++) {
                        //根据key保存 完整的一笔
                        listInHashMap.add(listDraw.get(j));
                    }
                    //存入集合
                    hashMap.put(key,listInHashMap);
                    key ++;
                    listDraw.clear();
                    listDraw = new ArrayList<>();
                }
            }
            int strokeCount = hashMap.size();
            for (int i = 0; i < strokeCount; i++) {
                for (int j = 0; j < hashMap.get(i).size(); j++) {
                    //如果笔点符合这格位置区域
                    if (hashMap.get(i).get(j).getIslast() == 1 &&hashMap.get(i).get(j).getX()>drawItemContList.get(position).getTop_x()&&hashMap.get(i).get(j).getX()<drawItemContList.get(position).getBottom_x()
                    &&hashMap.get(i).get(j).getY()> drawItemContList.get(position).getTop_y()&&hashMap.get(i).get(j).getY() < drawItemContList.get(position).getBottom_y()){
                        hashMap.remove(i);
                        break;
                    }
                }
            }
            //取出剩下的数据
            for (Map.Entry<Integer, List<DealOfflineDataBO>> entry : hashMap.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    listDraw.add(entry.getValue().get(i));
                }
            }
            // The local row is replaced before the request completes. If the call fails, the local
            // row already lacks the erased strokes and the thumbnail is not redrawn.
            listSparseArrayDraw.get(finalPositionDraw).clear();
            listSparseArrayDraw.put(finalPositionDraw,listDraw);
            // The whole remaining row, not only this cell, is sent together with its row number.
            writingController.eraseMatts(log_id + "", drawItemContList.get(position).getQuestion_id(), drawItemContList.get(position).getChild_question_id(), finalPositionDraw, this.listSparseArrayDraw.get(finalPositionDraw))
                    .compose(closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        // This runs only on a successful emission. All cell UI and model resets
                        // happen here, after the server confirms.
                        @Override
                        public void accept(BaseModel<EraseMattesModel> eraseMattesModel) throws Throwable {
                            //获取到对应的行集合 查询位置要减掉上面的偏移量 放入缩略图
                            //三个的item
                            int showColumn = finalPositionDraw == 1 ? 0 : (finalPositionDraw == 2 ? 1 : (finalPositionDraw == 3 ? 2 : 0));
                            //缩略图
                            signatureViewSparseArrayShow.get(showColumn).clear();
                            for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                                AFDot dot = new AFDot();
                                Double X = listSparseArrayDraw.get(finalPositionDraw).get(i).getX()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getX();
                                Double Y = listSparseArrayDraw.get(finalPositionDraw).get(i).getY()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getY();
                                dot.X = new BigDecimal(X- showItemContList.get(showColumn).getTop_x()).floatValue();
                                dot.Y = new BigDecimal(Y- showItemContList.get(showColumn).getTop_y()).floatValue();
                                dot.book_height = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_height();
                                dot.book_width = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_width();
                                dot.page = listSparseArrayDraw.get(finalPositionDraw).get(i).getPage_id();
                                dot.type = listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast() == 1 ? 2 : 0;
                                dot.mOffset = listSparseArrayDraw.get(finalPositionDraw).get(i).getPr();
                                dot.reserved1 = listSparseArrayDraw.get(finalPositionDraw).get(i).getPress();
                                dot.book_no = listSparseArrayDraw.get(finalPositionDraw).get(i).getPaper_type();
                                Double width = showItemContList.get(showColumn).bottom_x - showItemContList.get(showColumn).top_x;
                                Double height = showItemContList.get(showColumn).bottom_y - showItemContList.get(showColumn).top_y;
                                // Returning here skips the star count, score and model resets
                                // below for this response.
                                if (signatureViewSparseArrayShow == null || signatureViewSparseArrayShow.get(showColumn) == null)
                                    return;
                                signatureViewSparseArrayShow.get(showColumn).addDot(dot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                            }
                            //点赞
                            databing.tvLikeNumber.setText(eraseMattesModel.getData().getStar_num() + "");
                            areaPointModel.setStar_num(eraseMattesModel.getData().getStar_num());
                            // Unlike the local path, this path calls clear() without a null check,
                            // so the stroke view must exist for this position.
                            signatureViewSparseArray.get(position).clear();  //置空笔画
                            //得分
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            //是否录有声音
                            notRecordIv.get(position).setVisibility(View.GONE);
                            //置空失败处理
                            drawItemContList.get(position).setScore_status(0);//打分初始状态
                            drawItemContList.get(position).setScore("");
                            drawItemContList.get(position).setWord_point_data(null);
                            drawItemContList.get(position).setErr_msg("");
                            //清空讯飞打分数据 position
                            orgDtoData.remove(position);
                            myHandler.removeMessages(position);
                            //错误反馈图标
                            if (imageViewSparseArray2.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray2.get(position).setVisibility(View.GONE);
                            }
                            //转转图标
                            if (relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏喇叭
                            if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏声音播放
                            if (imageViewSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音
                            if (relativeLayoutSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音播放 存对应的position
                            if (ivTeacherRecordArray.get(position).getVisibility() == View.VISIBLE) {
                                ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            }
                            //老师的评价内容
                            if (tvTeacherDesArray.get(position).getVisibility() == View.VISIBLE) {
                                tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            }
                            // On this path the position entry is removed outright. The local path
                            // only empties the list and keeps the key.
                            listSparseArray.remove(position);
                        }
                    }).subscribe(new EmRxJava());
        } else {
            // Other layouts erase by question and child question only. No row points are sent and
            // no thumbnail is redrawn.
            writingController.eraseMatts(log_id + "", drawItemContList.get(position).getQuestion_id(), drawItemContList.get(position).getChild_question_id())
                    .compose(closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        @Override
                        public void accept(BaseModel<EraseMattesModel> eraseMattesModel) throws Throwable {
                            //点赞
                            databing.tvLikeNumber.setText(eraseMattesModel.getData().getStar_num() + "");
                            areaPointModel.setStar_num(eraseMattesModel.getData().getStar_num());
                            // The same reset as the "lsh" branch, applied once the erase succeeds.
                            signatureViewSparseArray.get(position).clear();  //置空笔画
                            //得分
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            //是否录有声音
                            notRecordIv.get(position).setVisibility(View.GONE);
                            //置空失败处理
                            drawItemContList.get(position).setScore_status(0);//打分初始状态
                            drawItemContList.get(position).setScore("");
                            drawItemContList.get(position).setWord_point_data(null);
                            drawItemContList.get(position).setErr_msg("");
                            //清空讯飞打分数据 position
                            orgDtoData.remove(position);
                            myHandler.removeMessages(position);
                            //错误反馈图标
                            if (imageViewSparseArray2.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray2.get(position).setVisibility(View.GONE);
                            }
                            //转转图标
                            if (relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏喇叭
                            if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏声音播放
                            if (imageViewSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音
                            if (relativeLayoutSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音播放 存对应的position
                            if (ivTeacherRecordArray.get(position).getVisibility() == View.VISIBLE) {
                                ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            }
                            //老师的评价内容
                            if (tvTeacherDesArray.get(position).getVisibility() == View.VISIBLE) {
                                tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            }
                            listSparseArray.remove(position);
                        }
                    }).subscribe(new EmRxJava());
        }
    }

}
