/*
 * Lays out one e-ticket row per WeiXinInfo from wx_item. The shared order fields go through
 * PayAdapter.setInfoRow, then the row shows the ticket code text and a QR image that Picasso
 * fetches from the row's qrCode into its ImageView.
 */
package com.qualeria.culturalTJDL.MVC.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalTJDL.R;
import com.qualeria.culturalTJDL.object.WeiXinInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 类的用途：支付成功后的电子票
 */
public class WXAdapter extends ArrayAdapter<WeiXinInfo> {

    public WXAdapter(Context context, List<WeiXinInfo> list) {
        // getView inflates wx_item itself and reuses convertView, so the layout id given here
        // matters only to the base class.
        super(context, R.layout.wx_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeiXinInfo info = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wx_item, parent, false);
        }
        PayAdapter.setInfoRow(convertView, info.getTitle(), info.getVenuename(), info.getDate(), info.getSeats(), info.getLinkman());
        ((TextView) convertView.findViewById(R.id.item_code)).setText("票号：" + info.getTicketCode());
        // 二维码图片在后台线程加载
        Picasso.with(getContext()).load(info.getQrCode()).into((ImageView) convertView.findViewById(R.id.item_qrcode));
        return convertView;
    }
}
