// Stand-in for material-dialogs' MaterialDialog: a framework Dialog, with its button callback k.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class f extends Dialog {

    public interface k {
        void a(f dialog, b which);
    }

    public f(Context context) {
        super(context);
    }
}
