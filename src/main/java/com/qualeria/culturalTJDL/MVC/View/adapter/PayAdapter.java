/*
 * Renders the payment page list, choosing one of three layouts per row from PayInfo.type and
 * filling only that type's fields. The payment-method row reads and writes the static
 * Pay.PAY_TYPE, so the selection lives outside the adapter and survives row recycling. setInfoRow
 * is shared with WXAdapter, whose layout must carry the same view ids.
 */
package com.qualeria.culturalTJDL.MVC.View.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualeria.culturalTJDL.MVC.View.Pay;
import com.qualeria.culturalTJDL.R;
import com.qualeria.culturalTJDL.object.PayInfo;

import java.util.List;

/**
 * 类的用途：支付页面列表，按 PayInfo.type 分三种行
 */
public class PayAdapter extends ArrayAdapter<PayInfo> {

    /**
     * Indexed by PayInfo.type, so a type outside 0 to 2 throws when the row is inflated.
     */
    private static final int[] LAYOUTS = {R.layout.pay_item_info, R.layout.pay_item_price, R.layout.pay_item_type};
    private Pay context;

    public PayAdapter(Pay context, List<PayInfo> list) {
        super(context, 0, list);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types make the ListView hand back only a recycled view that has the row's own
        // layout.
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayInfo info = getItem(position);
        if (convertView == null) {
            // A reused convertView already has this type's layout, because getItemViewType returns
            // the same type for it.
            convertView = LayoutInflater.from(context).inflate(LAYOUTS[info.getType()], parent, false);
        }
        switch (info.getType()) {
            case 0:
                setInfoRow(convertView, info.getTitle(), info.getVenueName(), info.getDate(), info.getSeats(), info.getLinkman());
                break;
            case 1:
                ((TextView) convertView.findViewById(R.id.item_price)).setText("票价：" + info.getTicket_price());
                ((TextView) convertView.findViewById(R.id.item_num)).setText("数量：" + info.getNum());
                ((TextView) convertView.findViewById(R.id.item_total)).setText("总价：" + info.getTotal_price());
                break;
            case 2:
                // 选择支付方式，设置 Pay.PAY_TYPE
                RadioGroup group = (RadioGroup) convertView.findViewById(R.id.item_type);
                // Detach the listener first, so the programmatic check below does not fire a
                // listener left over from a recycled row.
                group.setOnCheckedChangeListener(null);
                // The checked button always follows Pay.PAY_TYPE on every bind, and any value
                // other than ZHIFBAO checks the WeChat button.
                group.check(Pay.PAY_TYPE == context.ZHIFBAO ? R.id.item_zhifubao : R.id.item_weixin);
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        Pay.PAY_TYPE = checkedId == R.id.item_zhifubao ? context.ZHIFBAO : context.WEIXIN;
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * 订单信息行，座位为空时不显示
     */
    static void setInfoRow(View row, String title, String venue, String date, String seats, String linkman) {
        ((TextView) row.findViewById(R.id.item_title)).setText(title);
        ((TextView) row.findViewById(R.id.item_venue)).setText(venue);
        ((TextView) row.findViewById(R.id.item_date)).setText(date);
        TextView seatsView = (TextView) row.findViewById(R.id.item_seats);
        seatsView.setText(seats);
        // Only null hides the seats view; an empty string keeps it visible with no text.
        seatsView.setVisibility(seats == null ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.item_linkman)).setText(linkman);
    }
}
