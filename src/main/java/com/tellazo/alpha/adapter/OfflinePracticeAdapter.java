/*
 * Binds offline practice records to list rows and tracks which scored rows the user has ticked. A
 * row's scoring state comes from its score_code. When a row is not yet scored, its state also
 * comes from comparing two counts: how many entries in the list given to getShadowSelect match the
 * row, and a database count for the same page and word. Ticked rows are kept as positions in
 * selectPositionSet, which getSelect turns into models and clearSelect removes from the data.
 * Tapping a scored, unlocked row opens WritingActivity with the record's fields in a Bundle.
 */
package com.tellazo.alpha.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.data.ShadowLocalizationSelectDBUtil;
import com.tellazo.alpha.databinding.AdapterOfflinePracticeBinding;
import com.tellazo.alpha.model.OfflineDataModel;
import com.tellazo.alpha.model.ShadowLocalizationModel;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 离线练习列表Adapter
 */
public class OfflinePracticeAdapter extends BaseAdapter<OfflineDataModel, AdapterOfflinePracticeBinding> {
    /**
     * Indices into data of ticked rows. They are only valid for the list they were recorded
     * against, which is why clearSelect empties the set after replacing the data.
     */
    private Set<Integer> selectPositionSet = new HashSet<>();
    /**
     * A single list reused by getSelect. Each call clears and refills it, so a list returned
     * earlier changes on the next call.
     */
    private List<OfflineDataModel> offlineDataModelList = new ArrayList<>();
    /**
     * Set through getShadowSelect. During binding, the entries matching a row's page_id and word
     * are counted to get that row's expected total.
     */
    List<ShadowLocalizationModel> shadowOrgLocalizationModelList = new ArrayList<>();

    /**
     * Results follow the HashSet's iteration order, not row order. An empty set returns the reused
     * list empty.
     */
    public List<OfflineDataModel> getSelect() {
        offlineDataModelList.clear();
        if (selectPositionSet.size() == 0) {
            return offlineDataModelList;
        }
        for (int key : selectPositionSet) {
            offlineDataModelList.add(data.get(key));
        }
        return offlineDataModelList;
    }

    /**
     * With nothing ticked, it only redraws. Otherwise it keeps the rows whose index is not ticked:
     * for example, 5 rows with {1, 3} ticked leave rows 0, 2 and 4, and that list is passed to
     * update.
     */
    public void clearSelect() {
        if (selectPositionSet.size() == 0) {
            notifyDataSetChanged();
        } else {
            List<OfflineDataModel> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (!selectPositionSet.contains(i)) {
                    list.add(data.get(i));
                }
            }
            update(list);
            // The stored positions refer to the old list, so they are dropped once the shorter
            // list has been handed over. Otherwise they would tick unrelated rows.
            selectPositionSet.clear();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.adapter_offline_practice;
    }
    /**
     * Keeps the caller's list by reference; no copy is made here.
     */
    public void getShadowSelect(List<ShadowLocalizationModel> shadowList) {
        shadowOrgLocalizationModelList=shadowList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AdapterOfflinePracticeBinding> holder, final int position) {

        Log.d("caonima", "data.get(position).getUnlock_status() - " + data.get(position).getUnlock_status());

        // The first row gets a 45dp left margin and the last gets 35dp on both sides; the rest get
        // 35dp on the left only. A one-row list takes the first branch, so it has no right margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 45);
            layoutParams.rightMargin = 0;
        } else if (position == data.size() - 1) {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
            layoutParams.rightMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
        } else {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 35);
            layoutParams.rightMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

