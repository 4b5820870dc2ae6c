/*
 * setContentView wraps the subclass layout in basis_activity and keeps the title, loading and
 * empty-text views for the helper methods. Those helpers therefore need setContentView to have
 * run, which in practice means calling it inside initView, before initData uses them. Registration
 * with EventBus is undone in onDestroy, and every click registered with this activity reaches
 * baseClick.
 */
package com.yc.basis.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yc.basis.R;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Puts the layout below a title bar with back, runs initView() then initData(), and registers the
 * activity with EventBus when it has @Subscribe methods.
 */
public abstract class BasisBaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Context mContext;
    private View titleLayout, loadLayout, noMessage;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        initData();
        // getMethods lists public methods, inherited ones included, so only a public @Subscribe
        // method triggers registration; the break keeps it to one register call.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.basis_activity);
        ViewGroup content = findViewById(R.id.fl_basis_content);
        // Index 0 places the layout beneath whatever basis_activity already holds in that
        // container.
        content.addView(getLayoutInflater().inflate(layoutResID, content, false), 0);
        titleLayout = findViewById(R.id.rl_basis_title);
        titleText = findViewById(R.id.tv_basis_title);
        loadLayout = findViewById(R.id.fl_basis_load);
        noMessage = findViewById(R.id.tv_basis_no_message);
        findViewById(R.id.tv_basis_back).setOnClickListener(v -> finish());
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View view);

    @Override
    public void onClick(View view) {
        baseClick(view);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleLayoutBackgroundColor(int colorRes) {
        titleLayout.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * true: dark status bar text, false: light.
     */
    public void setTextBlack(boolean black) {
        // Setting the flag word replaces the whole system UI visibility, so any other flag set on
        // the decor view is cleared too.
        getWindow().getDecorView().setSystemUiVisibility(black ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public void showLoadLayout() {
        // runOnUiThread lets this and removeLoadLayout be called from a background thread; the
        // no-message methods below do not do this.
        runOnUiThread(() -> loadLayout.setVisibility(View.VISIBLE));
    }

    public void removeLoadLayout() {
        runOnUiThread(() -> loadLayout.setVisibility(View.GONE));
    }

    public void showNoMessage() {
        noMessage.setVisibility(View.VISIBLE);
    }

    public void removeNoMessage() {
        noMessage.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
