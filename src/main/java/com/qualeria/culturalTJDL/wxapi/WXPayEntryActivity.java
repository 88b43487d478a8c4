/*
 * Shows the result of a payment and the ticket details once the server confirms the order is paid.
 * The result arrives either as a WeChat response through onResp, or from the shared
 * MyApplication.isZhiFuBao flag that onCreate reads. A confirmed payment starts getData, which
 * fetches the order detail; the handler then either shows success and renders the ticket, or
 * schedules another fetch, giving up after a bounded number of tries. The outcome is kept in
 * successOrFail, which decides what the order-list screen is told when the user opens it.
 */
package com.qualeria.culturalTJDL.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualeria.culturalTJDL.MVC.View.MyOrderActivity;
import com.qualeria.culturalTJDL.MVC.View.adapter.WXAdapter;
import com.qualeria.culturalTJDL.MyApplication;
import com.qualeria.culturalTJDL.R;
import com.qualeria.culturalTJDL.Util.JsonUtil;
import com.qualeria.culturalTJDL.Util.ToastUtil;
import com.qualeria.culturalTJDL.http.HttpRequestCallback;
import com.qualeria.culturalTJDL.http.HttpUrlList;
import com.qualeria.culturalTJDL.http.MyHttpRequest;
import com.qualeria.culturalTJDL.object.ActivityOrderDetailInfo;
import com.qualeria.culturalTJDL.object.WeiXinInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private String TAG = "WXPayEntryActivity";
    private WXAdapter wx_adapter;
    private String appId = "YOUR_WX_APP_ID"; // 微信支付AppID

    private RelativeLayout title_ll;
    private IWXAPI api;//微信支付SDK

    private List<ActivityOrderDetailInfo> list = new ArrayList<ActivityOrderDetailInfo>();
    /**
     * DETAIL is a message code for mHandler, while ZFBSUCCESS and ZFBFAIL are compared against
     * MyApplication.isZhiFuBao, so sharing the value 1 does not clash.
     */
    private final int DETAIL = 1;
    private final int ZFBSUCCESS = 1;
    private final int ZFBFAIL = 2;
    private final int SUCCESS = 3;
    private final int FAIL = 4;

    /**
     * Counts unpaid poll results. It is reset to 0 only after giving up, not after success.
     */
    private int position = 0;
    /**
     * Holds SUCCESS or FAIL once a result is shown. The starting value 404 matches neither, so
     * room_activity is left unchanged if the order link is tapped before any result.
     */
    private int successOrFail = 404;

    @Bind(R.id.title_left)
    ImageButton mTitleLeft;
    @Bind(R.id.title_content)
    TextView mTitleContent;
    @Bind(R.id.title_content_weather)
    TextView mTitleContentWeather;
    @Bind(R.id.title_right)
    ImageButton mTitleRight;
    @Bind(R.id.title_send)
    TextView mTitleSend;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.dingdan)
    LinearLayout mDingdan;
    @Bind(R.id.pay_again)
    Button mPayAgain;
    @Bind(R.id.payfail)
    RelativeLayout mPayfail;
    @Bind(R.id.paysuccess)
    ScrollView mPaysuccess;
    @Bind(R.id.loading)
    FrameLayout mLoading;

    /**
     * The Handler is created on the main thread with the activity, so work posted to it can touch
     * views even when the HTTP callback runs elsewhere.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DETAIL:
                    ArrayList<WeiXinInfo> mList = new ArrayList<>();
                    final ActivityOrderDetailInfo OrderInfo = list.get(0);
                    Log.i(TAG, "handleMessageOrderInfo: " + OrderInfo.getOrderPaymentStatus());
                    // A payment status of 2 counts as paid. Only in that case does the code go on
                    // to build the ticket row below; the unpaid path leaves through a break first.
                    if (OrderInfo.getOrderPaymentStatus() == 2) {
                        setSuccess();
                    } else {
                        // 未支付完成时每3秒重新查询，最多6次
                        try {
                            position++;
                            Log.i(TAG, "handleMessage: " + position);
                            // Polls 1 to 5 each query again 3 s later, without blocking the main
                            // thread, and the 6th unpaid result gives up. That is about 15 s of
                            // waiting before setFail.
                            if (position >= 6) {
                                setFail();
                                position = 0;
                                break;
                            }
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getData();
                                }
                            }, 3000);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    WeiXinInfo info = new WeiXinInfo();
                    info.setTitle(OrderInfo.getActivityName());
                    info.setVenuename(OrderInfo.getVenueName());
                    info.setDate(OrderInfo.getActivityEventDateTime());
                    // Seats are listed only for online-sold orders with a non-empty seat string.
                    // For example, "3_5,4_6" becomes "3排5座   4排6座   ", and an entry without "_" is
                    // skipped.
                    if (OrderInfo.getActivitySalesOnline().equals("Y") && OrderInfo.getActivitySeats().length() > 0) {
                        String[] seats = OrderInfo.getActivitySeats().split(",");
                        StringBuffer sb = new StringBuffer();
                        for (int i1 = 0; i1 < seats.length; i1++) {
                            String[] seatArray = seats[i1].split("_");
                            if (seatArray.length > 1) {
                                sb.append(seatArray[0] + "排" + seatArray[1] + "座   ");
                            }
                        }
                        info.setSeats(sb.toString());
                    }
                    info.setQrCode(OrderInfo.getActivityQrcodeUrl());
                    info.setTicketCode(OrderInfo.getOrderValidateCode());
                    info.setLinkman(OrderInfo.getOrderName() + "  " + OrderInfo.getOrderPhoneNo());
                    mList.add(info);
                    // A new single-item adapter replaces the list content each time a paid result
                    // arrives.
                    wx_adapter = new WXAdapter(WXPayEntryActivity.this, mList);
                    mListview.setAdapter(wx_adapter);
                    MyApplication.setListViewHeight(mListview, 5);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Binding must come before startLoading, which uses mTitleContent, and title_ll must be
        // found before that call as well.
        ButterKnife.bind(this);
        title_ll = (RelativeLayout) findViewById(R.id.title);
        startLoading();
        api = WXAPIFactory.createWXAPI(this, appId);
        // This delivers any WeChat payment response in the launching intent to onResp on this
        // activity.
        api.handleIntent(getIntent(), this);

        // ZFBSUCCESS starts polling without waiting for a WeChat reply, and ZFBFAIL shows failure
        // at once. Any other value leaves the result to onResp.
        if (MyApplication.isZhiFuBao == ZFBSUCCESS) {
            getData();
        } else if (MyApplication.isZhiFuBao == ZFBFAIL) {
            setFail();
        }
    }

    /**
     * Hides the title bar container while the result is pending. stopLoading shows it again.
     */
    private void startLoading() {
        title_ll.setVisibility(View.GONE);
        mTitleContent.setVisibility(View.VISIBLE);
        mTitleContent.setTypeface(MyApplication.GetTypeFace());
    }

    private void stopLoading() {
        title_ll.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is called first so that later getIntent calls see the newest intent, not the
        // one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) { }

    @Override
    public void onResp(BaseResp resp) {

        Log.i(TAG, "onResp: " + resp.errCode);
        // A successful WeChat reply only starts polling, because the result shown comes from the
        // server's order status. A cancel closes the screen, and any other code shows failure at
        // once.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getData();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.showToast("已取消");
            finish();
        } else {
            setFail();
        }
    }


    /**
     * Both result methods reset isZhiFuBao to 404 so a later launch does not act on this payment's
     * flag. They also show the order link and record the outcome for onClick.
     */
    private void setSuccess() {
        stopLoading();
        mTitleContent.setText("支付成功");
        mDingdan.setVisibility(View.VISIBLE);
        mPayfail.setVisibility(View.GONE);
        mPaysuccess.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        MyApplication.isZhiFuBao = 404;
        successOrFail = SUCCESS;
    }

    private void setFail() {
        stopLoading();
        mTitleContent.setText("支付失败");
        mPayfail.setVisibility(View.VISIBLE);
        mPaysuccess.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mDingdan.setVisibility(View.VISIBLE);
        MyApplication.isZhiFuBao = 404;
        successOrFail = FAIL;
    }
    /**
     * The server's order-detail endpoint is posted the current order id and user id. Only status
     * code 1 parses the list and sends DETAIL; any other status sends no message, so the screen
     * does not change.
     */
    private void getData() {
        String userId = MyApplication.loginUserInfor.getUserId();
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("activityOrderId", MyApplication.orderId);
        mParams.put("userId", userId);

        String urlString = HttpUrlList.MyEvent.WFF_USERACTIVITYORDERDEATIL;
        MyHttpRequest.onHttpPostParams(urlString, mParams, new
                HttpRequestCallback() {
                    @Override
                    public void onPostExecute(int statusCode, String resultStr) {
                        if (1 == statusCode) {

                            Log.i(TAG, "onPostExecute: " + resultStr);
                            list = JsonUtil.getActivityOrderDetailList(resultStr);
                            mHandler.sendEmptyMessage(DETAIL);
                        }
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.pay_again, R.id.dingdan})
    public void onClick(View view) {
        // Back and pay-again both just close this screen. The order link opens MyOrderActivity,
        // telling it 1 for success or 2 for failure, then clears the payment screens and closes
        // this one.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.pay_again:
                finish();
                break;
            case R.id.dingdan:
                Intent i = new Intent();
                i.setClass(WXPayEntryActivity.this, MyOrderActivity.class);
                if (successOrFail == FAIL) {
                    MyApplication.room_activity = 2;
                } else if (successOrFail == SUCCESS) {
                    MyApplication.room_activity = 1;
                }
                startActivity(i);
                MyApplication.getInstance().deletePayActivity();
                finish();
                break;
        }
    }

}
