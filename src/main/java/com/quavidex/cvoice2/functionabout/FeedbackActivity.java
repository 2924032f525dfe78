/*
 * Feedback form where the user types a message and a phone number. The commit button sends both,
 * with the app name, through ApiManager2. Each field gets a FeedbackTextWatcher tied to this
 * activity. A successful response shows a confirmation toast and closes the screen; an
 * unsuccessful response or a failure leaves the form open with the input kept.
 */
package com.quavidex.cvoice2.functionabout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.listener.FeedbackTextWatcher;
import app.net.ApiManager2;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseTitleActivity {

    public EditText mEtFeedback;
    public EditText mEtPhone;
    public Button mBtnCommit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.feedback);
        mBtnLeft.setImageResource(R.mipmap.ic_back);

        // Each field gets its own watcher instance, and both are bound to this activity.
        mEtFeedback.addTextChangedListener(new FeedbackTextWatcher(this));
        mEtPhone.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btn_commit:
                // The arguments are the phone, the app name from com.lsp resources, an empty
                // string and then the feedback text. The call is asynchronous, so its result
                // arrives in the callback below.
                ApiManager2.getInstance().submitFeedback(mEtPhone.getText().toString(), getString(com.lsp.R.string.app_name), "",
                        mEtFeedback.getText().toString(), new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // An unsuccessful HTTP response returns silently and leaves the
                                // form filled, so the user can submit again.
                                if (!response.isSuccessful()) {
                                    return;
                                }
                                String message = getString(R.string.commit_success);
                                // The toast uses the application context, so it does not depend on
                                // this activity, which finishes on the next line.
                                Toast.makeText(CVoiceApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        });
                break;
        }
    }
}
