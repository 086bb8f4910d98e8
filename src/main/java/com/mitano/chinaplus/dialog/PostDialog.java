/*
 * A bottom-anchored, full-width comment box. The post button hands non-empty text to the
 * registered PostListener, then dismisses and clears the field; cancel clears and dismisses.
 * Without a listener set through setPostListener, posting does nothing.
 */
package com.mitano.chinaplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.mitano.chinaplus.R;

public class PostDialog extends Dialog {
    private PostListener postListener;

    public PostDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView, which is why it runs before
        // initView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_post, null);
        setContentView(v);
        Window window = getWindow();
        // If the dialog has no window, neither button gets a click listener.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(android.R.style.Animation_Toast);

            EditText commentContentET = (EditText) v.findViewById(R.id.commentContentET);

            v.findViewById(R.id.postButton).setOnClickListener(v1 -> {
                // TextUtils.isEmpty checks length only, so text made of just spaces still counts
                // and is posted.
                if (postListener != null && !TextUtils.isEmpty(commentContentET.getText().toString())) {
                    postListener.onPost(commentContentET.getText().toString());
                    dismiss();
                    // Clearing after dismiss lets the same dialog reopen with an empty field.
                    commentContentET.setText("");
                }
            });

            v.findViewById(R.id.cancelButton).setOnClickListener(v2 -> {
                commentContentET.setText("");
                dismiss();
            });
        }
    }

    public void setPostListener(PostListener postListener) {
        this.postListener = postListener;
    }

    public interface PostListener {
        void onPost(String content);
    }
}
