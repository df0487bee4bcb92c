// Stand-in for Google Sign-In's account picker: a small screen built in code where the user types
// an email and taps Continue. It finishes with RESULT_OK and the account (display name made from the
// email, an id token made from the email, no photo); back finishes with RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Locale;

/**
 * Asks for an email typed by hand and returns an account built from it, while Google Sign-In's own
 * picker offers the Google accounts the user can sign in with.
 */
public class AccountChooserActivity extends Activity {
    static final String EXTRA_ID_TOKEN_REQUESTED = "accountChooser.idTokenRequested";
    static final String EXTRA_EMAIL_REQUESTED = "accountChooser.emailRequested";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Choose an account");
        layout.addView(title);

        final EditText emailInput = new EditText(this);
        emailInput.setHint("Email");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailInput);

        Button confirm = new Button(this);
        confirm.setText("Continue");
        confirm.setOnClickListener(v -> {
            String email = emailInput.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (email.isEmpty()) {
                return;
            }
            Intent data = new Intent();
            accountFor(email).putInto(data);
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(confirm);

        setContentView(layout);
    }

    private GoogleSignInAccount accountFor(String email) {
        Intent request = getIntent();
        // This token is plain text built from the email, while a real Google id token is a JWT
        // signed by Google.
        String idToken = request.getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false)
                ? "id-token:" + email : null;
        String shownEmail = request.getBooleanExtra(EXTRA_EMAIL_REQUESTED, false) ? email : null;
        return new GoogleSignInAccount(idToken, shownEmail, displayNameFor(email), null);
    }

    /** "jane.doe@example.com" -> "Jane Doe". */
    private static String displayNameFor(String email) {
        int at = email.indexOf('@');
        String local = at > 0 ? email.substring(0, at) : email;
        StringBuilder name = new StringBuilder();
        for (String part : local.split("[._\\-+]+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.length() > 0 ? name.toString() : local;
    }
}
