package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.mail.MailHeader;

/**
 * Lets the user move a mail to another classification: marketing (MARKETING), receipts (ORDER)
 * or shipping (TRACKING). The current one is checked; picking another shows the progress bar and
 * hands the choice to the {@link MailClassifyListener}, which dismisses the dialog when done.
 */
public class MailClassificationDialog extends DialogFragment implements View.OnClickListener {

    private final MailHeader mail;
    private final String classification;
    private final MailClassifyListener listener;
    private View progressBar;

    public MailClassificationDialog(MailHeader mail, String classification, MailClassifyListener listener) {
        this.mail = mail;
        this.classification = classification;
        this.listener = listener;
    }

    /** The system's constructor when it recreates the dialog, which then has no mail or listener. */
    public MailClassificationDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a rotation or a restore, the dialog has lost its mail and listener, so
        // it closes.
        if (listener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail_classification, container, false);
        progressBar = view.findViewById(R.id.pbar);
        progressBar.setVisibility(View.GONE);
        bind(view, R.id.marketing_rb, "MARKETING");
        bind(view, R.id.receipts_rb, "ORDER");
        bind(view, R.id.shipping_rb, "TRACKING");
        return view;
    }

    private void bind(View view, int id, String value) {
        RadioButton button = view.findViewById(id);
        button.setTag(value);
        button.setChecked(value.equalsIgnoreCase(classification));
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String chosen = (String) v.getTag();
        if (chosen.equalsIgnoreCase(classification)) {
            dismiss();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        listener.onMailClassified(chosen, mail);
    }
}