        OfflineDataModel offlineDataModel = data.get(position);
        // This rewrites the model itself, so from here on a former 3 reads as 9 everywhere,
        // including in the click Bundle.
        if (data.get(position).getCategory() == 3) {
            //自由练习
            data.get(position).setCategory(9);
        }
        if (data.get(position).getCategory() == 9 || data.get(position).getCategory() == 3) {
            //自由图片
            holder.vdb.ivBg2.setVisibility(View.VISIBLE);
            // Free practice shows the stored image when the URL is non-null and non-empty, and the
            // placeholder drawable otherwise.
            if (offlineDataModel.getWord_image_url() != null&&!offlineDataModel.getWord_image_url().equals("")) {
                ImageLoad.loadLocalImage(offlineDataModel.getWord_image_url(), holder.vdb.ivBg2);

            } else {
                ImageLoad.loadLocalDrawable(R.mipmap.free_zhanwei, holder.vdb.ivBg2);
            }
            holder.vdb.ivZi.setVisibility(View.GONE);
            holder.vdb.tvZi.setText("");
            holder.vdb.tvPy.setVisibility(View.INVISIBLE);
            holder.vdb.tvDes.setText("自由练");

        } else {
            // Suffix appended to the row's title. Any category outside 1 to 7 gets the
            // free-practice suffix.
            String sTyle = "";
            switch (data.get(position).getCategory()) {
                case 1:
                    sTyle = "-入门篇";
                    break;
                case 2:
                    sTyle = "-基础篇";
                    break;
                case 3:
                    sTyle = "-强化篇";
                    break;
                case 4:
                    sTyle = "-进阶篇";
                    break;
                case 5:
                    sTyle = "-识字篇";
                    break;
                case 6:
                    sTyle = "-新手练习";
                    break;
                case 7:
                    sTyle = "-阶段测试";
                    break;
                default:
                    sTyle = "-自由练习";
                    break;
            }
            // The title uses detail's name when detail is present, and otherwise falls back to the
            // record's word.
            if (offlineDataModel.getDetail() != null) {
                holder.vdb.tvDes.setText(offlineDataModel.getDetail().getName() + sTyle);
            } else {
                holder.vdb.tvDes.setText(offlineDataModel.getWord() + sTyle);
            }

            //拼音
            holder.vdb.tvPy.setVisibility(View.VISIBLE);
            if (offlineDataModel.getDetail() != null) {
                holder.vdb.tvPy.setText(offlineDataModel.getDetail().getSpell());
            } else {
                holder.vdb.tvPy.setText("");
            }

            // A TextView marquee only runs while the view is single-line, focusable and selected,
            // so all of these are set together to let long pinyin scroll.
            holder.vdb.tvPy.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            holder.vdb.tvPy.setFocusable(true);
            holder.vdb.tvPy.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.vdb.tvPy.setSingleLine();
            holder.vdb.tvPy.setSelected(true);
            holder.vdb.tvPy.setHorizontallyScrolling(true);
            holder.vdb.tvPy.setFocusableInTouchMode(true);
            holder.vdb.tvPy.setHorizontallyScrolling(true);

            //单字显示文字，否则显示图片
            if (offlineDataModel.getDetail() != null) {
                if (!TextUtils.isEmpty(offlineDataModel.getDetail().getName()) && offlineDataModel.getDetail().getName().length() == 1) {
                    holder.vdb.ivZi.setImageBitmap(null);
                    holder.vdb.ivBg2.setVisibility(View.GONE);
                    holder.vdb.tvZi.setText(offlineDataModel.getWord());
                    holder.vdb.ivBg.setVisibility(View.VISIBLE);
                } else {
                    holder.vdb.ivBg2.setVisibility(View.GONE);
                    holder.vdb.ivZi.setVisibility(View.VISIBLE);
                    holder.vdb.tvZi.setText("");
                    //加载字图片
                    ImageLoad.loadLocalImage(offlineDataModel.getWord_image_url(), holder.vdb.ivZi);
                }
            } else {
                // Without detail, a one-character word is drawn as text. Any other word gets the
                // placeholder, because there is no detail image to load.
                if(offlineDataModel.getWord().length()==1&&!TextUtils.isEmpty(offlineDataModel.getWord())){
                    holder.vdb.ivZi.setImageBitmap(null);
                    holder.vdb.ivBg2.setVisibility(View.GONE);
                    holder.vdb.tvZi.setText(offlineDataModel.getWord());
                    holder.vdb.ivBg.setVisibility(View.VISIBLE);
                }else {
                    holder.vdb.ivBg2.setVisibility(View.GONE);
                    holder.vdb.ivZi.setVisibility(View.VISIBLE);
                    holder.vdb.tvZi.setText("");
                    //加载默认占位图
                    ImageLoad.loadLocalDrawable(R.mipmap.free_zhanwei, holder.vdb.ivZi);
                }

            }
        }
        // The timestamp is shown only when both the date and the time are present; otherwise it is
        // blanked so a recycled row keeps no old value.
        if (offlineDataModel.getFormat_date() != null && offlineDataModel.getFormat_time() != null) {
            holder.vdb.time.setText(offlineDataModel.getFormat_date() + " " + offlineDataModel.getFormat_time());
        } else {
            holder.vdb.time.setText("");
        }
        // A score_code of 0 or less means not yet scored. The listener is removed before
        // setChecked(false), so a listener left on a recycled holder cannot fire and drop another
        // row's position from the set.
        if (data.get(position).getScore_code() <= 0) {
            holder.vdb.tvTime.setOnCheckedChangeListener(null);
            holder.vdb.tvTime.setChecked(false);
            holder.vdb.tvTime.setEnabled(false);
            int maxValue = 0;
                // maxValue counts shadow entries whose page_id matches and whose yq_id equals this
                // row's word.
                for (int i = 0; i < shadowOrgLocalizationModelList.size(); i++) {
                    if (data.get(position).getPage_id() == shadowOrgLocalizationModelList.get(i).getPage_id()&&data.get(position).getWord().equals(shadowOrgLocalizationModelList.get(i).getYq_id())) {
                        maxValue++;
                    }
                }
                // curValue against maxValue picks one of three states: equal means waiting for a
                // score; otherwise a positive value shows the progress bar; zero or less means
                // scoring is done. With no matching entries and a count of 0, the two are equal,
                // so the row shows waiting.
                long curValue = ShadowLocalizationSelectDBUtil.getInstance().queryDataBaseByPageIdAndWord(data.get(position).getPage_id(), data.get(position).getWord());
                Log.d("shadowLocalization","--maxValue : "+maxValue);
                Log.d("shadowLocalization","--curValue : "+curValue);
                if (curValue==maxValue) {
                    holder.vdb.tvTime.setEnabled(false);
                    holder.vdb.tvTime.setBackgroundResource(R.mipmap.ic_hui);
                    holder.vdb.tvTime.setOnCheckedChangeListener((compoundButton, b) -> {

                    });
                    holder.vdb.tvOfflineState.setText("等待评分");
                    holder.vdb.tvOfflineState.setBackgroundResource(R.mipmap.ic_01_y);
                    holder.vdb.offlineBgRl.setVisibility(View.GONE);
                } else if (curValue > 0) {
                    holder.vdb.tvOfflineState.setText("评分中");
                    holder.vdb.offlineBgRl.setVisibility(View.VISIBLE);
                    // Percentage done = (max - cur) / max * 100, e.g. max 8 and cur 2 give 75; a
                    // max of 0 gives 0.
                    Double cur = maxValue == 0 ? 0d : (Double.valueOf(maxValue) - Double.valueOf(curValue)) / Double.valueOf(maxValue) * 100;
                    // Going through the decimal string and intValue drops the fraction. For
                    // example, max 3 and cur 1 give 66.66…, shown as 66%. A cur above max makes
                    // the value negative, which the next check raises to 0.
                    BigDecimal decimal = new BigDecimal(cur + "");
                    int anInt = decimal.intValue();
                    if (anInt < 0) {
                        anInt = 0;
                    }
                    holder.vdb.pbOffline.setProgress(anInt);
                    holder.vdb.pbOfflineCount.setText(anInt + "%");
                    holder.vdb.tvOfflineState.setBackgroundResource(R.mipmap.ic_01_y);
                    Log.d("shadowLocalization", "--cur : " + cur);
                } else {
                    holder.vdb.offlineBgRl.setVisibility(View.GONE);
                    holder.vdb.tvOfflineState.setText("评分完成");
                    holder.vdb.tvOfflineState.setBackgroundResource(R.mipmap.ic_01_l);

                }
        } else {
            // For scored rows, the listener is attached before the checked state is restored from
            // selectPositionSet. When it fires, it adds a position already present or removes one
            // that is absent, so the set is unchanged.
            holder.vdb.tvOfflineState.setText("评分完成");
            if (holder.vdb.offlineBgRl.getVisibility()==View.VISIBLE){
                holder.vdb.offlineBgRl.setVisibility(View.GONE);
            }
            holder.vdb.tvOfflineState.setBackgroundResource(R.mipmap.ic_01_l);
            holder.vdb.tvTime.setEnabled(true);
            holder.vdb.tvTime.setBackground(holder.itemView.getResources().getDrawable(R.drawable.sls_select_agreement_rb_bg));
            // The lambda captures the position from this bind, so the tick is recorded against
            // that index.
            holder.vdb.tvTime.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    selectPositionSet.add(position);
                } else {
                    selectPositionSet.remove(position);
                }
            });
            if (selectPositionSet.contains(position)) {
                holder.vdb.tvTime.setChecked(true);
            } else {
                holder.vdb.tvTime.setChecked(false);
            }
        }
        // The checks run in order: unscored first, then locked (unlock_status other than 0), then
        // open the writing screen. An unscored row that is also locked therefore shows the
        // processing message.
        holder.vdb.mShadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getScore_code() <= 0) {
                    ToastUtils.toastMessage("数据处理中，请稍后查看练习记录");
                }
                //未解锁则提示用户先解锁课程
                else if (data.get(position).getUnlock_status() != 0) {
                    ToastUtils.toastMessage("课程未解锁，请先解锁对应课程");
                } else {
                    Bundle bundle = new Bundle();
                    // Free practice (category 9) sends no letterText.
                    if (data.get(position).getCategory() != 9) {
                        bundle.putString("letterText", data.get(position).getWord());
                    }
                    bundle.putInt("category", data.get(position).getCategory());
                    bundle.putString("page_id", data.get(position).getPage_id() + "");
                    //离线练习
                    //用bundle封装一下里面的参数
                    bundle.putBoolean("isOffline", true);
                    bundle.putString("offlinePageId", data.get(position).getPage_id() + "");
                    // Set to true when word_image_url is null or empty.
                    bundle.putBoolean("offlineisWork", TextUtils.isEmpty(offlineDataModel.getWord_image_url()));
                    bundle.putString("offlinePageType", data.get(position).getPage_type() + "");
                    bundle.putString("offLinePracticeIndex", data.get(position).getPractice_index() + "");
                    bundle.putInt("offlineCategory", data.get(position).getCategory());
                    // A row without detail passes no letter id.
                    if (data.get(position).getDetail() != null) {
                        bundle.putString("offlineLetter_id", data.get(position).getDetail().getId() + "");
                    }
                    //进入书写页面
                    Intent startIntent = new Intent(holder.itemView.getContext(), WritingActivity.class);
                    startIntent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(startIntent);
                }
            }
        });
    }

    /**
     * Ids equal positions, so an id follows the index rather than the record at it.
     */
    @Override
    public long getItemId(int position) {
        return position; // 返回position作为id
    }
}
