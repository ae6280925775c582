/*
 * Shows a swipeable list of account history records, one row per HistoryResponse. The swipe-menu
 * base class asks onCreateContentView for the row layout and hands that view to
 * onCompatCreateViewHolder, which wraps it in a HistoryViewHolder. onBindViewHolder casts the
 * holder back and binds the record at the same list index. A null list is shown as zero rows.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.utils.DateUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.HistoryResponse;

import java.util.List;

public class HistoryAdapter extends SwipeMenuAdapter {

    private List<HistoryResponse> historyList;
    private Context context;

    public HistoryAdapter(Context context, List<HistoryResponse> historyList) {
        this.historyList = historyList;
        this.context = context;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createHistoryViewHolder(realContentView, viewType);
    }

    public HistoryViewHolder createHistoryViewHolder(View view, int viewType) {
        return new HistoryViewHolder(view);
    }

    public void bindHistoryViewHolder(HistoryViewHolder holder, final int position) {
        holder.bind(context, historyList.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryViewHolder((HistoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    /**
     * Holds the three text views of one row, looked up once when the row is created.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView typeText;
        private TextView numText;
        private TextView dateText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            numText = (TextView) itemView.findViewById(R.id.tv_recharge_num);
            dateText = (TextView) itemView.findViewById(R.id.tv_recharge_date);
            typeText = (TextView) itemView.findViewById(R.id.tv_recharge_type);
        }

        public void bind(Context context, HistoryResponse response) {
            String typeStr = "";
            String symbol = "";
            double amount = 0.0;
            // Uses the income amount unless it is exactly 0, and otherwise falls back to the cost;
            // with income 0 and cost 12.5, the amount is 12.5.
            amount = response.getIncomeAmount() != 0 ? response.getIncomeAmount() : response.getCostAmount();

            // Maps each of the four known business types to a label and a sign; any other value
            // leaves both empty, so the row shows a bare number with no label.
            switch (response.getBusinessType()) {
                case "RECHARGE":
                    typeStr = "充值";
                    symbol = "+";
                    break;
                case "CONSUME":
                    typeStr = "消费";
                    symbol = "-";
                    break;
                case "REFUND":
                    typeStr = "退款";
                    symbol = "+";
                    break;
                case "WITHDRAW":
                    typeStr = "提现";
                    symbol = "-";
                    break;
            }

            typeText.setText(typeStr);

            // String concatenation prints the double in Java's default form, so a CONSUME of 12.5
            // shows as "-12.5" and a RECHARGE of 50 as "+50.0".
            numText.setText(symbol + amount);

            // Formats the create time with a 24-hour, second-precision date pattern.
            String dateStr = DateUtils.formatMillis(response.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            dateText.setText(dateStr);
        }

    }
}
