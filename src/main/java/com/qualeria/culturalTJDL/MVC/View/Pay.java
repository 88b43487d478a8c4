/*
 * Shows a pending activity order, counts down its 15-minute payment window, and starts payment
 * through WeChat or Alipay. onCreate binds the views, registers the WeChat API and posts the
 * order-detail request. The reply is parsed into list and posted to handler as DETAIL, which
 * builds the three adapter rows and starts the countdown. Tapping pay fetches a channel-specific
 * config into info or zfbjson, then posts a message so handler hands it to the SDK. The network
 * callbacks and the Alipay thread only assign shared fields and send a message, so all view work
 * runs in handler or runOnUiThread.
 */
package com.qualeria.culturalTJDL.MVC.View;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.qualeria.culturalTJDL.MVC.View.adapter.PayAdapter;
import com.qualeria.culturalTJDL.MyApplication;
import com.qualeria.culturalTJDL.R;
import com.qualeria.culturalTJDL.Util.JsonUtil;
import com.qualeria.culturalTJDL.Util.ToastUtil;
import com.qualeria.culturalTJDL.basic.service.DataService;
import com.qualeria.culturalTJDL.http.HttpRequestCallback;
import com.qualeria.culturalTJDL.http.HttpUrlList;
import com.qualeria.culturalTJDL.http.MyHttpRequest;
import com.qualeria.culturalTJDL.object.ActivityOrderDetailInfo;
import com.qualeria.culturalTJDL.object.PayConfigInfo;
import com.qualeria.culturalTJDL.object.PayInfo;
import com.qualeria.culturalTJDL.object.PayResult;
import com.qualeria.culturalTJDL.view.MyTextView;
import com.qualeria.culturalTJDL.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 类的用途：支付页面
 */
public class Pay extends Activity implements View.OnClickListener {

    /**
     * Looked up in setView, which must run before initData and handler touch them.
     */
    ImageButton mTitleLeft;
    TextView mTitleContent;
    TextView mTitleContentWeather;
    ImageButton mTitleRight;
    TextView mTitleSend;
    MyTextView mCountdown;
    ListView mListview;
    LinearLayout mPay;
    ScrollView mScrollView;

    //倒计时器
    private Timer timer = new Timer();
    private PayConfigInfo info;
    private String TAG = "Pay";
    /**
     * Remaining countdown: set by getTime, decremented once a second by task.
     */
    private int minute = 0;
    private int sec = 0;
    private String orderId = "";
    /**
     * Copied from info in the PAYWEIXINCONFIG case just before payWinXin reads them.
     */
    private String sign = "";
    private String timestamp = "";
    private String pack_age = "";
    private String prepayId = "";
    private String noncestr = "";
    private String partnerId = "";

