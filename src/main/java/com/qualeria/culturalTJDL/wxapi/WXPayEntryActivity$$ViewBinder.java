/*
 * Connects the pay-result activity to its layout. bind looks up each of the eleven views by id in
 * source, casts it to the field's type and stores it on the target. The title back button, the
 * order link and the pay-again button also get a click listener that forwards to target.onClick,
 * which tells them apart by view id. unbind sets the same eleven fields back to null. bind must
 * run after the layout is set, because every lookup is required.
 */
package com.qualeria.culturalTJDL.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualeria.culturalTJDL.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and the quoted text names
   * the field and method in that error. A missing view therefore stops binding instead of leaving
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object is used both for the field and for the click listener that follows.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft' and method 'onClick'");
    target.mTitleLeft = finder.<ImageButton>castView(view, R.id.title_left, "field 'mTitleLeft'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_content, "field 'mTitleContent'");
    target.mTitleContent = finder.<TextView>castView(view, R.id.title_content, "field 'mTitleContent'");
    view = finder.findRequiredView(source, R.id.title_content_weather, "field 'mTitleContentWeather'");
    target.mTitleContentWeather = finder.<TextView>castView(view, R.id.title_content_weather, "field 'mTitleContentWeather'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'mTitleRight'");
    target.mTitleRight = finder.<ImageButton>castView(view, R.id.title_right, "field 'mTitleRight'");
    view = finder.findRequiredView(source, R.id.title_send, "field 'mTitleSend'");
    target.mTitleSend = finder.<TextView>castView(view, R.id.title_send, "field 'mTitleSend'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.<ListView>castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.dingdan, "field 'mDingdan' and method 'onClick'");
    target.mDingdan = finder.<LinearLayout>castView(view, R.id.dingdan, "field 'mDingdan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_again, "field 'mPayAgain' and method 'onClick'");
    target.mPayAgain = finder.<Button>castView(view, R.id.pay_again, "field 'mPayAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payfail, "field 'mPayfail'");
    target.mPayfail = finder.<RelativeLayout>castView(view, R.id.payfail, "field 'mPayfail'");
    view = finder.findRequiredView(source, R.id.paysuccess, "field 'mPaysuccess'");
    target.mPaysuccess = finder.<ScrollView>castView(view, R.id.paysuccess, "field 'mPaysuccess'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.<FrameLayout>castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Only the field references are cleared here, in the same set that bind fills.
   */
  @Override public void unbind(T target) {
    target.mTitleLeft = null;
    target.mTitleContent = null;
    target.mTitleContentWeather = null;
    target.mTitleRight = null;
    target.mTitleSend = null;
    target.mListview = null;
    target.mDingdan = null;
    target.mPayAgain = null;
    target.mPayfail = null;
    target.mPaysuccess = null;
    target.mLoading = null;
  }
}
