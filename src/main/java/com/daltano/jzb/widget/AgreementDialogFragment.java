/*
 * Shows a centered, untitled consent dialog whose body text mixes a string resource with two
 * clickable link labels, each opening a text screen through ViewUtils.showTextActivity with a
 * different flag. onCreateView builds the content and wires the two buttons, then onStart sizes
 * and styles the window. Callers register an OnViewClickListener to learn which button was
 * pressed, and the dialog dismisses itself after either one.
 */
package com.daltano.jzb.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltano.jzb.utils.ViewUtils;
import com.zcjizhang.zccm.R;

public class AgreementDialogFragment extends DialogFragment {

    /**
     * Optional; it stays null until setOnViewClickListener is called, and both button handlers
     * check it before calling it.
     */
    private OnViewClickListener mOnViewClickListener;

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background leaves only the inflated layout's own background
        // visible, and the window is stretched to full width while its height follows the content;
        // all of this is applied before super.onStart(), which shows the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        super.onStart();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Without a dialog there is no window to configure, so the default view is returned and
        // none of the buttons or links below are set up.
        if (dialog == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Title removal has to happen before the dialog's content view is installed, which
        // DialogFragment does only after this method returns; touches outside the window do not
        // close the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.lly_agreement_dialog, container, false);

        TextView txtCancel = view.findViewById(R.id.txt_agreement_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClickCancel();
                }
                // The listener is told first and the dialog closes afterwards; the state-loss
                // variant avoids an exception if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });

        TextView txtOk = view.findViewById(R.id.txt_agreement_ok);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClickOK();
                }
                // Same order as the cancel button: notify the listener, then dismiss.
                dismissAllowingStateLoss();
            }
        });

        TextView txtContent = view.findViewById(R.id.txt_agreement_content);
        // The body text is assembled in reading order: the resource sentence, the first link
        // label, a joining literal, the second link label, then a closing literal.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        String strOne = getActivity().getResources().getString(R.string.agreement_string_one);
        sb.append(strOne);

        SpannableString useServer = new SpannableString("《服务协议》");
        // Both spans cover the whole label, from index 0 to its length.
        useServer.setSpan(new ForegroundColorSpan(Color.RED), 0, useServer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        useServer.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The true flag selects this link's screen; the second link passes false to the
                // same method.
                ViewUtils.showTextActivity(getActivity(), true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link colour comes from resources and the default link underline is turned
                // off.
                ds.setColor(getActivity().getResources().getColor(R.color.deep_blue_color));
                ds.setUnderlineText(false);
            }
        }, 0, useServer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sb.append(useServer);

        sb.append("和");

        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        privacyPolicy.setSpan(new ForegroundColorSpan(Color.RED), 0, privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewUtils.showTextActivity(getActivity(), false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.deep_blue_color));
                ds.setUnderlineText(false);
            }
        }, 0, privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sb.append(privacyPolicy);

        sb.append("了解详细信息。如您同意请点击“同意”开始接受我们的服务。");

        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the labels would render but not respond.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(sb);

        return view;
    }

    /**
     * Can be set before or after the dialog is shown, because the handlers read the field only
     * when a button is clicked.
     */
    public void setOnViewClickListener(OnViewClickListener l) {
        mOnViewClickListener = l;
    }

    public interface OnViewClickListener {
        void onClickCancel();

        void onClickOK();
    }

}
