/*
 * Binds a student's letter and word task items to rows that show either the item name or a locally
 * loaded image, plus status labels chosen by each item's integer status. Status 0 shows the first
 * label, and also the third when basicCheck allows it. Statuses 1 to 3 hide both of those labels,
 * show the second label with a fixed status text and swap the main view's background. Each click
 * on a row's views goes to the one registered listener, with the item position and the shared
 * BaseModel given to the constructor or to updateList. isShow records whether any bound row has
 * shown the third label since the last updateList, and showTv reports it.
 */
package com.tellazo.alpha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.MyClassStudentLetterDataModel;
import com.tellazo.alpha.model.MyClassStudentLetterModel;
import com.tellazo.alpha.utils.ImageLoad;

import java.util.List;

public class MyClassStudentTaskAdapter extends RecyclerView.Adapter<MyClassStudentTaskAdapter.ViewHolder> {
    Context mContext;
    /**
     * Held by reference rather than copied; updateList swaps in a new list, and every bind and the
     * item count read whichever list is current.
     */
    List<MyClassStudentLetterDataModel> list;
    //是否显示第三个文字
    public boolean isShow = false;

    /**
     * Stays null until setOnItemClickListener is called; every click handler checks for null, so
     * taps before registration do nothing.
     */
    MyItemOnClickListener mListener;

    /**
     * The same object is passed to every callback, whatever the position tapped; it only changes
     * through updateList.
     */
    BaseModel<MyClassStudentLetterModel> myClassStudentLetterModelBaseModel;

