/*
 * Binds a list of Topic items to rows of a list view and makes each row open another screen.
 * getView inflates or recycles a row and styles it either as the special "更多" entry or as an
 * ordinary topic. It then attaches a click listener that opens a different activity for each kind.
 * The row's original name colour and background are saved once per inflated row, so a recycled row
 * can be restored after it showed the "更多" styling.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuMoreTopicActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuTopicActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 热门话题引用的Adapter
 **/
public class HotTopicAdapter extends BaseAdapter {
    private List<Topic> topicList;
    private Context context;
    /**
     * Sent only to the more-topics screen as the "ChannelName" extra; ordinary topic rows do not
     * use it.
     */
    private String ChannelName;

    public HotTopicAdapter(Context context, List<Topic> topicList, String ChannelName) {
        this.context = context;
        this.topicList = topicList;
        this.ChannelName = ChannelName;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int i) {
        return topicList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // A null convertView means a new row: inflate it, look up the child views and save their
        // untouched colour and background; otherwise reuse the holder kept as the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_lexiu_topice_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.name2 = (TextView) convertView.findViewById(R.id.name2);
            holder.name3 = (TextView) convertView.findViewById(R.id.name3);
            holder.topice_layout = (LinearLayout) convertView.findViewById(R.id.topice_layout);
            holder.nameColor = holder.name.getCurrentTextColor();
            holder.background = holder.topice_layout.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Topic names must be non-null because equals is called on them. The "更多" row is bold and
        // tinted, has no background and shows no # marks.
        if (topicList.get(position).getTopicName().equals("更多")) {
            holder.name.getPaint().setFakeBoldText(true);
            holder.name.setText(topicList.get(position).getTopicName() + "...");
            holder.name2.setText("");
            holder.name3.setText("");
            holder.name.setTextColor(context.getResources().getColor(R.color.app_homepage));
            // Resource 0 removes the background; the saved Drawable puts it back when this row is
            // later bound to a normal topic.
            holder.topice_layout.setBackgroundResource(0);
        } else {
            holder.name.getPaint().setFakeBoldText(false);
            holder.name.setTextColor(holder.nameColor);
            holder.topice_layout.setBackgroundDrawable(holder.background);
            holder.name.setText(topicList.get(position).getTopicName());
            holder.name2.setText("#");
            // The trailing # appears only for names shorter than five characters after trimming: a
            // 4-character name gets "#", and a 5-character name leaves name3 empty.
            if (holder.name.getText().toString().trim().length() >= 5) {
                holder.name3.setText("");
            } else {
                holder.name3.setText("#");
            }
        }
        // A new listener is set on every bind so it captures this position; the topic name is
        // checked again at click time against the list as it is then.
        holder.topice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topicList.get(position).getTopicName().equals("更多")) {
                    Intent intent = new Intent(context, LeXiuMoreTopicActivity.class);
                    intent.putExtra("ChannelName", ChannelName);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LeXiuTopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic", (Serializable) topicList.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        TextView name, name2, name3;
        LinearLayout topice_layout;
        int nameColor;
        android.graphics.drawable.Drawable background;
    }
}
