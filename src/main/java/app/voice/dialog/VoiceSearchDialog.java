/*
 * Bottom-anchored, full-width dialog with a text field and a speech button that reports user
 * actions through SearchListener. Tapping the speech area calls dailogWarp. Pressing Enter calls
 * inputWran with the typed text, or shows a toast when the text is empty. The listener is a public
 * field set by the caller; while it is null, both actions are ignored.
 */
package app.voice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;

public class VoiceSearchDialog extends Dialog {

    public Context mContext;
    public EditText edtInfo;

    public SearchListener searchListener;


    public VoiceSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_dialog_layout);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        final Window window = this.getWindow();
        // The window is anchored at the bottom, matches the screen width and wraps its content
        // height.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edtInfo = findViewById(R.id.edt_info);
        findViewById(R.id.rl_seach_speech).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) searchListener.dailogWarp();
            }
        });

        edtInfo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter's down and up events are both consumed, but only the up event acts, so one
                // press submits once; consuming them also keeps the EditText from handling Enter
                // itself.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        LogPrint.e("KEYCODE_ENTER  ACTION_UP");

                        final String info = edtInfo.getText().toString();
                        if (TextUtils.isEmpty(info)) {
                            //请输入内容
                            Toast.makeText(mContext, R.string.activity_voicedetail_entercontentisnoempty, Toast.LENGTH_SHORT).show();
                        } else {
                            if (searchListener != null)
                                searchListener.inputWran(info);
                        }
                    }

                    return true;
                }
                // Other keys return false so the EditText handles typing normally.
                return false;
            }
        });

    }


    public interface SearchListener {
        //输入一个内容
        public void inputWran(String inputString);

        public void dailogWarp();

    }
}
