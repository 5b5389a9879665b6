/*
 * Binds each LocalConnectRecordBO to a row showing its paintName and "MAC: " followed by its
 * onlyId, and passes that record to callBack when the row's connect button is tapped.
 */
package com.tellazo.alpha.stage.adapter

import com.tellazo.alpha.R
import com.tellazo.alpha.base.BaseAdapter
import com.tellazo.alpha.base.BaseViewHolder
import com.tellazo.alpha.bo.LocalConnectRecordBO
import com.tellazo.alpha.databinding.ItemBlueToothEquipmentBinding

/**
 *    desc   : 绑定蓝牙设备
 */
class BlueToothEquipmentAdapter : BaseAdapter<LocalConnectRecordBO, ItemBlueToothEquipmentBinding>() {

    var callBack: ((LocalConnectRecordBO) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_blue_tooth_equipment

    override fun onBindViewHolder(holder: BaseViewHolder<ItemBlueToothEquipmentBinding>, position: Int) {
        holder.vdb.connectBtn.setOnClickListener {
            // The record is looked up in data at tap time, using the position from binding; with
            // no callBack set, the tap does nothing.
            callBack?.invoke(data[position])
        }
        holder.vdb.subtitle.text = "MAC: ${data[position].onlyId}"
        holder.vdb.name.text = data[position].paintName
    }

}
