/*
 * Supplies a shared screen frame for activities. onCreate installs a layout with a top bar and a
 * middle container, so the bar and content methods work only after it has run. Subclasses fill the
 * container with addMidView and configure the bar through the title, style and show/hide methods.
 * The class also shows a non-cancelable loading dialog on demand and hides the soft keyboard when
 * a touch lands outside the focused text field.
 */
package com.daltano.jzb.foundation;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zcjizhang.zccm.R;

public class BaseActivity extends FragmentActivity {

    private View mRlyTop;
    private TextView mTxtTopTitle;
    private ImageView mImgTopLeft;
    private TextView mTxtTopRight;
    private LinearLayout mLlyMidContent;
    private SweetAlertDialog mProcessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        mRlyTop = findViewById(R.id.rly_top);
        mImgTopLeft = findViewById(R.id.img_top_left);
        mTxtTopRight = findViewById(R.id.txt_top_right);
        mTxtTopTitle = findViewById(R.id.txt_top_title);
        mLlyMidContent = findViewById(R.id.lly_mid_content);
        // A non-null bundle means the system is recreating the activity, and the activity closes
        // itself instead of rebuilding its screen.
        if (savedInstanceState != null) {
            finish();
        }
    }

    /**
     * Saves nothing and skips super, so view and fragment state are not written into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 显示top bar的左图标 img
     */
    public void showTopLeftLayout(View.OnClickListener onClickListener) {
        mImgTopLeft.setVisibility(View.VISIBLE);
        mImgTopLeft.setOnClickListener(onClickListener);
    }

    /**
     * 默认背景为theme_yellow_color
     *
     * @param isBlackTitle 是否为黑色标题
     */
    public void setTopStyle(boolean isBlackTitle) {
        mTxtTopTitle.setTextColor(getResources()
                .getColor(isBlackTitle ? R.color.black_color : R.color.white));

        mRlyTop.setBackgroundResource(R.color.theme_yellow_color);
    }

    /**
     * 隐藏top bar
     */
    public void hideTopLayout() {
        // The guard makes this a no-op if it runs before onCreate has bound the bar.
        if (mRlyTop != null) {
            mRlyTop.setVisibility(View.GONE);
        }
    }

    public void showTopRightLayout(View.OnClickListener onClickListener) {
        mTxtTopRight.setVisibility(View.VISIBLE);
        mTxtTopRight.setOnClickListener(onClickListener);
    }

    /**
     * 设置抬头标题
     */
    public void setTopTitle(String title) {
        mTxtTopTitle.setText(title);
    }

    /**
     * 加载content view
     */
    public void addMidView(int layoutRes) {
        // Inflating with a null parent drops the layout root's own layout params, and the
        // MATCH_PARENT params below replace them so the content fills the container.
        View childView = LayoutInflater.from(this).inflate(layoutRes, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLlyMidContent.addView(childView, layoutParams);
    }


    public void showProcessDialog() {
        // Each call builds a new dialog and replaces the field, so dismissProcessDialog acts only
        // on the latest one. The back key cannot cancel it.
        mProcessDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mProcessDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.theme_yellow_color));
        mProcessDialog.setTitleText("Loading");
        mProcessDialog.setCancelable(false);
        mProcessDialog.show();
    }

    public void dismissProcessDialog() {
        if (mProcessDialog != null) {
            mProcessDialog.dismissWithAnimation();
            mProcessDialog = null;
        }
    }


    /**
     * On API 23 and above, sets the first child of the window's content frame to fit system
     * windows, so that child is padded clear of the system bars.
     */
    protected void process(Bundle savedInstanceState) {
        // 6.0或以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup contentView = findViewById(Window.ID_ANDROID_CONTENT);
            View childView = contentView.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle in window coordinates. The bounds are strict, so a touch on an edge counts as
     * outside: a field at left 100 with width 200 ends at 300, and a touch at x 300 hides the
     * keyboard.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
