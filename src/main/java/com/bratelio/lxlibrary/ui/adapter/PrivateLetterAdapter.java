/*
 * Feeds a chat list of private messages, drawing each message on the left or the right half of one
 * shared row layout depending on whether the current user sent it. Each row shows a circular
 * avatar, the message text passed through ToDBC, and a time label. The label appears on the first
 * message, or when the message is later than the previous one by more than 5*60*1000 as measured
 * by DateUtils.formatDate. Messages live in an internal list filled by setList, refreshMesaage and
 * append.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.PrivateLetter;
import com.bratelio.lxlibrary.common.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PrivateLetterAdapter extends BaseAdapter {
    /**
     * View type values returned by getItemViewType; getViewTypeCount returns 2 to match these two
     * values.
     */
    private final int FROM_LEFT = 0;
    private final int TO_RIGHT = 1;
    private Context mContext;
    private List<PrivateLetter.ComtentBean> comtentBeanList;
    /**
     * Scratch field written only by append while it copies items.
     */
    private PrivateLetter.ComtentBean mComtentBean;

    public PrivateLetterAdapter(Context context) {
        this.mContext = context;
        comtentBeanList = new ArrayList<>();
    }

    /**
     * Appends a single message at the end and redraws the list.
     */
    public void refreshMesaage(PrivateLetter.ComtentBean mChatEntity) {
        comtentBeanList.add(mChatEntity);
        notifyDataSetChanged();
    }

    /**
     * 刷新新数据
     * @param mComtentBeanList
     */
    public void setList(List<PrivateLetter.ComtentBean> mComtentBeanList) {
        comtentBeanList.clear();
        comtentBeanList.addAll(mComtentBeanList);
        notifyDataSetChanged();
    }

    /**
     * 此方法指在方刷新旧数据
     * @param mComtentBeanList
     */
    public void append(List<PrivateLetter.ComtentBean> mComtentBeanList) {
        // The held items are added to the end of the passed list, which grows as a result, and the
        // held list is then replaced by it. New items therefore come first: held [c, d] with
        // passed [a, b] gives [a, b, c, d]. No notifyDataSetChanged is called here.
        for (int i = 0; i < comtentBeanList.size(); i++) {
            mComtentBean = comtentBeanList.get(i);
            mComtentBeanList.add(mComtentBean);
        }
        comtentBeanList.clear();
        comtentBeanList.addAll(mComtentBeanList);
    }

    @Override
    public int getCount() {
        return comtentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return comtentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A true sender flag marks the user's own message, which is drawn on the right.
        return comtentBeanList.get(position).isIsSender()?TO_RIGHT:FROM_LEFT;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int type = getItemViewType(position);
        if (convertView == null) {
            // Both types inflate the same layout, and the branch below only toggles which half is
            // visible, so a recycled view can serve either side.
            view = inflater.inflate(R.layout.lx_sdk_chatting_item_from, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Sender branch: it shows the right half and fills the "to" views, hiding the left half so
        // a recycled row does not keep it.
        if (type == TO_RIGHT) {//自己发的
            holder.rl_left.setVisibility(View.GONE);
            holder.rl_right.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(comtentBeanList.get(position).getHeadImg())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.lx_sdk_mrtx)
                    .error(R.mipmap.lx_sdk_mrtx)
                    .into(holder.mImageView_to);
            holder.mTextView_to.setText(ToDBC(comtentBeanList.get(position).getContent()));
            String string = comtentBeanList.get(position).getSendTime();
            // The parsed Date is used only for the label text; if parsing fails, d stays null and
            // the stack trace is printed.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = format.parse(string);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The first row always shows its time. Later rows show it only when the current value
            // exceeds the previous row's by more than 300000: previous 300000 and current 600001
            // give a gap of 300001, so the label shows. Equal or earlier times hide it.
            if (position > 0) {
                long PreciTime = DateUtils.formatDate(comtentBeanList.get(position-1).getSendTime());
                long CurrciTime = DateUtils.formatDate(string);
                System.out.println("preTime"+PreciTime+"curTime"+CurrciTime);
                if (CurrciTime>PreciTime) {
                    if ((CurrciTime-PreciTime)>5*60*1000) {
                        holder.chatting_time_tv_to.setVisibility(View.VISIBLE);
                        String time = DateUtils.getTimeFormatText(d);
                        holder.chatting_time_tv_to.setText(time);
                    }else {
                        holder.chatting_time_tv_to.setVisibility(View.GONE);
                    }
                } else {
                    holder.chatting_time_tv_to.setVisibility(View.GONE);
                }
            }else {
                holder.chatting_time_tv_to.setVisibility(View.VISIBLE);
                String time = DateUtils.getTimeFormatText(d);
                holder.chatting_time_tv_to.setText(time);
            }
        } else {//接收别人的
            // Mirror of the sender branch, showing the left half and filling the "from" views.
            holder.rl_left.setVisibility(View.VISIBLE);
            holder.rl_right.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(comtentBeanList.get(position).getHeadImg())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.lx_sdk_mrtx)
                    .error(R.mipmap.lx_sdk_mrtx)
                    .into(holder.mImageView_from);
            holder.mTextView_from.setText(ToDBC(comtentBeanList.get(position).getContent()));
            String string = comtentBeanList.get(position).getSendTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = format.parse(string);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (position > 0) {
                long PreciTime = DateUtils.formatDate(comtentBeanList.get(position-1).getSendTime());
                long CurrciTime = DateUtils.formatDate(string);
                System.out.println("preTime"+PreciTime+"curTime"+CurrciTime);
                if (CurrciTime>PreciTime) {
                    if ((CurrciTime-PreciTime)>5*60*1000) {
                        holder.chatting_time_tv_from.setVisibility(View.VISIBLE);
                        String time = DateUtils.getTimeFormatText(d);
                        holder.chatting_time_tv_from.setText(time);
                    }else {
                        holder.chatting_time_tv_from.setVisibility(View.GONE);
                    }
                } else {
                    holder.chatting_time_tv_from.setVisibility(View.GONE);
                }
            }else {
                holder.chatting_time_tv_from.setVisibility(View.VISIBLE);
                String time = DateUtils.getTimeFormatText(d);
                holder.chatting_time_tv_from.setText(time);
            }
        }

        return view;
    }

    /**
     * 转换角半
     */
    public static String ToDBC(String input) {//判断是全角还是半角的
        // Works on a char array copy, so the caller's string is left unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes 32. Codes 65281 to 65374 are shifted down by 65248, so 65281
            // becomes 33 and 65374 becomes 126. Every other character passes through unchanged.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Holds the views of both halves of the row, so getView can switch sides without looking views
     * up again.
     */
    public class ViewHolder {
        //左边
        private RelativeLayout rl_left;
        private TextView mTextView_from;
        private ImageView mImageView_from;
        private TextView chatting_time_tv_from;
        //右边
        private RelativeLayout rl_right;
        private TextView mTextView_to;
        private ImageView mImageView_to;
        private TextView chatting_time_tv_to;


        public ViewHolder(View view) {
            //左边
            rl_left = (RelativeLayout) view.findViewById(R.id.content_left);
            mTextView_from = (TextView) view.findViewById(R.id.content_from);
            mImageView_from = (ImageView) view.findViewById(R.id.user_img_from);
            chatting_time_tv_from = (TextView) view.findViewById(R.id.chatting_time_tv_from);
            //右边
            rl_right = (RelativeLayout) view.findViewById(R.id.content_right);
            mTextView_to = (TextView) view.findViewById(R.id.content_to);
            mImageView_to = (ImageView) view.findViewById(R.id.user_img_to);
            chatting_time_tv_to = (TextView) view.findViewById(R.id.chatting_time_tv_to);

        }
    }
}
