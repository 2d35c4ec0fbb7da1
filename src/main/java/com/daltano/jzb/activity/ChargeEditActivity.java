/*
 * Records a new bill entry of one type, which the launching intent supplies under "typeInfo".
 * onCreate checks that type, binds the views and seeds the year, month and day fields with today's
 * date. The date dialog later overwrites those three fields. commitRecord validates the amount and
 * note, then writes the entry through the shared database helper with those same fields.
 */
package com.daltano.jzb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.jzb.bean.BillTypeBean;
import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.BigDecimalUtils;
import com.daltano.jzb.utils.DataUtils;
import com.daltano.jzb.utils.StatusBarUtils;
import com.daltano.jzb.utils.ViewUtils;
import com.daltano.jzb.widget.SelectDayDialogFragment;
import com.zcjizhang.zccm.R;

import java.util.Calendar;

/**
 * 新增记账。
 */
public class ChargeEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 账目类型
     */
    private TextView txtChargeEditType;
    /**
     * 账目金额
     */
    private EditText edtChargeEditAmount;
    /**
     * 账目时间
     */
    private TextView txtChargeEditTime;
    /**
     * 账目备注
     */
    private EditText edtChargeEditDesc;
    /**
     * 提交保存
     */
    private Button btnCommit;

    /**
     * 选择的类型bean
     */
    private BillTypeBean mTypeBean;

    /**
     * 年
     */
    private String mYear;
    /**
     * 月
     */
    private String mMonth;
    /**
     * 日
     */
    private String mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMidView(R.layout.lly_charge_edit_activity);
        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);

        setTopTitle("记账");
        showTopRightLayout(this);

        // Without a type there is nothing to save under, and setViewDatas reads mTypeBean.name, so
        // the screen closes and returns before any view is bound.
        mTypeBean = (BillTypeBean) getIntent().getSerializableExtra("typeInfo");
        if (null == mTypeBean) {
            ViewUtils.showToast("数据异常，请重启应用。");
            finish();
            return;
        }

        initViews();

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3 here.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Stored unpadded, so March 5 is held as "3" and "5", not "03" and "05"; the dialog and
        // addRecord both receive these strings.
        mYear = String.valueOf(year);
        mMonth = String.valueOf(month);
        mDay = String.valueOf(day);

        setViewDatas();
    }

    private void initViews() {
        txtChargeEditType = findViewById(R.id.txt_charge_edit_type);
        edtChargeEditAmount = findViewById(R.id.edt_charge_edit_amount);
        txtChargeEditTime = findViewById(R.id.txt_charge_edit_time);
        txtChargeEditTime.setOnClickListener(this);
        edtChargeEditDesc = findViewById(R.id.edt_charge_edit_desc);
        btnCommit = findViewById(R.id.btn_charge_edit_commit);
        btnCommit.setOnClickListener(this);
    }

    private void setViewDatas() {
        txtChargeEditType.setText(mTypeBean.name);
        // The label starts from DataUtils, while the stored date comes from the fields set in
        // onCreate; picking a day replaces the label with the "年月日" form.
        txtChargeEditTime.setText(DataUtils.getTodayDate());
    }

    @Override
    public void onClick(View v) {
        // The top-right control was bound to this listener by showTopRightLayout and acts as a
        // cancel that discards the entry.
        if (v.getId() == R.id.txt_top_right) {
            finish();
        } else if (v.getId() == R.id.btn_charge_edit_commit) {
            commitRecord();
        } else if (v.getId() == R.id.txt_charge_edit_time) {
            ViewUtils.showSelectDayDialog(this, mYear, mMonth, mDay, new SelectDayDialogFragment.OnSelectDayCallback() {
                @Override
                public void onSingleDaySelect(String year, String month, String day, String week) {
                    mYear = year;
                    mMonth = month;
                    mDay = day;
                    txtChargeEditTime.setText(year + "年" + month + "月" + day + "日");
                }
            });
        }
    }

    private void commitRecord() {
        String amountStr = edtChargeEditAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            ViewUtils.showToast("请输入金额再保存。");
            return;
        }
        // If parsing throws, the stack trace is printed and amount stays 0; only the range checks
        // below can stop the save.
        double amount = 0;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Compared as text, so the bound is inclusive: "0.01" gives 0 and passes, while "0.009" is
        // rejected.
        int result = BigDecimalUtils.compare(amountStr, "0.01");
        if (result < 0) {
            ViewUtils.showToast("请输入大于0.01的金额，再保存。");
            return;
        }

        // Also inclusive: exactly 100000000000 passes, and one cent more is rejected.
        int result2 = BigDecimalUtils.compare(amountStr, "100000000000");
        if (result2 > 0) {
            ViewUtils.showToast("请输入小于一千亿的金额，再保存。");
            return;
        }

        String desc = edtChargeEditDesc.getText().toString().trim();
        // The note is measured after trimming; 150 characters pass and 151 are rejected.
        if (!TextUtils.isEmpty(desc) && desc.length() > 150) {
            ViewUtils.showToast("备注不能超过150个字。");
            return;
        }

        // The parsed double is saved with the type's id, type and name and the three date strings.
        boolean insert = ManagerDBHelper.mManagerDBHelper.addRecord(mTypeBean.id, mTypeBean.type, mTypeBean.name, amount, desc, mYear, mMonth, mDay);
        ViewUtils.showToast(insert ? "保存成功" : "保存失败，请重启应用重试。");

        // On failure the screen stays open with the input kept, so the user can retry.
        if (insert) {
            finish();
        }

    }

}
