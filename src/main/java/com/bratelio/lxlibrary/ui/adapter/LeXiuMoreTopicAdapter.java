/*
 * Lists topics from the caller's list, showing each name with "#" marks, and opens
 * LeXiuTopicActivity with the tapped Topic passed in a Bundle.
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
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuTopicActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 更多话题
 */

public class LeXiuMoreTopicAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object, not a copy.
     */
    private List<Topic> topics;

    public LeXiuMoreTopicAdapter(Context context,List<Topic> topics) {
        this.context = context;
        this.topics=topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_activity_more_topic_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.name2 = (TextView) convertView.findViewById(R.id.name2);
            holder.name3 = (TextView) convertView.findViewById(R.id.name3);
            holder.topice_layout=(LinearLayout) convertView.findViewById(R.id.topice_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(topics.get(position).getTopicName());
        // name2 always gets the opening mark; only name3 depends on the name length.
        holder.name2.setText("#");

        // The length is read back from the TextView after trimming, so surrounding spaces do not
        // count. For example "Food" has 4 characters and gets a closing "#", while "Travel" has 6
        // and gets none.
        if (holder.name.getText().toString().trim().length()>=5){
            holder.name3.setText("");
        }else {
            holder.name3.setText("#");
        }
        // Rebound on every getView call so a reused row opens the topic of its current position,
        // captured through the final parameter.
        holder.topice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, LeXiuTopicActivity.class);
                Bundle bundle=new Bundle();
                // The cast needs Topic to be Serializable; otherwise it throws ClassCastException
                // when the row is tapped.
                bundle.putSerializable("topic",(Serializable) topics.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView name2;
        TextView name3;
        LinearLayout topice_layout;
    }
}
