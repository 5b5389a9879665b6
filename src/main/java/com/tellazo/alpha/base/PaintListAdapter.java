/*
 * Shows each pen's version name and MAC address, and marks the row whose MAC equals
 * MMKVManager.getCurrentMac() as connected, along with its battery level. Remove buttons appear
 * only in the edit mode set by setShowClose, and never on the connected row. A remove click is
 * handed to MovePaintListener, and a long press posts PaintListItemLongClickEvent.
 */
package com.tellazo.alpha.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.AdapterPaintListBinding;
import com.tellazo.alpha.event.PaintListItemLongClickEvent;
import com.tellazo.alpha.model.PaintListModel;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ToastUtils;

public class PaintListAdapter extends BaseAdapter<PaintListModel.PaintListItemModel, AdapterPaintListBinding> {
    private boolean isShowClose;
    private MovePaintListener movePaintListener;

    public void setShowClose(boolean showClose) {
        isShowClose = showClose;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {

        // After the removal, rows from position onward are rebound so their click listeners, which
        // hold the position from bind time, get current indices. For example, removing index 1 of
        // 5 rebinds from index 1.
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    public void setMovePaintListener(MovePaintListener movePaintListener) {
        this.movePaintListener = movePaintListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_paint_list;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AdapterPaintListBinding> holder, @SuppressLint("RecyclerView") int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Both branches set the margin because holders are recycled: 106 dp before the first row,
        // 30 dp before the others.
        if (position == 0) {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 106);
        } else {
            layoutParams.leftMargin = DPUtils.dip2px(holder.itemView.getContext(), 30);
        }
        holder.itemView.setLayoutParams(layoutParams);
        // With edit mode off the button is both invisible and disabled; with it on, the button is
        // visible on every row except the connected pen's.
        holder.vdb.ivRemove.setEnabled(isShowClose);
        if (isShowClose) {
            if (!TextUtils.equals(data.get(position).getMac(), MMKVManager.getCurrentMac())) {
                holder.vdb.ivRemove.setVisibility(View.VISIBLE);
            } else {
                holder.vdb.ivRemove.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.vdb.ivRemove.setVisibility(View.INVISIBLE);
        }
        // Version W20 gets ic_pen1; every other version gets ic_pen.
        if (data.get(position).getPen_version().equals("W20")){
            holder.vdb.ivPaintImage.setImageResource(R.mipmap.ic_pen1);
        }else
            holder.vdb.ivPaintImage.setImageResource(R.mipmap.ic_pen);
        holder.vdb.ivRemove.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Uses the bind-time position. The connected pen only shows a toast; others go to
                // movePaintListener, which must be set before this click.
                if (TextUtils.equals(data.get(position).getMac(), MMKVManager.getCurrentMac())) {
                    ToastUtils.toastMessage("不可删除正在连接的练字笔");

                } else {
                    movePaintListener.onItemRemove(data.get(position).getMac(), position);
                }

            }
        });
        holder.vdb.flContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBusCenter.getInstance().post(new PaintListItemLongClickEvent());
                return true;
            }
        });
        holder.vdb.tvPaintName.setText(data.get(position).getPen_version());
        holder.vdb.tvMacAddress.setText(data.get(position).getMac());
        if (TextUtils.equals(data.get(position).getMac(), MMKVManager.getCurrentMac())) {
            holder.vdb.tvConnectState.setVisibility(View.VISIBLE);
        } else {
            holder.vdb.tvConnectState.setVisibility(View.GONE);
        }
        // The power text and its title show only on the connected row; for example, power 85 gives
        // 85%.
        holder.vdb.tvPower.setText(TextUtils.equals(data.get(position).getMac(), MMKVManager.getCurrentMac()) ? data.get(position).getPower() + "%" : "");
        holder.vdb.tvPowerTitle.setVisibility(!TextUtils.equals(data.get(position).getMac(), MMKVManager.getCurrentMac()) ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Receives the MAC and bind-time position of a row whose remove button was tapped.
     */
    public interface MovePaintListener {
        void onItemRemove(String mac, int position);
    }
}
