/*
 * Turns one agreement sentence from resources into TextView text in which two substrings become
 * colored, tappable links that open WebActivity with the user agreement or the privacy policy. A
 * single shared instance serves all callers, but the static context is replaced on every
 * getInstance call. The listeners and spans read that static context only when tapped or drawn, so
 * they use whichever context was passed most recently. getInstance must run before
 * applyAgreementText, because the context is null until then.
 */
package app.device.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionabout.WebActivity;

public class AgreementTextHelper {
    public static volatile AgreementTextHelper instance; 
    public static Context context; 

    /**
     * The context is assigned before the lock and before the null check, so every call replaces it
     * even when the instance already exists.
     */
    public static AgreementTextHelper getInstance(Context ctx) {
        context = ctx;
        synchronized (AgreementTextHelper.class) {
            if (instance == null) {
                synchronized (AgreementTextHelper.class) {
                    if (instance == null) {
                        instance = new AgreementTextHelper();
                    }
                }
            }
        }
        return instance;
    }

    
    public View.OnClickListener userAgreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            
            // Reads the static context at tap time, not at the time the listener was created.
            WebActivity.start(context, context.getString(R.string.user_agreement));
        }
    };

    
    public View.OnClickListener privacyPolicyClickListener = view -> {
        
        WebActivity.start(context, context.getString(R.string.privacy_policy));
    };

    
    public void applyAgreementText(TextView tv_register_agreement) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(context.getString(R.string.please_read_and_agree));
        // The index_user and index_privacy texts must appear inside please_read_and_agree. indexOf
        // returns -1 otherwise, and setSpan rejects a negative start. For example, in "Agree to
        // Terms and Privacy" the text "Terms" starts at 9, so its span covers 9 up to 14, with the
        // end exclusive.
        int userClauseIndex = context.getString(R.string.please_read_and_agree).indexOf(context.getString(R.string.index_user));
        int privacyPolicyIndex =
                context.getString(R.string.please_read_and_agree).indexOf(context.getString(R.string.index_privacy));

        // setting user agreement
        spannableString.setSpan(new UserAgreementSpan(userAgreementClickListener)
        , userClauseIndex, userClauseIndex + context.getString(R.string.index_user).length()
        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This color span sits alongside the clickable span's own updateDrawState color, so the
        // link stays colored whichever span paints last.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5b86ed))
                , userClauseIndex, userClauseIndex + context.getString(R.string.index_user).length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Settings Privacy Policy
        spannableString.setSpan(new PrivacyPolicySpan(privacyPolicyClickListener)
                , privacyPolicyIndex, privacyPolicyIndex + context.getString(R.string.index_privacy).length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5b86ed))
                , privacyPolicyIndex, privacyPolicyIndex + context.getString(R.string.index_privacy).length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_register_agreement.setText(spannableString);
        
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the
        // links would render but do nothing.
        tv_register_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // clickable span for user agreements
    public class UserAgreementSpan extends ClickableSpan {
        public final View.OnClickListener clickListener;

        public UserAgreementSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(@NonNull View view) {
            // A null listener makes the tap a no-op instead of throwing.
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Because super is not called, the default link underline from ClickableSpan is never
            // set, so only the color changes.
            ds.setColor(context.getResources().getColor(R.color.color_5b86ed));
        }
    }

    //clickable span for Privacy Policy
    public class PrivacyPolicySpan extends ClickableSpan {
        public final View.OnClickListener clickListener;

        public PrivacyPolicySpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.color_5b86ed));
        }
    }
}
