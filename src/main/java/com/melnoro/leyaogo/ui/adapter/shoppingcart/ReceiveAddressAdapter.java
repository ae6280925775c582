/*
 * Binds a list of Address items to R.layout.item_receive_address rows through QuickRcvAdapter's
 * convert callback. Each row shows the name, the phone, an address line, a default marker and an
 * optional checkbox. The address line comes from the AdJson JSON text when present and otherwise
 * from the Address's own fields. Clicks on the modify area and on the checkbox are reported by
 * position to the listeners set through the setters. The adapter never changes selectedAddressId
 * on a click, so a row only shows as checked after setSelectedAddressId is called and the row is
 * bound again.
 */
package com.melnoro.leyaogo.ui.adapter.shoppingcart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.address.AdJson;
import com.melnoro.leyaogo.model.response.address.Address;

import java.util.List;

public class ReceiveAddressAdapter extends QuickRcvAdapter<Address> {
    private OnModifyClickListener modifyClickListener;
    private OnCheckBoxClickListener checkBoxClickListener;

    /**
     * Fixed at construction: when false, the checkbox is hidden and selectedAddressId is never
     * read.
     */
    private final boolean checkable;
    /**
     * Compared with getAddressId on each bind, and only the matching row is shown checked. It
     * stays 0 until the setter is called.
     */
    private long selectedAddressId;


    public ReceiveAddressAdapter(Context context, List<Address> addresses, boolean checkable) {
        super(context, addresses, R.layout.item_receive_address);
        this.checkable = checkable;
    }

    public void setSelectedAddressId(long selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    protected void convert(QuickRcvHolder holder, final int position, Address address) {

        holder.setText(R.id.tv_name, address.getAdName()).setText(R.id.tv_phone, address.getAdPhone());

        TextView addressView = (TextView) holder.getView(R.id.tv_address);
        StringBuilder sb = new StringBuilder();
        // The JSON path is skipped when adJson is blank or is the literal text "null". In that
        // case strAddress and address are joined with no separator, so "A" and "B" give "AB", and
        // the fixed error text appears only when both are blank.
        if (CheckUtils.isBlank(address.getAdJson()) || address.getAdJson().equals("null")) {
            if (!CheckUtils.isBlank(address.getStrAddress())) {
                sb.append(address.getStrAddress());
            }
            if (!CheckUtils.isBlank(address.getAddress())) {
                sb.append(address.getAddress());
            }

            if (CheckUtils.isBlank(address.getStrAddress()) && CheckUtils.isBlank(address.getAddress())) {
                sb.append("地址解析错误");
            }
        } else {
            // Each part is taken from the JSON first and from the Address field of the same name
            // second. Unlike the branch above, no error text is added, so the line can end up
            // empty when both sources are blank.
            AdJson adJson = GsonConvert.fromJson(address.getAdJson(), AdJson.class);
            if (!CheckUtils.isBlank(adJson.getStrAddress())) {
                sb.append(adJson.getStrAddress());
            } else if (!CheckUtils.isBlank(address.getStrAddress())) {
                sb.append(address.getStrAddress());
            }
            if (!CheckUtils.isBlank(adJson.getAddress())) {
                sb.append(adJson.getAddress());
            } else if (!CheckUtils.isBlank(address.getAddress())) {
                sb.append(address.getAddress());
            }
        }
        addressView.setText(sb.toString());

        ImageView defaultView = (ImageView) holder.getView(R.id.iv_default);
        if (address.getIsDefault() == 1) {
            defaultView.setVisibility(View.VISIBLE);
        } else {
            defaultView.setVisibility(View.GONE);
        }
        holder.getView(R.id.ll_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyClickListener != null) {
                    modifyClickListener.onModifyClick(position);
                }
            }
        });

        AnimationCheckBox checkBox = (AnimationCheckBox) holder.getView(R.id.anim_check_box);
        // The position goes into the tag so that onCheckBoxClick can read it back from the clicked
        // view.
        checkBox.setTag(position);
        if (checkable) {
            checkBox.setVisibility(View.VISIBLE);
            if (selectedAddressId == address.getAddressId()) {
                checkBox.setChecked(true, false);
            } else {
                checkBox.setChecked(false, false);
            }
            checkBox.setOnClickListener(v -> {
                onCheckBoxClick(v);
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Reads back the position tagged during binding and only reports it; the selection itself is
     * left to the listener.
     */
    private void onCheckBoxClick(View v) {
        int position = (int) v.getTag();
        if (checkBoxClickListener != null) {
            checkBoxClickListener.onCheckBoxClick(position);
        }
    }

    public void setOnModifyClickListener(OnModifyClickListener modifyClickListener) {
        this.modifyClickListener = modifyClickListener;
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener checkBoxClickListener) {
        this.checkBoxClickListener = checkBoxClickListener;
    }

    public interface OnModifyClickListener {
        void onModifyClick(int position);
    }

    public interface OnCheckBoxClickListener {
        void onCheckBoxClick(int position);
    }
}
