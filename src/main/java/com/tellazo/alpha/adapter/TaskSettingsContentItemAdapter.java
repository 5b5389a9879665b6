/*
 * Binds one grid of word cells for a course item, drawing each as selected or kept and letting a
 * tap toggle it. Selection lives in two static collections shared by every instance:
 * addSelectWordId holds integer ids and lastSelectWdId holds the string form of ids. A cell counts
 * as selected when its id is in either collection, or when the adapter's all-select flag is on.
 * changeState bulk-adds or bulk-removes this adapter's ids, while initChangeState only sets the
 * flag. Each tap removes or adds one id, posts a TaskSettingsItemClickEvent through EventBusCenter
 * and rebinds that cell.
 */
package com.tellazo.alpha.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseAdapter;
import com.tellazo.alpha.base.BaseViewHolder;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterTaskSettingsContentViewBinding;
import com.tellazo.alpha.event.TaskSettingsItemClickEvent;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.SystemUiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskSettingsContentItemAdapter extends BaseAdapter<ArticleListModel.ArticleItemContent, AdapterTaskSettingsContentViewBinding> {
    /**
     * Pixel width from which each cell's square size and margins are derived; it stays zero until
     * setWidth is called, which gives zero-sized cells.
     */
    private int width;
    /**
     * Static, so it is shared by every instance and is also edited directly by
     * TaskSettingsOutlineContentAdapter; a change made from one grid is seen by all grids.
     */
    public static Set<Integer> addSelectWordId = new HashSet<>();// 当前选中的wordId
    /**
     * Ids are stored as strings, so every lookup converts the integer id with + "" or
     * String.valueOf; being a list, remove drops only the first matching entry.
     */
    public static List<String> lastSelectWdId = new ArrayList<>();//上一次选中的wordId
    /**
     * When true, every cell draws as selected whatever the two collections hold; a tap that
     * deselects any cell sets it back to false.
     */
    private boolean isAllSelect;


    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Touches only this adapter's own items. Clearing removes each id from both collections.
     * Selecting adds to addSelectWordId only ids found in neither collection, so an id already in
     * lastSelectWdId is not added a second time. No notify call is made, so the caller must
     * refresh the views.
     */
    public void changeState(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
        if (!isAllSelect) {
            if (data != null) {
                for (ArticleListModel.ArticleItemContent articleItemContent : data) {
                    if (addSelectWordId.contains(articleItemContent.getId())) {
                        addSelectWordId.remove(articleItemContent.getId());
                    }
                    if (lastSelectWdId.contains(articleItemContent.getId() + "")) {
                        lastSelectWdId.remove(articleItemContent.getId() + "");
                    }
                }
            }
        } else {
            if (data!=null){
                for (ArticleListModel.ArticleItemContent articleItemContent : data) {
                    if (!addSelectWordId.contains(articleItemContent.getId())&&!lastSelectWdId.contains(articleItemContent.getId() + "")) {
                        addSelectWordId.add(articleItemContent.getId());
                    }
                }
            }
        }
    }

    /**
     * Sets the flag without touching the shared collections, so a newly created grid can start out
     * drawn as all selected.
     */
    public void initChangeState(boolean isAllSelect){
        this.isAllSelect = isAllSelect;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterTaskSettingsContentViewBinding> holder, int position) {
        // Hidden on every bind; nothing in this method shows it again.
        holder.vdb.ivTag.setVisibility(View.GONE);
            // Selected cells drop the keep overlay and state label; learn_status 1 picks one
            // background image and any other value picks the other.
            if (isAllSelect || lastSelectWdId.contains(String.valueOf(data.get(position).getId())) || addSelectWordId.contains(data.get(position).getId())) {
                holder.vdb.viewTopKeep.setVisibility(View.GONE);
                if (data.get(position).getLearn_status() == 1) {
                    holder.vdb.ivBg.setImageResource(R.mipmap.ic_ge_07);
                } else {
                    holder.vdb.ivBg.setImageResource(R.mipmap.ic_ge_06);
                }
                holder.vdb.tvTaskSettingsState.setVisibility(View.INVISIBLE);
            } else {
                holder.vdb.tvTaskSettingsState.setVisibility(View.VISIBLE);
                holder.vdb.viewTopKeep.setVisibility(View.VISIBLE);
                holder.vdb.ivBg.setImageResource(R.mipmap.ic_keep_tag);
            }
            // A cell whose name equals this fixed string hides its background image entirely.
            if (TextUtils.equals(data.get(position).getName(), "坐姿与握笔")) {
                holder.vdb.ivBg.setVisibility(View.GONE);
            } else {
                holder.vdb.ivBg.setVisibility(View.VISIBLE);
            }
            // The cell is square at 11.6% of width, with a margin of 15% of that: width 1000 gives
            // 116 px sides and a 17 px top and bottom margin, since 17.4 is truncated. The item
            // view's params must be RecyclerView.LayoutParams for the cast.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vdb.flView.getLayoutParams();
            int i = width;
            int itemWidth = (int) (i * 0.116);
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            int margin = (int) (itemWidth * 0.15);
            layoutParams.topMargin = margin;
            holder.vdb.flView.setLayoutParams(layoutParams);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.bottomMargin = margin;
            holder.itemView.setLayoutParams(params);

            // With no image URL the name is shown as text; otherwise the local image is loaded and
            // the text is cleared.
            if (TextUtils.isEmpty(data.get(position).getWord_image_url())) {
                holder.vdb.tvContent.setText("");
                final String name = data.get(position).getName();
                // Text size is set 200 ms later, after the cell has laid out; the name is read at
                // bind time and skipped if the holder has since been rebound elsewhere.
                holder.vdb.tvContent.postDelayed(() ->
                {
                    // The image-visibility check also catches a holder rebound at the same
                    // position to an item that has an image.
                    if (holder.getAdapterPosition() != position || holder.vdb.ivWork.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    DisplayMetrics displayMetrics = SystemUiUtils.getScreenPhysicalSize(holder.itemView.getContext());
                    // A 2560 by 1600 screen gets text at 52% of the cell size and other screens
                    // get 62%; for a 116 px cell that is 60.32 px or 71.92 px.
                    if (displayMetrics.widthPixels == 2560 && displayMetrics.heightPixels == 1600) {
                        holder.vdb.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (itemWidth * 0.52));
                    } else {
                        holder.vdb.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (itemWidth * 0.62));
                    }
                    holder.vdb.tvContent.setText(name);
                }, 200);
                // Hidden synchronously, so the delayed check sees it as gone unless a later bind
                // shows it again.
                holder.vdb.ivWork.setVisibility(View.GONE);
            } else {
                ImageLoad.loadLocalImage(data.get(position).getWord_image_url(), holder.vdb.ivWork);
                holder.vdb.tvContent.setText("");
                holder.vdb.ivWork.setVisibility(View.VISIBLE);
            }
            // The listener captures the bind-time position. Each tap checks lastSelectWdId first,
            // then addSelectWordId, and selects the id only when it is in neither.
            holder.itemView.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    // 点击取消
                    if (lastSelectWdId.contains(String.valueOf(data.get(position).getId()))) {
                        // Deselecting clears isAllSelect for the whole adapter, so cells drawn as
                        // selected only through the flag show as unselected once they are rebound;
                        // only this cell is notified here.
                        lastSelectWdId.remove(data.get(position).getId() + "");
                        EventBusCenter.getInstance().post(new TaskSettingsItemClickEvent(data.get(position).getId(), data.get(position).getCourse_id(), false, data.get(position).getCourse_article_id()));
                        isAllSelect = false;
                        notifyItemChanged(position);
                        return;
                    }
                    // 点击取消
                    if (addSelectWordId.contains(data.get(position).getId())) {
                        addSelectWordId.remove(data.get(position).getId());
                        EventBusCenter.getInstance().post(new TaskSettingsItemClickEvent(data.get(position).getId(), data.get(position).getCourse_id(), false, data.get(position).getCourse_article_id()));
                        isAllSelect = false;
                        notifyItemChanged(position);
                        return;
                    }
                    // A new selection goes only into addSelectWordId. The event's boolean is true
                    // for a selection and false for a removal.
                    addSelectWordId.add(data.get(position).getId());
                    EventBusCenter.getInstance().post(new TaskSettingsItemClickEvent(data.get(position).getId(), data.get(position).getCourse_id(), true, data.get(position).getCourse_article_id()));
                    notifyItemChanged(position);
                }
            });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_task_settings_content_view;
    }
}
