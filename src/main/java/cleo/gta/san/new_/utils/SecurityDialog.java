/*
 * Inflates the security dialog layout and turns its privacy-policy label into a link. The label
 * text is underlined across its whole length, and a tap opens WebActivity with the extra type set
 * to "private", from the context passed to getView.
 */
package cleo.gta.san.new_.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import cleo.gta.san.new_.R;
import cleo.gta.san.new_.activities.WebActivity;

public class SecurityDialog {

    public static View getView(final Context context) {
        View view = View.inflate(context, R.layout.security_dialog, null);

        TextView link = view.findViewById(R.id.privacy_policy_text);
        SpannableString content = new SpannableString(view.getResources().getString(R.string.settings_privacy_policy_name));
        // The span runs from 0 to the full length with flags 0, so the entire policy name is
        // underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        link.setText(content);

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(context, WebActivity.class);
                // WebActivity reads this extra; the value "private" is the one that marks a
                // privacy-policy request.
                browserIntent.putExtra("type", "private");
                context.startActivity(browserIntent);
            }
        });

        return view;
    }

}