    public MyClassStudentTaskAdapter(Context mContext, List<MyClassStudentLetterDataModel> list
            , BaseModel<MyClassStudentLetterModel> myClassStudentLetterModelBaseModel) {
        this.myClassStudentLetterModelBaseModel = myClassStudentLetterModelBaseModel;
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyClassStudentTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_student_task, parent, false);
        return new MyClassStudentTaskAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyClassStudentTaskAdapter.ViewHolder holder, int position) {
        // TextUtils.isEmpty treats null and "" alike, so an item without an image URL takes the
        // text branch. Both branches set the visibility of both views, so a recycled holder never
        // shows its previous item's view.
        if (TextUtils.isEmpty(list.get(position).getWord_image_url())) {//不是图片
            holder.itemMyClassTeacherTaskTv.setVisibility(View.VISIBLE);
            holder.itemMyClassTeacherTaskIm.setVisibility(View.GONE);
            holder.itemMyClassTeacherTaskTv.setText(list.get(position).getName());
        } else {//是图片
            // In the image branch the hidden text view keeps the text from its last bind; only its
            // visibility changes.
            ImageLoad.loadLocalImage(list.get(position).getWord_image_url(), holder.itemMyClassTeacherTaskIm);
            holder.itemMyClassTeacherTaskTv.setVisibility(View.GONE);
            holder.itemMyClassTeacherTaskIm.setVisibility(View.VISIBLE);
        }
        // A status outside 0 to 3 matches no case, so the labels keep the visibility, text and
        // background that the recycled holder already had.
        switch (list.get(position).getStatus()) {//文字
            case 0:
                // Each case sets all three labels to a known state, so a holder reused from a row
                // with a different status always ends up with the right mix.
                if (holder.itemMyClassTeacherTaskTv1.getVisibility() == View.GONE) {
                    holder.itemMyClassTeacherTaskTv1.setVisibility(View.VISIBLE);
                }
                // basicCheck is called again on every bind of a status-0 row, so the third label
                // follows the item's category and image URL as they are at bind time.
                if (basicCheck(list.get(position))) {//判断能否显示第三文字
                    // isShow is set whenever the third label is shown, including on a recycled
                    // holder that already shows it.
                    if (holder.itemMyClassTeacherTaskTv3.getVisibility() == View.GONE) {
                        holder.itemMyClassTeacherTaskTv3.setVisibility(View.VISIBLE);
                    }
                    isShow = true;
                } else if (holder.itemMyClassTeacherTaskTv3.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv3.setVisibility(View.GONE);
                }
                if (holder.itemMyClassTeacherTaskTv2.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv2.setVisibility(View.GONE);
                }
                // Puts back the drawables captured in the ViewHolder constructor. This undoes the
                // ic_ge_07 background that a status 1 to 3 bind may have left on this holder.
                holder.itemMyClassTeacherTaskTv.setBackground(holder.tvBackground);
                holder.itemMyClassTeacherTaskIm.setBackground(holder.imBackground);
                break;
            case 1:
                if (holder.itemMyClassTeacherTaskTv1.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv1.setVisibility(View.GONE);
                }
                if (holder.itemMyClassTeacherTaskTv3.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv3.setVisibility(View.GONE);
                }
                if (holder.itemMyClassTeacherTaskTv2.getVisibility() == View.GONE) {
                    holder.itemMyClassTeacherTaskTv2.setVisibility(View.VISIBLE);
                }
                // The text is set on every bind, so a recycled holder never keeps the text from
                // its previous status.
                holder.itemMyClassTeacherTaskTv2.setText("已完成");
                if (holder.itemMyClassTeacherTaskTv.getVisibility() == View.VISIBLE) {
                    // The background is applied only to whichever view is visible. Status 0
                    // restores the original background when a recycled holder is bound to it.
                    holder.itemMyClassTeacherTaskTv.setBackgroundResource(R.mipmap.ic_ge_07);
                }
                if (holder.itemMyClassTeacherTaskIm.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskIm.setBackgroundResource(R.mipmap.ic_ge_07);
                }
                break;
            case 2:
                if (holder.itemMyClassTeacherTaskTv1.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv1.setVisibility(View.GONE);
                }
                if (holder.itemMyClassTeacherTaskTv3.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv3.setVisibility(View.GONE);
                }
                if (holder.itemMyClassTeacherTaskTv2.getVisibility() == View.GONE) {
                    holder.itemMyClassTeacherTaskTv2.setVisibility(View.VISIBLE);
                }
                // Status 2 differs from status 1 only in this text; the visibility and background
                // handling is the same.
                holder.itemMyClassTeacherTaskTv2.setText("已提交");
                if (holder.itemMyClassTeacherTaskTv.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv.setBackgroundResource(R.mipmap.ic_ge_07);
                }
                if (holder.itemMyClassTeacherTaskIm.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskIm.setBackgroundResource(R.mipmap.ic_ge_07);
                }
                break;
            case 3:
                if (holder.itemMyClassTeacherTaskTv1.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv1.setVisibility(View.GONE);
                }
                if (holder.itemMyClassTeacherTaskTv3.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv3.setVisibility(View.GONE);
                }
                if (holder.itemMyClassTeacherTaskTv2.getVisibility() == View.GONE) {
                    holder.itemMyClassTeacherTaskTv2.setVisibility(View.VISIBLE);
                }
                // Status 3 follows the same pattern, with its own status text.
                holder.itemMyClassTeacherTaskTv2.setText("已批待阅");
                if (holder.itemMyClassTeacherTaskTv.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskTv.setBackgroundResource(R.mipmap.ic_ge_07);
                }
                if (holder.itemMyClassTeacherTaskIm.getVisibility() == View.VISIBLE) {
                    holder.itemMyClassTeacherTaskIm.setBackgroundResource(R.mipmap.ic_ge_07);
                }
                break;

        }

        // New listeners replace the old ones on every bind, so a recycled holder reports the
        // position it was last bound to, not its earlier one.
        holder.itemMyClassTeacherTaskTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //第一个字
                if (mListener != null) {
                    // The first label is the only view that leads to onItemOnClickOne.
                    mListener.onItemOnClickOne(position, myClassStudentLetterModelBaseModel);
                }
            }
        });
        holder.itemMyClassTeacherTaskTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //第三个字
                if (mListener != null) {
                    // The third label is the only view that leads to onItemOnClickTwo.
                    mListener.onItemOnClickTwo(position, myClassStudentLetterModelBaseModel);
                }
            }
        });
        // The text view, the image view and the second label all call onItemOnClickThree, so the
        // callback alone does not tell the listener which of them was tapped.
        holder.itemMyClassTeacherTaskTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (mListener != null) {
                    mListener.onItemOnClickThree(position, myClassStudentLetterModelBaseModel);
                }
            }
        });
        holder.itemMyClassTeacherTaskIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //第四个字
                if (mListener != null) {
                    mListener.onItemOnClickThree(position, myClassStudentLetterModelBaseModel);
                }
            }
        });
        holder.itemMyClassTeacherTaskTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //第二个字
                if (mListener != null) {
                    mListener.onItemOnClickThree(position, myClassStudentLetterModelBaseModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count always matches the list currently held, including after updateList.
        return list.size();
    }

    /**
     * Holds the row's four labels, its image view and the two backgrounds they had when the layout
     * was first inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemMyClassTeacherTaskTv1, itemMyClassTeacherTaskTv2
                , itemMyClassTeacherTaskTv3, itemMyClassTeacherTaskTv;
        ImageView itemMyClassTeacherTaskIm;
        Drawable tvBackground, imBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemMyClassTeacherTaskTv = itemView.findViewById(R.id.item_my_class_teacher_task_tv);
            itemMyClassTeacherTaskTv1 = itemView.findViewById(R.id.item_my_class_teacher_task_tv1);
            itemMyClassTeacherTaskTv2 = itemView.findViewById(R.id.item_my_class_teacher_task_tv2);
            itemMyClassTeacherTaskTv3 = itemView.findViewById(R.id.item_my_class_teacher_task_tv3);
            itemMyClassTeacherTaskIm = itemView.findViewById(R.id.item_my_class_teacher_task_im);
            // Read once, before any bind can change them, so that status 0 can restore the
            // layout's default backgrounds after status 1 to 3 has replaced them.
            tvBackground = itemMyClassTeacherTaskTv.getBackground();
            imBackground = itemMyClassTeacherTaskIm.getBackground();


        }
    }

    /**
     * Returns whether the third label may be shown. Categories 1 and 3 always return false.
     * Category 2 returns true only when the item has no image URL. Any other category, including
     * 4, returns true. Example: a category 2 item with an image URL returns false, and the same
     * item without one returns true.
     */
    public boolean basicCheck(MyClassStudentLetterDataModel entity) {
        //1单个字母2首尾字母3视频4重点词句
        if (entity.getCategory() == 1) {
            return false;
        }
        if (entity.getCategory() == 2) {
            // A null image URL counts as empty.
            if (!TextUtils.isEmpty(entity.getWord_image_url())) {
                return false;
            }
        }
        if (entity.getCategory() == 3) {
            return false;
        }
        return true;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns off
     * all click callbacks.
     */
    public void setOnItemClickListener(MyItemOnClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemOnClickListener {

        //第一个字母点击
        void onItemOnClickOne(int position, BaseModel<MyClassStudentLetterModel> myClassStudentLetterModelBaseModel);

        //第三个字母点击
        void onItemOnClickTwo(int position, BaseModel<MyClassStudentLetterModel> myClassStudentLetterModelBaseModel);

        //第四个字母点击,图片
        void onItemOnClickThree(int position, BaseModel<MyClassStudentLetterModel> myClassStudentLetterModelBaseModel);
    }

    /**
     * Swaps the data and the shared model and clears isShow, then asks for every row to be
     * redrawn. isShow only becomes true again once the new rows are actually bound, so showTv
     * called straight after this returns false.
     */
    public void updateList(List<MyClassStudentLetterDataModel> list,
                           BaseModel<MyClassStudentLetterModel> myClassStudentLetterModelBaseModel) {
        this.list = list;
        this.myClassStudentLetterModelBaseModel = myClassStudentLetterModelBaseModel;
        isShow = false;
        notifyDataSetChanged();
    }

    //是否展示，三个字
    public boolean showTv() {
        // Returns true once any status-0 row that passes basicCheck has been bound since
        // construction or the last updateList. It stays true even if that row later scrolls away
        // or is bound with another status.
        return isShow;
    }
}
