/*
 * Fragment with a text field and a button for sending song or feature requests by email. A
 * non-empty entry is put into a send intent and offered through a chooser. An empty entry opens a
 * prompt dialog asking for a valid request. If no app can handle the chooser, a toast is shown
 * instead.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b.c.a.PromptDialog;

import com.telvaza.christmascarolsongs.R;

public class RequestFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.request, container, false);
        final EditText requestText = view.findViewById(R.id.et_request);
        final Button button = view.findViewById(R.id.btn_request);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String request = requestText.getText().toString();
                // Only the exact empty string opens the dialog; text made only of spaces is still
                // sent.
                if (!request.equals("")) {

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type restricts the chooser to apps that handle email.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"requests@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Song/Feature RequestSong");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, request);
                    try {
                        Fragment fragment = RequestFragment.this;
                        Intent chooser = Intent.createChooser(emailIntent, "Send mail...");
                        Object host = fragment.getHost();
                        // getHost is null once the fragment is detached; this
                        // IllegalStateException is not caught by the ActivityNotFoundException
                        // handler, so it propagates out of the click.
                        if (host == null) {
                            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                        }
                        fragment.startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    PromptDialog dialog = new PromptDialog(getContext());
                    dialog.header = R.drawable.header;
                    dialog.icon = R.mipmap.ic_launcher;
                    dialog.positiveText = "I GOT IT";
                    // Both buttons reuse the dialog's themeColor as it stands after construction.
                    dialog.positiveTextColor = dialog.themeColor;
                    dialog.negativeText = "DISMISS";
                    dialog.negativeTextColor = dialog.themeColor;
                    dialog.message = "Please enter a valid request";
                    dialog.cancelable = false;
                    dialog.show();
                }
            }
        });
        return view;
    }
}
