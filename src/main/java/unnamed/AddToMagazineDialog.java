/*
 * Keeps the mail in its arguments bundle under "mail", so the mail survives recreation. Reads it
 * back when the view is made, and routes taps on the three rows to a listener set after creation.
 * The listener is not stored in the bundle, so a recreated dialog has none until the host sets it
 * again, and until then taps only dismiss.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.mail.MailHeader;

/**
 * The options of an open mail: add its brand to the magazine, forward the mail, or cancel. The
 * choice goes to the {@link MagazineActionListener}, which also dismisses the dialog.
 */
public class AddToMagazineDialog extends DialogFragment implements View.OnClickListener {

    private MagazineActionListener listener;
    private MailHeader mail;

    public static AddToMagazineDialog newInstance(MailHeader mail) {
        AddToMagazineDialog dialog = new AddToMagazineDialog();
        Bundle args = new Bundle();
        args.putParcelable("mail", mail);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(MagazineActionListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener.
     */
    public void setActionListener(MagazineActionListener listener) {
        setListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from the arguments rather than from a field set by newInstance, so a recreated
        // fragment still has the mail.
        mail = requireArguments().getParcelable("mail");
        View view = inflater.inflate(R.layout.view_add_to_magazine, container, false);
        view.findViewById(R.id.top_tv).setOnClickListener(this);
        view.findViewById(R.id.forward_tv).setOnClickListener(this);
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // With no listener, nothing else would close the dialog, so it dismisses itself.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.top_tv) {
            listener.onAddToMagazine(mail);
        } else if (v.getId() == R.id.forward_tv) {
            listener.onForward();
        } else {
            listener.onCancel();
        }
    }
}
