/*
 * Policy consent screen. It builds the policy text from a template with two inserted phrases and
 * turns each phrase into a clickable span that opens EulaLinkOpener with index 0 or 1. The allow
 * button starts GuideActivity through a result launcher whose result goes to DispatchCallback code
 * 10; close finishes the screen.
 */
package jp.velberia.adblock.ui;

import adblock.callbacks.DispatchCallback;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.DrawableIds;
import app.resources.StringResourceIds;

import app.ui.policy.EulaLinkOpener;
import app.ui.policy.LinkClickSpan;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import jp.velberia.adblock.ui.guide.GuideActivity;

public class PolicyActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Assigned in onCreate; onClick uses it, so it is valid only after onCreate has run.
     */
    public ActivityResultLauncher<Intent> guideLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_policy);
        final ImageView mLogoImage = findViewById(ViewIds.logo);
        mLogoImage.setImageResource(DrawableIds.logo);
        findViewById(ViewIds.allow).setOnClickListener(this);
        findViewById(ViewIds.close).setOnClickListener(this);

        //make link
        TextView textView = findViewById(ViewIds.policy_text);
        String text1 = getString(StringResourceIds.policy_text_1);
        String text2 = getString(StringResourceIds.policy_text_2);
        // policy_text is a format string whose two arguments are filled with text1 and text2.
        String stringFormat = getString(StringResourceIds.policy_text, text1, text2);
        SpannableString sc= new SpannableString(stringFormat);
        // The span covers the first occurrence of text1 in the formatted string: if text1 starts
        // at 10 and is 8 characters long, the span is 10 to 18.
        int index = stringFormat.indexOf(text1);
        sc.setSpan(new LinkClickSpan(this,new EulaLinkOpener(this, 0), 0), index, index + text1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        index = stringFormat.indexOf(text2);
        sc.setSpan(new LinkClickSpan(this,new EulaLinkOpener(this, 1), 0), index, index + text2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sc);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // registerForActivityResult must be called before the activity reaches STARTED, which
        // onCreate satisfies.
        guideLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchCallback(this,10));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.allow){
            //go to guide page
            guideLauncher.launch(new Intent(this,GuideActivity.class));
        }else if(view.getId() == ViewIds.close){
            //finish
            finish();
        }

    }
}