    //微信
    private final int PAYWEIXINCONFIG = 1;
    /**
     * Message codes for handler: WeChat config ready, Alipay config ready, order detail ready, and
     * Alipay result.
     */
    private final int PAYZHIFUBAOCONFIG = 3;
    private final int DETAIL = 2;
    private final int SDK_PAY_FLAG = 4;
    private IWXAPI api;
    private String appId = "YOUR_WECHAT_APP_ID";
    private List<ActivityOrderDetailInfo> list = new ArrayList<>();
    /**
     * Static, so it is shared by every Pay instance; onClick reads it to choose the channel, and
     * the Alipay result case sets it back to WEIXIN.
     */
    public static int PAY_TYPE = 1;
    public int WEIXIN = 1;
    public int ZHIFBAO = 2;
    private PayAdapter pay_ada;
    private String zfbId;
    /**
     * Alipay config reply, written by the getZfbOrderDetail callback and read in the
     * PAYZHIFUBAOCONFIG case.
     */
    private JSONObject zfbjson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must come before initData, which sets mTitleContent, and before getData, whose
        // reply fills mListview.
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        MyApplication.getInstance().addPayActivitys(this);
        // Also copied into MyApplication.orderId so other screens can read it.
        orderId = getIntent().getStringExtra("orderId");
        MyApplication.orderId = orderId;
        setView();
        initData();
        getData();
        super.onCreate(savedInstanceState);
    }

    private void setView() {
        mTitleLeft = (ImageButton) findViewById(R.id.title_left);
        mTitleContent = (TextView) findViewById(R.id.title_content);
        mTitleContentWeather = (TextView) findViewById(R.id.title_content_weather);
        mTitleRight = (ImageButton) findViewById(R.id.title_right);
        mTitleSend = (TextView) findViewById(R.id.title_send);
        mCountdown = (MyTextView) findViewById(R.id.Countdown);
        mListview = (ListView) findViewById(R.id.listview);
        mPay = (LinearLayout) findViewById(R.id.pay);
        mPay.setOnClickListener(this);
        mTitleLeft.setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    private void getData() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("activityOrderId", orderId);
        mParams.put("userId", MyApplication.loginUserInfor.getUserId());
        String urlString = HttpUrlList.MyEvent.WFF_USERACTIVITYORDERDEATIL;
        MyHttpRequest.onHttpPostParams(urlString, mParams, new HttpRequestCallback() {
            @Override
            public void onPostExecute(int statusCode, String resultStr) {
                // Only status 1 is handled; any other status leaves the screen without rows or
                // countdown.
                switch (statusCode) {
                    case 1:
                        // Parsed inside the callback, then handed over by message so rendering
                        // runs in handler.
                        list =  JsonUtil.getActivityOrderDetailList(resultStr);
                        handler.sendEmptyMessage(DETAIL);
                        break;
                }
            }
        });
    }

    /**
     * Created while the Activity is built on the main thread, so every case here runs on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAYWEIXINCONFIG:
                    sign = info.getSign();//签名
                    timestamp = info.getTimestamp();
                    pack_age = info.getPack_age();
                    prepayId = info.getPrepayId();
                    noncestr = info.getNoncestr();
                    partnerId = info.getPartnerId();
                    payWinXin();
                    break;
                case DETAIL:
                    // An empty reply shows a toast and leaves the list and countdown unset.
                    if(list.size()  == 0){
                        ToastUtil.showToast("没有数据");
                        return;
                    }
                    ActivityOrderDetailInfo OrderInfo = list.get(0);
                    // Only the first order in the reply is shown and timed.
                    getTime(OrderInfo.getOrderTime());
                    ArrayList<PayInfo> mList = new ArrayList<>();
                    PayInfo info;
                    PayInfo info2;
                    PayInfo info3;
                    info = new PayInfo();
                    info.setType(0);
                    info.setTitle(OrderInfo.getActivityName());
                    info.setVenueName(OrderInfo.getVenueName());
                    info.setDate(OrderInfo.getActivityEventDateTime());
                    // Seat text is built only for online-sale orders with seats. Example:
                    // "3_5,4_6" gives "3排5座   4排6座   ", and entries without an underscore are
                    // skipped.
                    if (OrderInfo.getActivitySalesOnline().equals("Y") && OrderInfo.getActivitySeats().length() > 0) {
                        String[] seats = OrderInfo.getActivitySeats().split(",");
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < seats.length; i++) {
                            String[] seats_array = seats[i].split("_");
                            if (seats_array.length > 1) {
                                sb.append(seats_array[0] + "排" + seats_array[1] + "座   ");
                            }
                        }
                        info.setSeats(sb.toString());
                    }
                    //其他赋值
                    info.setLinkman(OrderInfo.getOrderName() + "  " + OrderInfo.getOrderPhoneNo());
                    //第二项赋值
                    info2 = new PayInfo();
                    info2.setType(1);
                    info2.setTicket_price(OrderInfo.getActivityPayPrice() + "");
                    info2.setNum(OrderInfo.getOrderVotes() + "");
                    // Unit price times ticket count, e.g. 30.0 × 2 gives 60.0, shown as "60.0".
                    Double total_price = OrderInfo.getActivityPayPrice() * OrderInfo.getOrderVotes();
                    info2.setTotal_price(total_price + "");
                    info3 = new PayInfo();
                    info3.setType(2);
                    mList.add(info);
                    mList.add(info2);
                    mList.add(info3);
                    // Rows of type 0, 1 and 2 hold the order details, the price summary and a
                    // third row with no data set.
                    pay_ada = new PayAdapter(Pay.this,mList);
                    mListview.setAdapter(pay_ada);
                    MyApplication.setListViewHeight(mListview, 15);
                    break;
                case PAYZHIFUBAOCONFIG:
                    zfbId = zfbjson.optString("data","");//获取支付宝支付id
                    payZhiFuBao();
                    break;
                case SDK_PAY_FLAG:
                    // msg.obj is the map that payV2 returned on the payment thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i(TAG, "handleMessage: " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent();
                    intent.setClass(Pay.this, WXPayEntryActivity.class);
                    // "9000" marks success and any code other than "6001" marks failure; both set
                    // MyApplication.isZhiFuBao and go on to WXPayEntryActivity.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyApplication.isZhiFuBao = 1;
                        Toast.makeText(Pay.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showToast("已取消");
                            // "6001" only shows a toast and stays on this page, skipping
                            // navigation, finish and super.handleMessage.
                            return;
                        }else {
                            MyApplication.isZhiFuBao = 2;
                            Toast.makeText(Pay.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Sets the static channel back to WeChat before leaving.
                    PAY_TYPE = WEIXIN;
                    startActivity(intent);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void getTime(int createTime) {
        long now_time = System.currentTimeMillis() / 1000;//毫秒转化成整秒
        // createTime is taken as seconds, like now_time. Example: an order made 300 s ago gives
        // 300 − 300·... precisely createTime − now + 900 = 600 seconds left.
        Long daojishi = createTime - now_time + 60 * 15;
        // Once the window has passed, pay is disabled and greyed instead of starting the timer.
        if (daojishi < 0) {
            mPay.setOnClickListener(null);
            mPay.setBackgroundColor(Color.GRAY);
            String data = "时间已过,请重新下单.";
            mCountdown.setText(data);
        } else {
            // 定义日，时，分，秒
            long days = daojishi / (60 * 60 * 24);//获取天数
            long hours = (daojishi - days * 60 * 60 * 24) / (1000 * 60 * 60); //取模后获得小时
            // For 600 seconds left: days = 0 and hours = 0, so minutes = 600 / 60 = 10.
            long minutes = (daojishi - days * 60 * 60 * 24 - hours * 60 * 60) / 60; //取模获得分钟
            String time_str = String.valueOf(daojishi);
            String time = MyApplication.getStrNewTime(time_str);
            String minute_str = String.valueOf(minutes);
            String[] time_str_str = time.split(" ");
            String s = time_str_str[1];
            // The seconds come from the third colon field of the second space-separated token of
            // getStrNewTime's result.
            String sec_str = s.split(":")[2];
            minute = Integer.valueOf(minute_str);
            sec = Integer.valueOf(sec_str);
            if (minute < 0) {
                String data = "时间已过,请重新下单";
                SpannableStringBuilder style = new SpannableStringBuilder(data);
                style.setSpan(new ForegroundColorSpan(Color.RED), 2, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mCountdown.setText(style);
                mPay.setOnClickListener(null);
                mPay.setBackgroundColor(Color.GRAY);
            } else {
                // The first tick comes one second after scheduling, then one every second on the
                // Timer's own thread.
                timer.schedule(task, 1000, 1000);
            }
        }
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            // Timer runs on a background thread, so the views are touched only inside
            // runOnUiThread.
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    sec--;
                    // Borrows a minute when the seconds go below zero. Example: 10:00 becomes
                    // 09:59, and 00:00 becomes minute −1, which ends the countdown.
                    if (sec < 0) {//与秒对应相减
                        minute--;
                        sec = 59;
                    }
                    if (minute < 0) {
                        mPay.setOnClickListener(null);
                        // Stops further ticks; the Timer cannot be scheduled again after cancel.
                        timer.cancel();
                        String data = "时间已过,请重新下单";
                        SpannableStringBuilder style = new SpannableStringBuilder(data);
                        style.setSpan(new ForegroundColorSpan(Color.RED), 2, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mCountdown.setText(style);
                        mPay.setOnClickListener(null);
                        mPay.setBackgroundColor(Color.GRAY);
                    } else {
                        String time = String.format("%02d:%02d", minute, sec);
                        String data = "请在" + time + "分钟内完成订单，逾期订单将自动取消。";
                        SpannableStringBuilder style = new SpannableStringBuilder(data);
                        // Characters 2 to 7 cover the five-character "mm:ss" right after "请在", so
                        // the time shows in red.
                        style.setSpan(new ForegroundColorSpan(Color.RED), 2, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mCountdown.setText(style);
                    }
                }
            });
        }
    };

    /**
     * 获取微信支付配置信息
     */
    private void getWxOrderDetail() {
        // The pay click gets here only while PAY_TYPE equals WEIXIN.
        DataService.getWxPreapPpay(orderId, new DataService.ReceiveCallBack() {

            @Override
            public void dataReceviceSuccessCallBack(Object data) {
                // Stored before the message is sent, so the PAYWEIXINCONFIG case reads this reply.
                info = (PayConfigInfo) data;
                handler.sendEmptyMessage(PAYWEIXINCONFIG);
            }

            @Override
            public void dataReceviceFailedCallBack(String feedback) {
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, appId);
        // 将该app注册到微信
        api.registerApp(appId);
        // Runs after setView, which assigned mTitleContent.
        mTitleContent.setText("等待支付");
        mTitleContent.setTypeface(MyApplication.GetTypeFace());
        mTitleContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.pay:
                // Any PAY_TYPE other than WEIXIN goes to Alipay.
                if(PAY_TYPE == WEIXIN){
                    getWxOrderDetail();
                }else {
                    getZfbOrderDetail();
                }
                break;
        }
    }

    /**
     * 获取支付宝支付id
     */
    private void getZfbOrderDetail() {
        DataService.getZfbPreapPpay(orderId, new DataService.ReceiveCallBack() {

            @Override
            public void dataReceviceSuccessCallBack(Object data) {
                // If the reply is not valid JSON, the exception is printed and no message is sent,
                // so nothing happens.
                String str = data.toString();
                try {
                    zfbjson = new JSONObject(str);
                    handler.sendEmptyMessage(PAYZHIFUBAOCONFIG);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void dataReceviceFailedCallBack(String feedback) {
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payZhiFuBao() {
        final String orderInfo = zfbId;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of
                // the UI thread.
                PayTask alipay = new PayTask(Pay.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posts the result map to handler, which turns it into a PayResult on the UI
                // thread.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void payWinXin() {
        // The toast appears before the request is built, even if sending then fails.
        ToastUtil.showToast("获取订单中...");
        try {
            // The fields come from the WeChat config the PAYWEIXINCONFIG case just copied, so this
            // must run after that copy.
            final PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = pack_age;
            req.sign = sign;
            // Uses the api registered with appId in initData; the outcome is not read here.
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
